/*
 * Tests the launch and login flows: the agreement dialog and splash countdown, SMS and password
 * login with their checks, the third-party login buttons, password reset, the update offer, IM
 * login, forced logout and leaving by double back. Tests that do not call logIn begin at a fresh
 * launch showing the agreement dialog, and agree is used to pass it. offerUpdate adds a version to
 * the backend state and must run before logIn so the app's update check finds it.
 */
package com.telvero.buding.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.Touch;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Launch and login jobs. */
public class LoginJobsTest extends PhoneTest {

    @Test
    public void agreeingOpensLoginAfterTheCountdown() {
        assertShows("暂不同意");
        phone.tap("tv_confirm");
        assertShows("跳过(3s)");
        // 4.5 seconds covers the three-second skip countdown with margin.
        phone.waitMs(4500);
        assertScreen("LoginActivity");
        // Acceptance is stored in SPUtils under is_agreement.
        assertTrue(SPUtils.getInstance().getBoolean("is_agreement", false));
    }

    @Test
    public void disagreeingExitsTheApp() {
        phone.tap("tv_cancel");
        // Declining closes every screen and kills the process, which Robolectric's ShadowProcess
        // records.
        assertNull(phone.top());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loggedInLaunchShowsTheSplashAdAndSkips() {
        logIn();
        // A relaunch with a stored login shows the splash ad, and iv_open skips it straight to the
        // main screen.
        phone.relaunch();
        phone.waitMs(1200);
        assertScreen("LaunchActivity");
        phone.tap("iv_open");
        assertScreen("MainActivity");
    }

    @Test
    public void smsCodeIsSentToAValidNumberOnly() {
        agree();
        // A seven-digit number is rejected before any code is requested.
        phone.type("et_mobile", "1380000");
        phone.tap("tv_get_code");
        assertToast("请输入正确的手机号");
        phone.type("et_mobile", MOBILE);
        phone.tap("tv_get_code");
        assertToast("验证码已发送");
        // The backend records a code for the full number, and the button starts a 60-second
        // countdown.
        assertNotNull(phone.backend.sentCode(MOBILE));
        assertShows("60s");
    }

    @Test
    public void newUserLogsInWithSmsCodeAndFillsBasicInformation() throws Exception {
        agree();
        phone.type("et_mobile", "13900000009");
        // Login checks run in order: agreement ticked, code present, code four digits, code
        // correct.
        phone.tap("bt_login");
        assertToast("请先同意协议");
        phone.tap("iv_agreement");
        phone.tap("bt_login");
        assertToast("请输入验证码");
        phone.type("et_code", "12");
        phone.tap("bt_login");
        assertToast("请输入4位验证码");
        phone.tap("tv_get_code");
        String code = phone.backend.sentCode("13900000009");
        // Chooses a code that cannot match: 0000, unless 0000 was sent, in which case 1111.
        phone.type("et_code", code.equals("0000") ? "1111" : "0000");
        phone.tap("bt_login");
        assertToast("验证码错误");
        // A fresh code is requested and typed exactly as the backend recorded it.
        phone.tap("tv_get_code");
        phone.type("et_code", phone.backend.sentCode("13900000009"));
        phone.tap("bt_login");
        assertToast("登录成功");
        // A first login sends the new user to fill in basic information.
        assertScreen("BasicInformationActivity");
        phone.type("et_name", "");
        phone.tap("tv_confirm");
        assertToast("请输入昵称");
        phone.type("et_name", "新朋友");
        phone.tap("iv_head");
        phone.tap("拍照");
        phone.pick(new File("src/main/res/mipmap-xxhdpi/ic_save_icon.png"));
        phone.tap("menu_crop");
        phone.tap("tv_sex_woman");
        phone.tap("tv_confirm");
        assertToast("保存成功");
        assertScreen("MainActivity");
        JsonObject user = null;
        for (JsonElement each : phone.backend.state.getAsJsonArray("users")) {
            // The last user with this mobile number is the one checked.
            if ("13900000009".equals(each.getAsJsonObject().get("mobile").getAsString())) user = each.getAsJsonObject();
        }
        assertEquals("新朋友", user.get("nickname").getAsString());
        // The woman option is stored as sex "2", and the cropped avatar was uploaded.
        assertEquals("2", user.get("sex").getAsString());
        assertTrue(user.get("avatar").getAsString().contains("files/image_"));
    }

    @Test
    public void passwordLoginChecksThePassword() {
        agree();
        phone.type("et_mobile", MOBILE);
        phone.tap("iv_agreement");
        // Switching to password login changes the switch label back to code login.
        phone.tap("tv_login_way_switch");
        assertShows("验证码登录");
        phone.type("et_password", "123");
        phone.tap("bt_login");
        // A password shorter than six characters is rejected before the backend is asked; a
        // six-character wrong one is rejected by the backend.
        assertToast("密码不能少于6位");
        phone.type("et_password", "654321");
        phone.tap("bt_login");
        assertToast("账号或密码错误");
        phone.type("et_password", PASSWORD);
        phone.tap("bt_login");
        assertToast("登录成功");
        assertScreen("MainActivity");
    }

    @Test
    public void qqLoginIsCancelledAndWeChatIsNotInstalled() {
        agree();
        phone.tap("iv_agreement");
        phone.tap("tv_qq_login");
        // QQ login reports a cancel, WeChat login reports the client missing, and one-key login
        // only shows a toast.
        assertToast("用户取消");
        phone.tap("tv_wx_login");
        assertToast("您还未安装微信客户端");
        phone.tap("tv_a_key_login");
        assertToast("一键登录");
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        agree();
        phone.type("et_mobile", MOBILE);
        phone.tap("tv_login_way_switch");
        phone.tap("tv_forgot_password");
        assertScreen("ForgotPasswordValidationActivity");
        phone.tap("tv_get_code");
        phone.type("et_code", phone.backend.sentCode(MOBILE));
        // The SMS code must be confirmed before the new password can be set.
        phone.tap("bt_confirm");
        assertToast("验证成功");
        assertScreen("ForgotPasswordActivity");
        phone.type("et_password", "abcdef");
        phone.type("et_password_confirm", "abcdeg");
        phone.tap("bt_confirm");
        // Mismatched entries are rejected before anything is saved.
        assertToast("两次输入的密码不一致");
        phone.type("et_password_confirm", "abcdef");
        phone.tap("bt_confirm");
        assertToast("修改成功，请使用新密码登录");
        assertScreen("LoginActivity");
        phone.tap("iv_agreement");
        phone.type("et_password", "abcdef");
        phone.tap("bt_login");
        assertScreen("MainActivity");
    }

    @Test
    public void theSplashAdsPageLiesOverMainsUpdateOffer() {
        offerUpdate();
        logIn();
        phone.relaunch();
        phone.waitMs(1200);
        // Tapping the splash ad opens its web page, and the update dialog stays hidden while that
        // page is on top.
        phone.tap("iv_image");
        assertScreen("WebViewActivity");
        assertFalse(phone.texts().contains("修复了一些问题"));
        phone.back();
        assertScreen("MainActivity");
        // Going back reaches the main screen, where the update dialog now shows.
        assertShows("修复了一些问题");
    }

    /** A newer version is out; its package is a file the stand-in serves (any .png name is one). */
    private void offerUpdate() {
        JsonObject update = new JsonObject();
        update.addProperty("pkg", "com.telvero.buding");
        update.addProperty("code", 2);
        update.addProperty("content", "修复了一些问题");
        update.addProperty("url", phone.backend.url() + "files/buding_2.png");
        phone.backend.state.getAsJsonArray("versions").add(update);
    }

    @Test
    public void loginAlsoLogsIntoTheImAndAnOfferedUpdateInstalls() {
        offerUpdate();
        logIn();
        // A successful login also logs the IM SDK in, and no toast is left over from it.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        assertTrue(phone.takeToasts().isEmpty());
        assertShows("修复了一些问题");
        phone.tap("立即更新");
        // Touch.waitFor waits until the update button reads install, that is, until the download
        // has finished.
        Touch.waitFor(phone, "tv_update", "立即安装");
        // The user taps 立即安装: the app hands the downloaded package to the system's installer.
        phone.find("tv_update").performClick();
        // The install intent is taken right after the click, before settle.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        phone.settle();
        // The package is offered for viewing as an APK through the app's FileProvider authority.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.telvero.buding.utilcode.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aLoginOnAnotherPhoneEndsThisOne() {
        logIn();
        // restKick makes the IM SDK report that the current user logged in elsewhere; the app
        // toasts and returns to login.
        V2TIMManager.getInstance().restKick(V2TIMManager.getInstance().getLoginUser());
        phone.settle();
        assertToast("该账号在其他设备中登录，您被强制下线");
        assertScreen("LoginActivity");
    }

    @Test
    public void doubleBackLeavesTheMainScreen() {
        logIn();
        // The first back only warns with a toast; the second closes the app, leaving no activity
        // on top.
        phone.back();
        assertToast("再按一次退出程序");
        phone.back();
        assertNull(phone.top());
    }
}
