/*
 * Offers a share dialog and sends one fixed app-invite web link to a WeChat chat or Moments, or to
 * a QQ friend or Qzone. showShareDialog maps the tapped entry's title to wxShare or qqShare. Each
 * of those builds its own SDK handle per call, so no state is shared between shares. Title,
 * description and link text are the same on both paths. The thumbnail comes from the bundled
 * launcher icon for WeChat and from a remote image URL for QQ. getRandomString stands apart from
 * the share flow.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.dialog.DynamicDetailsMoreDialog;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Random;

public class ShareUtils {

  public static void showShareDialog(BaseActivity context){
    // The dialog is destroyed on dismiss, so each call builds a fresh one; the click callback
    // switches on the item's title text, so a title matching no case does nothing.
    new XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(new DynamicDetailsMoreDialog(context, true, false, (position, title) -> {
      switch (title) {
        case "微信":// 微信好友
          wxShare(context,true);
          break;
        case "朋友圈"://朋友圈
          wxShare(context,false);
          break;
        case "QQ"://QQ
          qqShare(context,true);
          break;
        case "QQ空间"://QQ空间
          qqShare(context,false);
          break;
      }
    })).show();
  }

  /**
   * scene true targets a one-to-one chat and false the Moments timeline; if the WeChat client is
   * missing it shows a toast and returns before any message is built.
   */
  public static void wxShare(Context context,boolean scene) {
    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    if (!api.isWXAppInstalled()) {
      ToastUtils.showLong("您还未安装微信客户端");
      return;
    }
    WXWebpageObject webpage = new WXWebpageObject();
    //链接
    webpage.webpageUrl = "http://download.example/xiazai/xiazai.html";
    WXMediaMessage msg = new WXMediaMessage(webpage);
    //标题
    msg.title = "蜜音蜂巢APP";
    //描述
    msg.description = "深夜的暖心港湾，用声音触碰你内心最柔软的地方！快来深入了解一下叭~";
    // The launcher icon is decoded again on every call to serve as the card thumbnail.
    msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_120));
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction();
    req.message = msg;
    // 分享到 朋友会话：WXSceneSession
    // 朋友圈： WXSceneTimeline
    req.scene = scene?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
    api.sendReq(req);
  }

  public static void qqShare(BaseActivity context, boolean isFriend) {
    // A new SDK instance is made per share from the application context; isFriend picks shareToQQ
    // for a friend chat, otherwise shareToQzone with the same params.
    Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.telvero.buding");
    Bundle params = new Bundle();
    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
    // 标题
    params.putString(QQShare.SHARE_TO_QQ_TITLE, "蜜音蜂巢APP");
    // 内容
    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "深夜的暖心港湾，用声音触碰你内心最柔软的地方！快来深入了解一下叭~");
    // 连接
    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://download.example/xiazai/xiazai.html");
    // 缩略图
    String imageUrl = "https://cdn.example/image/ic_launcher_120.png";
    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
    // The app name is read from string resources, so it follows the current locale.
    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, StringUtils.getString(R.string.app_name));
    if(isFriend){
      tencent.shareToQQ(context, params, new IUiListener() {
        @Override
        public void onComplete(Object o) {
          BaseActivity.showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
          BaseActivity.showToast("分享取消");
        }

        @Override
        public void onWarning(int i) {

        }
      });
    }else {
      tencent.shareToQzone(context, params, new IUiListener() {
        @Override
        public void onComplete(Object o) {
          BaseActivity.showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
          BaseActivity.showToast("分享取消");
        }

        @Override
        public void onWarning(int i) {

        }
      });

    }
  }

  /**
   * The tag is "webpage" plus the current epoch milliseconds, so two calls within the same
   * millisecond get the same tag.
   */
  private static String buildTransaction() {
    return "webpage" + System.currentTimeMillis();
  }

  /**
   * Draws length characters uniformly from the 62 letters and digits; a length of 0 or less skips
   * the loop and returns an empty string. For length 3, picks of 0, 26 and 61 give "aA9".
   */
  public static String getRandomString(int length){
    String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    Random random=new Random();
    StringBuilder sb=new StringBuilder();
    for(int i=0;i<length;i++){
      int number=random.nextInt(62);
      sb.append(str.charAt(number));
    }
    return sb.toString();
  }
}
