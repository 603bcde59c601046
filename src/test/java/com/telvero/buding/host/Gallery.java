package com.telvero.buding.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

    /** From now on the media store is this phone's: the app's saves to the album land in it too. */
    public static void install() {
        store = Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY).get();
    }

    /** The copy of this file that the media store lists, if it was put there (null if not). */
    public static File stored(File file) {
        File copy = new File(camera(), file.getName());
        if (file.getAbsoluteFile().equals(copy.getAbsoluteFile())) return file;
        try (Cursor row = store.db.query("files", new String[]{"_id"}, "_data=?", new String[]{copy.getAbsolutePath()},
                null, null, null)) {
            return row.moveToFirst() && copy.length() == file.length() ? copy : null;
        }
    }

    /**
     * The user puts a photo or an MP4 video of their own on the phone: it is copied into DCIM/Camera
     * and listed with its size (a video's length is read from its header; its frames show grey).
     */
    public static File put(File file) throws IOException {
        File copy = new File(camera(), file.getName());
        java.nio.file.Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        String mime = mimeOf(copy.getName());
        if (mime.startsWith("video/")) {
            long ms = mp4Length(copy);
            String path = copy.getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            for (long us : new long[]{0, ms * 1000 / 2}) ShadowMediaMetadataRetriever.addFrame(path, us, frame);
            add(copy, mime, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, ms);
        } else {
            add(copy, mime, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0);
        }
        return copy;
    }

    private static String mimeOf(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "mp4":
            case "m4v":
                return "video/mp4";
            case "mov":
                return "video/quicktime";
            default:
                return "image/" + extension;
        }
    }

    /** A video's length in ms from its MP4 header (the moov box's mvhd: time scale and duration). */
    private static long mp4Length(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long end = in.length();
            for (long at = 0; at + 8 <= end; ) {
                long size = in.readInt() & 0xffffffffL;
                String type = boxType(in);
                long body = at + 8;
                if (size == 1) {
                    size = in.readLong();
                    body += 8;
                }
                if (size < 8) break;
                if (type.equals("moov")) {
                    end = at + size;
                    at = body;
                } else if (type.equals("mvhd")) {
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long scale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? 0 : duration * 1000 / scale;
                } else {
                    at += size;
                }
                in.seek(at);
            }
        }
        throw new IOException("no MP4 length in " + file);
    }

    private static String boxType(RandomAccessFile in) throws IOException {
        byte[] type = new byte[4];
        in.readFully(type);
        return new String(type, java.nio.charset.StandardCharsets.ISO_8859_1);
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
        PictureImageGridAdapter shown = (PictureImageGridAdapter) grid.getAdapter();
        // The library reads the media store on its own threads: the user waits for the thumbnails
        // (after the camera tile, when the gallery shows one).
        int camera = shown.isShowCamera() ? 1 : 0;
        for (long until = System.currentTimeMillis() + 10_000; grid.getChildCount() <= camera && System.currentTimeMillis() < until; ) {
            phone.settle();
        }
        for (File file : files) {
            View thumbnail = null;
            for (int i = 0; i < grid.getChildCount() && thumbnail == null; i++) {
                View child = grid.getChildAt(i);
                // The files follow the camera tile.
                int at = grid.getChildAdapterPosition(child) - camera;
                LocalMedia media = at < 0 ? null : shown.getItem(at);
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

    private static long add(File file, String mime, int mediaType, long durationMs) {
        ContentValues row = measured(file, mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        row.put(MediaStore.MediaColumns.DURATION, durationMs);
        row.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.ORIENTATION, 0);
        return store.db.insert("files", null, row);
    }

    /** A file's size and dimensions (a picture's as decoded; a video's frames are 320x240). */
    private static ContentValues measured(File file, boolean video) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (!video) {
            try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                bounds.outWidth = 0;
            }
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.WIDTH, video ? 320 : Math.max(0, bounds.outWidth));
        row.put(MediaStore.MediaColumns.HEIGHT, video ? 240 : Math.max(0, bounds.outHeight));
        return row;
    }

    /**
     * The media store: one table of files, queried with the caller's own SQL selection; an app's
     * insert makes a file under the relative path it gives, which it then writes through openFile.
     */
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
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        private File file(Uri uri) throws FileNotFoundException {
            try (Cursor row = db.query("files", new String[]{"_data"}, "_id=?",
                    new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
                if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return new File(row.getString(0));
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            File dir = Environment.getExternalStoragePublicDirectory(relative != null ? relative : Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            if (mime == null || mime.endsWith("*")) mime = mimeOf(file.getName());
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return ContentUris.withAppendedId(uri, add(file, mime, mime.startsWith("video/")
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        /** An app's update (its write of a picture is done): the file's size and dimensions are read again. */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            File file;
            try {
                file = file(uri);
            } catch (FileNotFoundException e) {
                return 0;
            }
            return db.update("files", measured(file, false), "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
        }
    }
}
