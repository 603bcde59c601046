package com.telvero.buding.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in its host, Robolectric, on the stand-in backend, and plays the
 * device's part from commands read from the file named by -Dcommands (or standard input):
 * tap, type, back, wait, shot, pick. After each it prints the foreground screen and saves a PNG of
 * it under target/screens/. Not part of the test run (see README for the command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void run() throws Exception {
        String commands = System.getProperty("commands", "");
        BufferedReader in = commands.isEmpty()
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(Paths.get(commands), StandardCharsets.UTF_8);
        Phone phone = Phone.start();
        System.out.println("stand-in backend at " + phone.backend.url());
        show(phone);
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap":
                        phone.tap(line.substring(4).trim());
                        break;
                    case "type":
                        phone.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "wait":
                        phone.waitMs(Long.parseLong(words[1]));
                        break;
                    case "pick":
                        phone.pick(new File(line.substring(5).trim()));
                        break;
                    case "shot":
                        break;
                    default:
                        System.out.println("unknown command: " + words[0]);
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("(" + e.getMessage() + ")");
            }
            show(phone);
        }
        phone.stop();
    }

    private static void show(Phone phone) throws Exception {
        System.out.print(phone.screen());
        if (phone.top() != null) {
            System.out.println("  (saved " + phone.shot() + ")");
        }
    }
}
