/*
 * Drives the room screen's menus, panels and pages end to end on a simulated phone, then checks
 * both what the screen shows and the backend's JSON state, such as online lists, kickouts,
 * wallets, follows, collections and music libraries. Each test first logs in and enters a seeded
 * room with enter, and each later tap depends on the screen the previous one opened. The helpers
 * swipe the room's pager with synthesized touch events, find the list row that holds a text, read
 * coins and libraries from the backend state, and post a gift to the backend over HTTP so that a
 * server-wide banner arrives.
 */
package com.telvero.buding.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.telvero.buding.R;
import com.telvero.buding.host.RoomDevice;
import com.telvero.buding.host.Touch;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** The room's menus and panels, on the seeded rooms 101 (owned by 10001), 102 (owned by 10002) and 103 (10001 a user). */
public class RoomMenuJobsTest extends RoomTest {

    @Test
    public void roomManagementListsHostsKicksUnbansAndShowsRewardsIncomeAndLog() {
        logIn();
        enter(101);
        tapTopMore();
        phone.tap("房间管理");
        assertScreen("RoomManageActivity");
        assertShows("月亮船");
        phone.tap("在线");
        // listRow climbs from the matched text up to the RecyclerView's child, so the tap lands on
        // the whole row; assertMenu then requires the four items to appear consecutively and in
        // this order.
        Touch.tap(phone, listRow("小橘"));
        assertMenu("抱上麦", "踢出房间", "查看资料", "设为主持");
        phone.tap("踢出房间");
        assertScreen("KickedOutRoomActivity");
        phone.tap("60分钟");
        phone.type("et_input", "刷屏");
        phone.tap("bt_submit");
        assertToast("踢出成功");
        assertScreen("RoomManageActivity");
        // The kick is checked on the backend: user 10005 must be gone from room 101's online
        // array.
        assertFalse(online(101).contains(10005));

        phone.tap("踢出记录");
        assertShows("小橘 ID:10005");
        // Touch.inRow picks the unlock control in the same row as this record, so the tap targets
        // this user's entry and not another row's.
        Touch.tap(phone, Touch.inRow(phone, "小橘 ID:10005", "tv_unlock"));
        phone.tap("立即解封");
        assertToast("解除成功");
        // Unbanning removes the record from the backend, which leaves room 101 with no kickouts.
        assertEquals(0, roomState(101).getAsJsonArray("kickouts").size());

        phone.tap("打赏记录");
        assertShows("跑车(520币) *1");
        assertShows("玫瑰(10币) *10");
        phone.tap("收入统计");
        assertShows("686币");
        // The rose was given two hours before the backend started.
        LocalDateTime rose = LocalDateTime.ofInstant(Instant.ofEpochSecond(
                roomState(101).getAsJsonArray("rewards").get(0).getAsJsonObject().get("time").getAsLong()), ZoneId.systemDefault());
        // The reward's epoch seconds are read in the device's default zone, matching the date
        // row's ISO form (yyyy-MM-dd from LocalDate.toString) and the hour shown inside it.
        Touch.tap(phone, listRow(rose.toLocalDate().toString()));
        assertScreen("IncomeStatisticalActivity");
        // The hour is padded to two digits, so an hour of 9 must appear as "09:00".
        assertShows(String.format("%02d:00", rose.getHour()));
        // The hour's income is the ten roses at 10 each: 10 × 10 = 100.
        assertShows("100币");
        phone.back();
        phone.tap("操作记录");
        assertShows("解除了 小橘 的封禁");
        assertShows("将 小橘 踢出房间60分钟");
    }

    @Test
    public void announcementEarningsOnlineUsersAndRankings() {
        logIn();
        enter(101);
        // A swipe of -1 moves to the left page, which lists the room's online users.
        swipePages(-1);
        assertShows("老树");
        assertShows("小橘");
        Touch.tap(phone, listRow("老树"));
        assertShows("粉丝：0");
        phone.back();

        // Two swipes to the right pass the room page and reach the rankings page.
        swipePages(1);
        swipePages(1);
        // Today 老树 gave 小葡萄 a rose worth 100.
        assertShows("财富榜");
        assertShows("老树");
        assertShows("100");
        phone.tap("收益榜");
        assertShows("小葡萄");

        phone.tap("财富榜");
        swipePages(-1);
        RoomDevice.tapCalmly(phone, "iv_room_announcement");
        assertShows("欢迎来到小葡萄的房间，文明聊天哦");
        phone.tap("tv_edit");
        assertScreen("EditRoomActivity");
        phone.back();
        // The announcement is still open over the room: the user closes it with its close control.
        assertNotNull(((ImageView) phone.find("iv_close")).getDrawable());
        phone.tap("iv_close");

        assertNotNull(((ImageView) room().findViewById(R.id.iv_gift_image)).getDrawable());
        RoomDevice.tapCalmly(phone, "ll_details");
        assertShows("魅力值：520");
        assertShows("魅力值：100");
    }

    @Test
    public void collectingTheRoomFromItsPromptInTheChat() {
        logIn();
        enter(103);
        // The collect icon shows only while the room is not yet collected; it is hidden once
        // collecting succeeds.
        assertTrue(room().findViewById(R.id.iv_room_collection).isShown());
        // Two minutes in, the chat asks the user to collect the room.
        phone.waitMs(121_000);
        RoomDevice.tapCalmly(phone, "iv_collection");
        assertToast("收藏成功");
        assertFalse(room().findViewById(R.id.iv_room_collection).isShown());
        // The collection is stored per user: user 10001's array in room_collects must now hold
        // room 103.
        assertTrue(phone.backend.state.getAsJsonObject("room_collects").getAsJsonArray("10001").contains(new JsonPrimitive(103)));
        RoomDevice.tapCalmly(phone, "iv_collection");
        assertToast("您已经收藏该房间");
    }

    @Test
    public void userCardFollowsCopiesMentionsAndTransfers() {
        logIn();
        enter(101);
        swipePages(-1);
        Touch.tap(phone, listRow("老树"));
        assertShows("ID:10004");
        phone.tap("tv_id");
        assertToast("已复制到剪贴板");
        // Only the digits are copied, without the "ID:" label shown on the card.
        assertEquals("10004", clipboard());
        phone.tap("iv_like");
        assertToast("关注成功");
        assertTrue(phone.backend.state.getAsJsonObject("follows").getAsJsonArray("10001").contains(new JsonPrimitive(10004)));

        phone.tap("iv_transfer");
        // The balance starts at 8800. An amount of 9000 is above it, and 12345678901 is larger
        // than an int, yet both give the same refusal; 100 goes through.
        assertShows("账户余额：8800");
        phone.tap("iv_confirm");
        assertToast("请输入转账金额");
        phone.type("et_num", "9000");
        phone.tap("iv_confirm");
        assertToast("账户余额不足");
        phone.type("et_num", "12345678901");
        phone.tap("iv_confirm");
        assertToast("账户余额不足");
        phone.type("et_num", "100");
        phone.tap("iv_confirm");
        assertToast("转账成功");
        // 8800 - 100 = 8700 for the sender, and the recipient gains the 100 to reach 1100.
        assertEquals(8700, coin(10001));
        assertEquals(1100, coin(10004));
        // 老树's page, opened from his card, leads back into this room's screen.
        RoomIndexActivity inRoom = room();
        swipePages(-1);
        Touch.tap(phone, listRow("老树"));
        phone.tap("iv_ta_home_pager");
        phone.tap("view_room");
        phone.tap("确定");
        assertSame(inRoom, phone.top());

        swipePages(-1);
        Touch.tap(phone, listRow("老树"));
        // After the follow, the card no longer offers the follow control.
        assertNull(phone.find("iv_like"));
        phone.tap("iv_at");
        // The mention writes the name with a leading @ and a trailing space into the room's chat
        // input.
        assertEquals("@老树 ", String.valueOf(((EditText) phone.find("et_input")).getText()));
    }

    @Test
    public void privateMessagesInsideTheRoom() {
        logIn();
        enter(101);
        swipePages(-1);
        Touch.tap(phone, listRow("阿星"));
        phone.tap("iv_private_chat");
        assertShows("阿星");
        phone.type("chat_message_input", "你是傻瓜吗");
        phone.tap("发送");
        // The sent text comes back with its filtered word masked by asterisks, and the same masked
        // text shows later in the room's message list.
        assertShows("你是**吗");
        phone.back();
        swipePages(1);
        RoomDevice.tapCalmly(phone, "iv_room_chat_message");
        assertShows("你是**吗");
    }

    @Test
    public void musicLibraryPlaysAddsAndRemoves() {
        logIn();
        enter(101);
        tapTopMore();
        phone.tap("音乐库");
        assertScreen("RoomMusicLibraryActivity");
        // Library rows are numbered from 1, with two spaces after the dot.
        assertShows("1.  晚风");
        assertShows("2.  月光小夜曲");
        phone.tap("title_bar_right");
        assertScreen("AddMusicToLibraryActivity");
        Touch.tap(phone, Touch.inRow(phone, "海边的风", "tv_operation"));
        // Adding stores song id 3 in user 10001's user_music array.
        assertTrue(library(10001).contains(new JsonPrimitive(3)));
        assertShows("已添加");
        phone.back();
        assertShows("3.  海边的风");
        Touch.tap(phone, Touch.inRow(phone, "晚风", "tv_operation"));
        assertToast("移除成功");
        Touch.pause(600);
        Touch.tap(phone, Touch.inRow(phone, "月光小夜曲", "tv_operation"));
        assertToast("移除成功");
        Touch.pause(600);
        // Two removals leave one song, so the third is refused and the library keeps exactly one
        // entry.
        Touch.tap(phone, Touch.inRow(phone, "海边的风", "tv_operation"));
        assertToast("至少要保留一首歌");
        assertEquals(1, library(10001).size());

        // Tapping the song plays it through the voice engine.
        Touch.tap(phone, listRow("海边的风"));
        assertScreen("RoomIndexActivity");
        // The playing song is read from the voice engine's singleton, not only from the label
        // below.
        assertEquals("海边的风", RtcEngineUtils.getInstance().musicModel.getName());
        assertEquals("海边的风", String.valueOf(((android.widget.TextView) phone.find("tv_music_name")).getText()));
        // The music panel is drawn whole, above the room's bottom bar.
        android.graphics.Rect panel = new android.graphics.Rect();
        android.graphics.Rect bar = new android.graphics.Rect();
        assertTrue(phone.find("iv_next").getGlobalVisibleRect(panel));
        phone.find("view_chat_bg").getGlobalVisibleRect(bar);
        // getGlobalVisibleRect returns true only when part of the view is visible, and the panel's
        // bottom edge must not reach below the bar's top.
        assertTrue(panel.bottom <= bar.top);
        // The host's voice wave plays once a volume report, so the next report plays it again.
        phone.waitMs(1000);
        assertEquals(false, room().findViewById(R.id.iv_image_svga).getTag());
        assertNull(((ImageView) room().findViewById(R.id.iv_image_svga)).getDrawable());
    }

    @Test
    public void serverWideGiftBannerJumpsToItsRoom() throws IOException {
        logIn();
        enter(101);
        // In room 101 the user is on a seat, so the banner's jump is refused and the user closes
        // the room before trying again.
        tapBannerToWatch(10003);
        assertToast("您当前在麦上，无法跳转到其他房间");
        assertScreen("RoomIndexActivity");
        tapTopMore();
        phone.tap("关闭房间");
        phone.tap("确认关闭");

        enter(103);
        tapBannerToWatch(10004);
        assertScreen("RoomIndexActivity");
        assertShows("月亮船电台");
        // This time the jump succeeds: user 10001 leaves room 103's online list and joins room
        // 20001's.
        assertFalse(online(103).contains(10001));
        assertTrue(online(20001).contains(10001));
    }

    @Test
    public void ownerExitsAndClosesTheGuildRoom() {
        // Logs in with the second account, which the checks below treat as user 10002, owner of
        // room 102.
        logIn("13800000002", PASSWORD);
        enter(102);
        tapTopMore();
        phone.tap("退出房间");
        assertScreen("MainActivity");
        // Exiting leaves the room open but removes the owner from its online list; only closing
        // sets the room's closed flag.
        assertFalse(online(102).contains(10002));
        enter(102);
        tapTopMore();
        phone.tap("关闭房间");
        assertShows("关闭房间后将会解散此房间");
        phone.tap("确认关闭");
        assertScreen("MainActivity");
        assertToast("该房间已被房主解散");
        assertEquals(1, roomOf(102).get("closed").getAsInt());
    }

    // ---- helpers

    /**
     * Another user sends a 跑车 (a server-wide gift) in room 20001 through the backend; its banner
     * comes to this room through the IM, slides in and stays, and the user taps 去观看 on it.
     */
    private void tapBannerToWatch(int senderId) throws IOException {
        // The sender gets a token of the form "t<id>" in the backend's token map, so the request
        // below acts as that user.
        phone.backend.state.getAsJsonObject("tokens").addProperty("t" + senderId, senderId);
        HttpURLConnection http = (HttpURLConnection) new URL(phone.backend.url() + "gift/room_gift_send").openConnection();
        http.setDoOutput(true);
        // The form body names room 20001 and gift 3, and get_ids carries a small JSON object that
        // is URL-encoded to survive the form encoding.
        http.getOutputStream().write(("token=t" + senderId + "&room_id=20001&gift_id=3&gift_num=1&get_ids="
                + URLEncoder.encode("{\"9\":10002}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // The request succeeded only if the response body holds code 200.
        assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
        // Gives the IM message 2.5 s to arrive and the banner time to slide in.
        phone.waitMs(2500);
        assertTrue(room().topGivingView.isShown());
        // The gift's picture stands where the text holds its place.
        assertTrue(bannerText().endsWith(" (image)跑车 x1"));
        Touch.tap(phone, room().topGivingView.findViewById(R.id.tv_to_watch));
    }

    /** The user swipes the room's pages: -1 to the page on the left, 1 to the one on the right. */
    private void swipePages(int direction) {
        View pager = room().findViewById(R.id.view_pager);
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // Across the chat, below the seats and the game banner (which turns its own pages).
        float y = at[1] + pager.getHeight() * 0.8f;
        float from = at[0] + pager.getWidth() * (direction > 0 ? 0.9f : 0.1f);
        float to = at[0] + pager.getWidth() * (direction > 0 ? 0.1f : 0.9f);
        // Events go to the root view so that they are routed through the view hierarchy the way a
        // real touch would be.
        View window = pager.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, step an equal share of the distance each, which is 80 px in
            // the example above; the up event follows at 110 ms.
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, to, y, 0));
        phone.settle(1000);
    }

    /** The row of the open list showing this text. */
    private View listRow(String shown) {
        View view = Touch.seen(phone, shown);
        assertNotNull("no row " + shown, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private int coin(int userId) {
        // Wallets are keyed by the user id as a string.
        return phone.backend.state.getAsJsonObject("wallets").getAsJsonObject(String.valueOf(userId)).get("coin").getAsInt();
    }

    private JsonArray library(int userId) {
        // A user's library is a JSON array of song ids, keyed by the user id as a string.
        return phone.backend.state.getAsJsonObject("user_music").getAsJsonArray(String.valueOf(userId));
    }
}
