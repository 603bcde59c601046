/*
 * Queries external audio marked as music, sorted by title, and turns each row's title and file
 * path into a LocalMusicModel.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telvero.buding.model.LocalMusicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the music files on the device from MediaStore. Blocking: call it off the main thread.
 */
public class LocalMusicUtils {

    public static List<LocalMusicModel> getLocalMusic(Context context) {
        List<LocalMusicModel> list = new ArrayList<>();
        // This column order fixes the indexes read below: 0 is the title and 1 is the file path.
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // The resolver can return null, for example when the provider is unavailable; the caller
        // then gets an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                LocalMusicModel model = new LocalMusicModel();
                model.setName(cursor.getString(0));
                model.setPath(cursor.getString(1));
                list.add(model);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
