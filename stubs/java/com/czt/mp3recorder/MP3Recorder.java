/* Stand-in for MP3Recorder (com.czt.mp3recorder): plain stand-in, there is no microphone (and the
 * library needs native LAME). start() creates the file; stop() fills it with silent MP3 frames as
 * long as the time recorded, pauses left out. */
package com.czt.mp3recorder;

import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    /** MPEG-1 Layer III, 32 kbit/s, 48 kHz, mono: 96 bytes and 24 ms per frame. */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x14, (byte) 0xC0};
    private static final int FRAME_BYTES = 96;
    private static final int FRAME_MS = 24;

    private final File file;
    private boolean recording;
    private boolean paused;
    private long resumedAt;
    private long recordedMs;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        new FileOutputStream(file).close();
        recording = true;
        paused = false;
        recordedMs = 0;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public boolean isRecording() {
        return recording;
    }

    public void setPause(boolean pause) {
        if (!recording || pause == paused) {
            return;
        }
        if (pause) {
            recordedMs += SystemClock.elapsedRealtime() - resumedAt;
        } else {
            resumedAt = SystemClock.elapsedRealtime();
        }
        paused = pause;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        setPause(true);
        recording = false;
        byte[] frame = new byte[FRAME_BYTES];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            for (long i = recordedMs / FRAME_MS; i > 0; i--) {
                out.write(frame);
            }
        } catch (IOException e) {
            Log.e("MP3Recorder", "writing " + file, e);
        }
    }
}
