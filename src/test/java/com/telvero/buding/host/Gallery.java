package com.telvero.buding.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's photos and videos: files in its DCIM folder, listed by the media store (MediaStore's
 * "media" content provider, which PictureSelector's gallery queries), and the media framework's
 * view of a video (length, size, frames). The user picks them in the library's own gallery. Also
 * the phone's media player, which plays whatever clip or stream it is handed.
 */
public final class Gallery {

    private static MediaStoreProvider store;
    private static final List<DataSource> played = new ArrayList<>();

    /** From now on the media player plays any clip or stream (as ten seconds of sound), noting each. */
    public static void player() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(10_000, 0);
        });
    }

    /** Whether the media player was handed this file or stream. */
    public static boolean played(String pathOrUrl) {
        return played.contains(DataSource.toDataSource(pathOrUrl));
    }

    private Gallery() {
    }

    /** Takes a photo: a PNG in DCIM/Camera (a speckled colour), listed by the media store. */
    public static File putImage(String name, int color) throws IOException {
        File file = new File(camera(), name);
        Random random = new Random(name.hashCode());
        int[] pixels = new int[320 * 240];
        for (int i = 0; i < pixels.length; i++) pixels[i] = random.nextInt(8) == 0 ? Color.WHITE : color;
        Bitmap bitmap = Bitmap.createBitmap(pixels, 320, 240, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add(file, "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0);
        return file;
    }

    /** Records a video of this length and file size (its frames are one colour). */
    public static File putVideo(String name, int seconds, long bytes) throws IOException {
        File file = new File(camera(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000L));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        for (long us : new long[]{0, seconds * 1000_000L / 2}) ShadowMediaMetadataRetriever.addFrame(path, us, frame);
        add(file, "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, seconds * 1000L);
        return file;
    }

    /**
     * In PictureSelector's gallery on screen: ticks each file's thumbnail, then taps the button that
     * finishes the choice.
     */
    public static void choose(Phone phone, File... files) {
        RecyclerView grid = (RecyclerView) phone.find("picture_recycler");
        if (grid == null) throw new IllegalStateException("the gallery is not open");
        // The library reads the media store on its own threads: the user waits for the thumbnails.
        for (long until = System.currentTimeMillis() + 10_000; grid.getChildCount() == 0 && System.currentTimeMillis() < until; ) {
            phone.settle();
        }
        PictureImageGridAdapter shown = (PictureImageGridAdapter) grid.getAdapter();
        for (File file : files) {
            View thumbnail = null;
            for (int i = 0; i < grid.getChildCount() && thumbnail == null; i++) {
                View child = grid.getChildAt(i);
                LocalMedia media = shown.getItem(grid.getChildAdapterPosition(child));
                if (media != null && file.getAbsolutePath().equals(media.getRealPath())) {
                    thumbnail = child.findViewById(com.luck.picture.lib.R.id.btnCheck);
                }
            }
            if (thumbnail == null) throw new IllegalArgumentException("not in the gallery: " + file);
            Touch.tap(phone, thumbnail);
        }
        phone.tap("picture_tv_ok");
    }

    private static File camera() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir;
    }

    private static void add(File file, String mime, int mediaType, long durationMs) {
        if (store == null) {
            store = Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY).get();
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.WIDTH, 320);
        row.put(MediaStore.MediaColumns.HEIGHT, 240);
        row.put(MediaStore.MediaColumns.DURATION, durationMs);
        row.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.ORIENTATION, 0);
        store.db.insert("files", null, row);
    }

    /** The media store: one table of files, queried with the caller's own SQL selection. */
    public static class MediaStoreProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " mime_type TEXT, media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER, duration INTEGER,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, orientation INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            Bundle query = args == null ? Bundle.EMPTY : args;
            return files(uri, projection, query.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    query.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                    query.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), query.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return files(uri, projection, selection, selectionArgs, sortOrder, null);
        }

        /** Files are listed under .../file; there are no ready-made thumbnails. */
        private Cursor files(Uri uri, String[] projection, String selection, String[] args, String order, String limit) {
            if (!"file".equals(uri.getLastPathSegment())) return new MatrixCursor(projection == null ? new String[0] : projection);
            return db.query("files", projection, selection, args, null, null, order, limit);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor row = db.query("files", new String[]{"_data"}, "_id=?",
                    new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
                if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
