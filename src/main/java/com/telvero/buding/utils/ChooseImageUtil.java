package com.telvero.buding.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Picks one image from the camera or the album and crops it with uCrop. The crop result reaches
 * the caller's onActivityResult as UCrop.REQUEST_CROP; the codes used here for the camera and the
 * album differ from UCrop's.
 */
public class ChooseImageUtil {

    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_ALBUM = 1002;
    private static final String FAIL_TIP = "选择图片失败，请重试";

    /**
     * Where the camera writes its photo; kept here until the camera returns.
     */
    private static File cameraFile;

    public static void showChooseImageDialog(Activity activity) {
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asBottomList("选择图片", new String[]{"拍照", "从相册选择"}, null, -1, (position, text) -> {
                    if (position == 0) {
                        openCamera(activity);
                    } else {
                        openAlbum(activity);
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                .show();
    }

    private static void openCamera(Activity activity) {
        PermissionUtils.permission("CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        try {
                            cameraFile = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                            FileUtils.createOrExistsFile(cameraFile);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(cameraFile));
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivityForResult(intent, REQUEST_CAMERA);
                        } catch (Exception e) {
                            // No camera app, or no file provider for the photo file.
                            ToastUtils.showLong(FAIL_TIP);
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong("您拒绝了权限，无法拍照");
                    }
                }).request();
    }

    private static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (Exception e) {
            ToastUtils.showLong(FAIL_TIP);
        }
    }

    /**
     * Call first thing in the activity's onActivityResult. Only the camera and album results are
     * handled: the picked image goes on to the crop screen.
     *
     * @param square true crops to a fixed 1:1 frame (avatars, covers, logos, QR codes)
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, boolean square) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        // Cancelled in the camera or album: nothing to crop.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri source = null;
        if (requestCode == REQUEST_CAMERA) {
            if (cameraFile != null && cameraFile.length() > 0) {
                source = Uri.fromFile(cameraFile);
            }
        } else if (data != null) {
            source = data.getData();
        }
        if (source == null) {
            ToastUtils.showLong(FAIL_TIP);
            return;
        }
        File output = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop uCrop = UCrop.of(source, Uri.fromFile(output));
        if (square) {
            uCrop.withAspectRatio(1, 1);
        }
        uCrop.start(activity, UCrop.REQUEST_CROP);
    }

    /**
     * File path for a file, content or document Uri; content without a path is copied to the cache.
     * Null when the Uri cannot be read.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }
}
