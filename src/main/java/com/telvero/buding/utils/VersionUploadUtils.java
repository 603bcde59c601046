/*
 * Checks the server for a newer build of this package, then downloads and installs its APK.
 * getVersionUpdate posts the package name. When the reply reports a higher version code than the
 * installed one, it opens a VersionUpdateDialog on the top activity and keeps it in a field. start
 * then downloads the APK into the app's files directory and feeds progress to that dialog. It also
 * stores the file path that installApp later hands to the installer.
 */
package com.telvero.buding.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.VersionUpdateDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.VersionUpdateModel;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.io.File;

public class VersionUploadUtils {
  private static volatile VersionUploadUtils versionUploadUtils;

  private VersionUploadUtils() {
  }

  /**
   * Double-checked locking: the volatile field and the second null check under the lock keep two
   * threads from each creating an instance.
   */
  public static VersionUploadUtils getInstance() {
    if (versionUploadUtils == null) {
      synchronized (VersionUploadUtils.class) {
        if (versionUploadUtils == null) {
          versionUploadUtils = new VersionUploadUtils();
        }
      }
    }
    return versionUploadUtils;
  }

  /**
   * 获取版本更新信息
   *
   * @param isShow 已是最新版时是否提示
   */
  public void getVersionUpdate(boolean isShow) {
    ViseHttp.BASE(new ApiPostRequest("system/version")
            .addParam("pkg", AppUtils.getAppPackageName())
            .addParam("pkg_type", "1")
            .addParam("type", "0"))
        .request(new ACallback<String>() {
          @Override
          public void onSuccess(String data) {
            // An empty JSON array means no update; isShow decides whether a manual check reports
            // that.
            if ("[]".equals(data)) {
              if (isShow)
                ToastUtils.showLong("已经是最新版");
              return;
            }
            VersionUpdateModel versionUpdateModel = GsonUtils.fromJson(data, VersionUpdateModel.class);
            // Only a strictly higher code opens the dialog; an equal or lower code, or data that
            // parses to null, does nothing.
            if (versionUpdateModel != null && versionUpdateModel.getCode() > AppUtils.getAppVersionCode()) {
              versionUpdateDialog = new VersionUpdateDialog(ActivityUtils.getTopActivity(), versionUpdateModel);
              versionUpdateDialog.show();
            }
          }

          @Override
          public void onFail(int errCode, String errMsg) {
            if (isShow)
              ToastUtils.showLong(errMsg);
          }
        });
  }

  private VersionUpdateDialog versionUpdateDialog;

  public void start(String apkDownUrl) {
    // Any earlier download is deleted first so the new file can take the same name.
    com.blankj.utilcode.util.FileUtils.delete(MyApplication.app.getFilesDir().getAbsolutePath() + "/蜜音蜂巢.apk");
    DownloadUtil.get().download(apkDownUrl, MyApplication.app.getFilesDir().getAbsolutePath(), "蜜音蜂巢.apk", new DownloadUtil.OnDownloadListener() {
      @Override
      public void onDownloadSuccess(File apk) {
        apkPath = apk.getAbsolutePath();
        // Each callback moves to the top activity's UI thread before touching the dialog or a
        // toast.
        ActivityUtils.getTopActivity().runOnUiThread(() -> {
          // With the dialog open, success only shows 100% there; with it closed, installation
          // starts at once.
          if (versionUpdateDialog != null && versionUpdateDialog.isShowing())
            versionUpdateDialog.setProgress("100%", 3);
          else {
            ToastUtils.showLong("正在安装");
            installApp();
          }
        });
      }

      @Override
      public void onDownloading(int progress) {
        ActivityUtils.getTopActivity().runOnUiThread(() -> {
          if (versionUpdateDialog != null)
            versionUpdateDialog.setProgress(progress + "%", 2);
        });
      }

      @Override
      public void onDownloadFailed(Exception e) {
        ActivityUtils.getTopActivity().runOnUiThread(() -> {
          if (versionUpdateDialog != null && versionUpdateDialog.isShowing())
            versionUpdateDialog.dismiss();
          ToastUtils.showLong("下载失败");
        });
      }
    });
  }

  private String apkPath;

  public void installApp() {
    // apkPath is set only by a successful download, so calling this before one passes a null path.
    AppUtils.installApp(apkPath);
  }

}
