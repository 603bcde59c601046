package com.telvero.buding.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hjq.bar.TitleBar;
import com.telvero.buding.host.AppTime;
import com.telvero.buding.host.PhoneTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Me page, profile and settings jobs (U1-U21). */
public class MeJobsTest extends PhoneTest {

    @Before
    public void appTime() {
        AppTime.install();
    }

    @Test
    public void mePageShowsTheProfileAndCopiesTheId() {
        logIn();
        phone.tap("tv_me");
        assertShows("小葡萄");
        assertShows("ID:10001");
        assertShows("访客");
        assertEquals("1", text("tv_user_visitors_num"));
        phone.tap("copy");
        assertToast("已经复制到剪切板");
        assertEquals("10001", clipboard());
    }

    @Test
    public void ownProfileShowsTagsAndTheGiftWall() {
        logIn();
        phone.tap("tv_me");
        phone.tap("iv_user_head");
        assertScreen("PersonalDataActivity");
        assertShows("我的房间");
        assertShows("温柔");
        assertShows("旅行");
        phone.tap("tv_voice");
        assertToast("未上传声音签名");
        phone.tap("礼物");
        assertShows("我收到的礼物(3)");
        phone.tap("玫瑰");
        assertToast("已收到3个玫瑰");
    }

    @Test
    public void visitorsLeadToAProfileToFollowCopyAndBlock() {
        logIn();
        phone.tap("tv_me");
        phone.tap("tv_user_visitors");
        assertScreen("VisitorsActivity");
        assertShows("看了你的主页2次");
        phone.tap("月亮船");
        assertScreen("PersonalDataActivity");
        assertShows("TA的房间");
        assertShows("御姐音");
        phone.tap("ib_like");
        assertToast("取消关注");
        phone.tap("ib_like");
        assertToast("关注成功");
        phone.tap("ll_id");
        assertToast("已复制到剪贴板");
        assertEquals("10003", clipboard());
        titleRight();
        phone.tap("拉黑");
        phone.tap("tv_confirm");
        assertToast("拉黑成功");
        assertTrue(me(10001).getAsJsonArray("blacklist").contains(new JsonPrimitive(10003)));
        assertFalse(me(10001).getAsJsonArray("follows").contains(new JsonPrimitive(10003)));
    }

    // ---- helpers

    private String text(String id) {
        return String.valueOf(((android.widget.TextView) phone.find(id)).getText());
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    /** Taps the title bar's right button (an icon without text on some screens). */
    private void titleRight() {
        ((TitleBar) phone.find("title_bar")).getRightView().performClick();
        phone.settle();
    }

    /** The stand-in backend's Me data of a user. */
    private JsonObject me(int userId) {
        return phone.backend.state.getAsJsonObject("me_users").getAsJsonObject(String.valueOf(userId));
    }

    private JsonObject user(int userId) {
        for (com.google.gson.JsonElement each : phone.backend.state.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("user_id").getAsInt() == userId) return each.getAsJsonObject();
        }
        return null;
    }
}
