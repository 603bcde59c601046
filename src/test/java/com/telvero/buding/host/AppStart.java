package com.telvero.buding.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import com.telvero.buding.base.MyApplication;
import com.telvero.buding.ui.message.ChatSquareActivity;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in its host, Robolectric, on the stand-in backend, and plays the
 * device's part from commands read from the file named by -Dcommands (or standard input); README
 * lists them. After each it prints the foreground screen and saves a PNG of it under
 * target/screens/. Not part of the test run (see README for the command).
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
            String rest = line.substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "tap":
                        phone.tap(rest);
                        break;
                    case "hold":
                        Touch.longPress(phone, found(phone, rest));
                        break;
                    case "type":
                        phone.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "key":
                        Touch.actionKey(phone, rest);
                        break;
                    case "swipe": {
                        int last = rest.lastIndexOf(' ');
                        Touch.swipe(phone, found(phone, rest.substring(0, last).trim()), rest.substring(last + 1));
                        break;
                    }
                    case "back":
                        phone.back();
                        break;
                    case "wait":
                        // Every clock the app reads moves on: its looper's, the wall clock, the servers'.
                        AppTime.pass(phone, Long.parseLong(words[1]));
                        break;
                    case "pick":
                        phone.pick(Arrays.stream(rest.split("\\s+")).map(File::new).toArray(File[]::new));
                        break;
                    case "relaunch":
                        phone.relaunch();
                        break;
                    case "locate":
                        HomeDevice.locate(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                        break;
                    case "allow":
                        phone.allow();
                        break;
                    case "deny":
                        phone.deny(rest);
                        break;
                    case "other":
                        other(phone, line.split("\\s+", 4));
                        break;
                    case "elsewhere":
                        // Another phone logs in with this user's account: the IM server ends this login.
                        V2TIMManager.getInstance().restKick(V2TIMManager.getInstance().getLoginUser());
                        phone.settle();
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

    private static android.view.View found(Phone phone, String target) {
        android.view.View view = phone.reach(target);
        if (view == null) throw new IllegalArgumentException("nothing on screen: " + target);
        return view;
    }

    /**
     * other USER says TEXT: another user's phone sends this phone's user a private text;
     * other USER room TEXT|JSON: it sends a text or one of the app's custom messages into the IM
     * group of the screen that shows one (the chat square on top, else the room open here);
     * other USER gift ROOM GIFT: it sends the gift (by name) to that room's host through the backend.
     */
    private static void other(Phone phone, String[] words) {
        if (words.length < 4) throw new IllegalArgumentException("other <user id> says|room|gift <text>");
        if (words[2].equals("gift")) {
            String[] gift = words[3].split("\\s+", 2);
            if (gift.length < 2) throw new IllegalArgumentException("other <user id> gift <room id> <gift name>");
            RoomDevice.otherPhoneGives(phone, Integer.parseInt(words[1]), gift[0], gift[1]);
            return;
        }
        String user = words[1].matches("\\d+") ? MyApplication.prefix + words[1] : words[1];
        String group = null;
        if (words[2].equals("room")) {
            RoomIndexActivity room = (RoomIndexActivity) phone.open(RoomIndexActivity.class);
            ChatSquareActivity square = (ChatSquareActivity) phone.open(ChatSquareActivity.class);
            if (room == null && square == null) throw new IllegalStateException("no room or chat square is open");
            group = square != null && (room == null || phone.top() == square) ? square.groupId : room.imRoomId;
        } else if (!words[2].equals("says")) {
            throw new IllegalArgumentException("other <user id> says|room|gift <text>");
        }
        RoomDevice.otherPhoneSends(phone, user, group, words[3]);
    }

    private static void show(Phone phone) throws Exception {
        // Drawn first, so that the print tells what the picture shows (what glides moves on when drawn).
        File shot = phone.top() != null ? phone.shot() : null;
        System.out.print(phone.screen());
        if (shot != null) {
            System.out.println("  (saved " + shot + ")");
        }
    }
}
