/*
 * Drives the room screen in three seeded rooms where user 10001 is owner, admin and plain user,
 * checking what the screen shows against the backend's JSON room state and the RTC flags. Each
 * test enters a room, then acts through taps, typing and IM messages injected as if from other
 * accounts, and reads seats, queue, online list, managers and kickouts through the helpers at the
 * bottom. Seats on screen are found by adapter position, seat number minus one, and seats in the
 * backend by their "wheat" field, so both views of a seat are compared by the same number.
 */
package com.telvero.buding.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.telvero.buding.R;
import com.telvero.buding.host.RoomDevice;
import com.telvero.buding.host.Touch;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.RoomDetailModel;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** Inside a room, on the seeded rooms 101 (owned by 10001), 102 (10001 an admin) and 103 (10001 a user). */
public class RoomJobsTest extends RoomTest {

    /**
     * An image from the app's own resources, picked from the gallery as a room cover or a kick
     * screenshot.
     */
    private static final File PICTURE = new File("src/main/res/mipmap-xxhdpi/ic_save_icon.png");

    @Test
    public void hostLoadsTheRoom() {
        logIn();
        enter(101);
        assertScreen("RoomIndexActivity");
        assertShows("小葡萄的房间");
        assertShows("ID:101");
        assertShows("1280");
        // The host's head, the seats as the backend keeps them, the mic queue and the notice.
        assertEquals("小葡萄", text("tv_homeowners_name"));
        assertEquals("阿星", seatName(1));
        assertEquals("麦位", seatName(2));
        assertShows("1人排队");
        assertShows("欢迎来到小葡萄的房间，文明聊天哦");
        // The seats, the queue entry, the game banner and the chat's tabs are all in sight, the chat below them.
        View tabs = phone.find("magic_indicator");
        // A view is fully in sight when its visible rect is as tall as the view itself; a clipped
        // or scrolled-off view fails here.
        for (View view : new View[]{phone.find("frame_layout"), phone.find("iv_room_m_sequence"), phone.find("banner_layout"), tabs}) {
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
        }
        View chat = room().roomMainFragment.recyclerView;
        int[] tabsAt = new int[2];
        int[] chatAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        chat.getLocationInWindow(chatAt);
        // The chat's top must be at or below the bottom of the tabs, so the tabs never cover the
        // first chat line.
        assertTrue(chat.getHeight() > 0 && chatAt[1] >= tabsAt[1] + tabs.getHeight());
        assertTrue(online(101).contains(10001));
        // In the room's IM group, with the gift list loaded for the gift panel.
        List<String> members = new java.util.ArrayList<>();
        // Filter 0 and sequence 0 ask the IM SDK for the first page of all members; the callback
        // fills the list, and settle lets it run before the check.
        V2TIMManager.getGroupManager().getGroupMemberList("buding_101", 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) members.add(member.getUserID());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        phone.settle();
        assertTrue(members.contains("buding_10001"));
        // The gift list must already be loaded when the room opens.
        assertNotNull(room().roomMainFragment.giftList);
    }

    @Test
    public void roomMenuFollowsTheIdentity() {
        logIn();
        enter(103);
        tapTopMore();
        // A plain user gets four entries; the admin adds room editing, management and music, and
        // the owner adds 全麦加群 and gets 关闭房间 in place of 退出房间.
        assertMenu("发红包", "红包明细", "收起房间", "退出房间");
        phone.tap("退出房间");
        assertScreen("MainActivity");
        // Leaving through the menu removes the user from the room's online list.
        assertFalse(online(103).contains(10001));

        enter(102);
        tapTopMore();
        assertMenu("房间修改", "房间管理", "音乐库", "发红包", "红包明细", "收起房间", "退出房间");
        phone.tap("退出房间");

        enter(101);
        tapTopMore();
        assertMenu("房间修改", "房间管理", "音乐库", "发红包", "红包明细", "全麦加群", "收起房间", "关闭房间");
    }

    @Test
    public void publicChatSendsFilteredTextEmojiAndMentions() {
        logIn();
        enter(101);
        RoomDevice.tapCalmly(phone, "view_chat_bg");
        assertTrue(phone.find("et_input").isShown());
        // Send stays off while the input is empty.
        RoomDevice.tapCalmly(phone, "tv_send");
        // Nothing is posted yet: tapping send on an empty input adds no line.
        assertNull(phone.find("你是**吗"));
        phone.type("et_input", "你是傻瓜吗");
        RoomDevice.tapCalmly(phone, "tv_send");
        // The word typed is masked with ** before it shows.
        assertShows("你是**吗");

        // 阿星 says something from his phone; holding his head prefills the mention.
        RoomDevice.otherPhoneSends(phone, "buding_10002", "buding_101", new Gson().toJson(
                new CustomMessageModel("TEXT_MSG", "大家晚上好", user(10002, "阿星", 1), null)));
        assertShows("大家晚上好");
        // Holding his message offers 复制 beside it, which copies the message.
        Touch.longPress(phone, phone.find("大家晚上好"));
        phone.tap("复制");
        assertEquals("大家晚上好", clipboard());
        // Long-pressing his head, not his text, fills the input with his name and a trailing
        // space.
        Touch.longPress(phone, chatRow("大家晚上好").findViewById(R.id.iv_head));
        assertEquals("@阿星 ", text("et_input"));
        phone.type("et_input", "@阿星 一起唱歌吗");
        RoomDevice.tapCalmly(phone, "tv_send");
        assertShows("@阿星 一起唱歌吗");

        // The emoji panel puts a face into the text.
        RoomDevice.tapCalmly(phone, "view_chat_bg");
        RoomDevice.tapCalmly(phone, "iv_expression");
        // The short wait lets the emoji panel open before a face is tapped.
        phone.waitMs(300);
        phone.tap("[微笑]");
        assertEquals("[微笑]", text("et_input"));
        RoomDevice.tapCalmly(phone, "tv_send");
        assertShows("[微笑]");
    }

    @Test
    public void animatedAndGameFacesAndWelcomingANewcomer() {
        logIn();
        enter(101);
        // chatRows counts adapter items, so lines scrolled out of sight still count.
        int rows = chatRows();
        RoomDevice.tapCalmly(phone, "iv_room_expression");
        RoomDevice.tapCalmly(phone, "101");
        assertEquals(rows + 1, chatRows());
        assertTrue(phone.find("view_gift_location").isShown());
        // The game face plays on the host's head, then its random result follows in the chat.
        RoomDevice.tapCalmly(phone, "iv_room_expression");
        RoomDevice.tapCalmly(phone, "102");
        // The game face adds no line at once; its result line comes 2600 ms later, making rows +
        // 2.
        assertEquals(rows + 1, chatRows());
        // A second game face right away is turned down.
        phone.tap("iv_room_expression");
        phone.tap("102");
        assertToast("操作太快了，放慢一点点吧~");
        RoomDevice.tapCalmly(phone, "view_click");
        // Tapping view_click leaves no chat input open.
        assertNull(phone.find("et_input"));
        phone.waitMs(2600);
        assertEquals(rows + 2, chatRows());

        // 老树 comes in: his join line offers a welcome, sent once as a chat message.
        RoomDevice.otherPhoneSends(phone, "buding_10004", "buding_101", new Gson().toJson(
                new CustomMessageModel("JOIN_CHAT", "", user(10004, "老树", 1), null)));
        View joinLine = chatRow("老树");
        assertTrue(joinLine.findViewById(R.id.tv_welcome_user).isShown());
        RoomDevice.tapCalmly(phone, joinLine.findViewById(R.id.tv_welcome_user));
        assertShows("欢迎 老树");
        // The welcome button hides once used, so a newcomer is welcomed only once.
        assertFalse(chatRow("老树").findViewById(R.id.tv_welcome_user).isShown());
        // The chat tab leaves the join lines out.
        phone.tap("聊天");
        assertFalse(chatShows("老树"));
        assertShows("欢迎 老树");
        phone.tap("全部");
        assertTrue(chatShows("老树"));
    }

    /**
     * Each switch in the more panel writes one flag to the room state: free mic sets wheat_type 0
     * and hides the queue entry, closing the screen sets is_close_screen 1, and statistics set
     * charm_status 1.
     */
    @Test
    public void hostSwitchesPanel() {
        logIn();
        enter(101);
        assertTrue(phone.find("iv_room_m_sequence").isShown());
        RoomDevice.tapCalmly(phone, "iv_room_more");
        assertTrue(phone.find("cl_more_layout").isShown());
        RoomDevice.tapCalmly(phone, "iv_free_m");
        assertToast("已开启自由上下麦");
        assertEquals(0, roomState(101).get("wheat_type").getAsInt());
        assertNull(phone.find("iv_room_m_sequence"));
        RoomDevice.tapCalmly(phone, "iv_male_screen");
        assertToast("公屏关闭");
        assertEquals(1, roomState(101).get("is_close_screen").getAsInt());
        RoomDevice.tapCalmly(phone, "iv_give_statistical");
        assertEquals(1, roomState(101).get("charm_status").getAsInt());
        RoomDevice.tapCalmly(phone, "tv_empty");
        assertToast("已清空全麦打赏统计");
        RoomDevice.tapCalmly(phone, "iv_gift_special_effects");
        assertToast("关闭礼物特效");
        RoomDevice.tapCalmly(phone, "cl_more_layout");
        assertNull(phone.find("cl_more_layout"));
        // With the statistics on the host switches the charm rate shown.
        assertEquals("x0.85", text("tv_percent"));
        RoomDevice.tapCalmly(phone, "tv_percent");
        assertEquals("x0.8", text("tv_percent"));
        // The closed public screen takes no input.
        RoomDevice.tapCalmly(phone, "view_chat_bg");
        assertToast("公屏关闭，无法输入");
        assertNull(phone.find("et_input"));
    }

    /**
     * In room 103 seat 2 is locked and seat 3's mic closed by the room, so the mic turns on only
     * on seat 4 and only once the permission is granted.
     */
    @Test
    public void userTakesSwitchesAndLeavesAFreeSeatWithMicAndSpeaker() {
        logIn();
        enter(103);
        assertNull(phone.find("iv_room_m"));
        tapSeat(2);
        assertToast("该麦位已被锁");
        tapSeat(3);
        assertToast("上麦成功");
        assertEquals(3, seatOf(103, 10001));
        assertEquals("小葡萄", seatName(3));
        // Seat 3's mic is closed by the room.
        RoomDevice.tapCalmly(phone, "iv_room_m");
        assertToast("你已被闭麦，请先联系主持开麦");
        // The mic flag is read straight from RtcEngineUtils to prove the refusal left it off.
        assertFalse(RtcEngineUtils.getInstance().isMicrophone);
        tapSeat(4);
        assertEquals(4, seatOf(103, 10001));
        // Moving to seat 4 frees seat 3, which goes back to the 麦位 placeholder.
        assertEquals("麦位", seatName(3));
        assertEquals("小葡萄", seatName(4));
        phone.deny(android.Manifest.permission.RECORD_AUDIO);
        RoomDevice.tapCalmly(phone, "iv_room_m");
        assertToast("您拒绝了权限，无法开麦");
        assertFalse(RtcEngineUtils.getInstance().isMicrophone);
        // Asked again, the user allows it.
        RoomDevice.tapCalmly(phone, "iv_room_m");
        assertTrue(RtcEngineUtils.getInstance().isMicrophone);
        RoomDevice.tapCalmly(phone, "iv_room_speaker");
        assertFalse(RtcEngineUtils.getInstance().isSpeaker);
        RoomDevice.tapCalmly(phone, "iv_room_speaker");
        assertTrue(RtcEngineUtils.getInstance().isSpeaker);
        // Own seat: 下麦旁听. A second tap right away is turned down.
        tapSeat(4);
        // Touch.tap rather than tapCalmly makes this second tap follow the first at once, so the
        // throttle refuses it.
        Touch.tap(phone, seat(4));
        assertToast("操作太快了，放慢一点点吧~");
        phone.tap("下麦旁听");
        assertToast("下麦成功");
        // 0 from seatOf means the user sits on no seat, and leaving the seat also turns the mic
        // off.
        assertEquals(0, seatOf(103, 10001));
        assertNull(phone.find("iv_room_m"));
        assertFalse(RtcEngineUtils.getInstance().isMicrophone);
    }

    @Test
    public void userAppliesForTheMicQueueAndCancels() {
        // This account is 10004, the user the queue checks look for, so the room's one queued user
        // becomes two.
        logIn("13800000004", PASSWORD);
        enter(101);
        assertEquals("申请上麦", text("tv_room_m_sequence"));
        tapSeat(3);
        assertShows("是否申请上麦");
        phone.tap("申请上麦");
        assertToast("申请成功");
        assertEquals("等待上麦", text("tv_room_m_sequence"));
        assertEquals("2人排队", text("tv_room_m_sequence_num"));
        assertNotNull(queued(101, 10004));
        RoomDevice.tapCalmly(phone, "iv_room_m_sequence");
        assertShows("你的当前麦序：2");
        assertShows("小橘");
        phone.tap("取消排队");
        assertToast("取消成功");
        assertNull(queued(101, 10004));
        assertEquals("申请上麦", text("tv_room_m_sequence"));
    }

    /**
     * Approving the queue moves 10005 onto seat 2 and out of the queue; 老树 is then hugged onto
     * seat 3 from the manage screen.
     */
    @Test
    public void hostApprovesTheQueueAndHugsAUserOntoASeat() {
        logIn();
        enter(101);
        RoomDevice.tapCalmly(phone, "iv_room_m_sequence");
        assertShows("排麦队列：1人");
        Touch.tap(phone, phone.find("iv_hug_up_m"));
        assertToast("操作成功");
        assertEquals(2, seatOf(101, 10005));
        assertNull(queued(101, 10005));
        // 小橘's phone hears HOLD_WHEAT and tells the room she is up.
        RoomDetailModel.UserInfoBean xiaoju = user(10005, "小橘", 2);
        xiaoju.setWheat(2);
        // Seat 2's name changes only after 小橘's own phone announces UP_TO_MIC into the room group.
        RoomDevice.otherPhoneSends(phone, "buding_10005", "buding_101", new Gson().toJson(
                new CustomMessageModel("UP_TO_MIC", "", xiaoju, null)));
        assertEquals("小橘", seatName(2));

        tapSeat(3);
        phone.tap("抱人上麦");
        assertScreen("RoomManageActivity");
        assertShows("抱人上麦");
        Touch.tap(phone, listRow("老树"));
        assertToast("操作成功");
        assertScreen("RoomIndexActivity");
        assertEquals(3, seatOf(101, 10004));
    }

    @Test
    public void hostSeatMenu() {
        logIn();
        enter(101);
        tapSeat(1);
        // The owner's menu for an occupied seat; its entries flip to 开麦, the statistic options and
        // 取消主持 as the state changes below.
        assertMenu("查看资料", "抱下麦", "倒计时", "锁麦", "闭麦", "开启该麦位打赏统计", "设为主持", "踢出房间");
        phone.tap("倒计时");
        phone.tap("tv_confirm");
        assertTrue(seatState(101, 1).has("down_time"));
        // Only the start of the countdown text is checked, as its seconds run down.
        assertShows("00:1");
        // The countdown lies over the room: the seats and the chat stay in sight.
        assertShows("阿星");
        assertShows("欢迎来到小葡萄的房间，文明聊天哦");
        tapSeat(1);
        phone.tap("关闭倒计时");
        assertFalse(seatState(101, 1).has("down_time"));
        tapSeat(1);
        phone.tap("闭麦");
        // Closing the mic writes is_wheat_fashen 0 for seat 1.
        assertEquals(0, seatState(101, 1).get("is_wheat_fashen").getAsInt());
        tapSeat(1);
        phone.tap("开启该麦位打赏统计");
        assertEquals(1, seatState(101, 1).get("is_charm_status").getAsInt());
        assertTrue(seat(1).findViewById(R.id.tv_m_charm).isShown());
        tapSeat(1);
        phone.tap("设为主持");
        // 设为主持 adds 10002 to the room's managers and 取消主持 removes him again.
        assertTrue(roomState(101).getAsJsonArray("managers").contains(new JsonPrimitive(10002)));
        tapSeat(1);
        assertMenu("查看资料", "抱下麦", "倒计时", "锁麦", "开麦", "关闭该麦位打赏统计", "清空该麦位打赏统计", "取消主持", "踢出房间");
        phone.tap("取消主持");
        assertFalse(roomState(101).getAsJsonArray("managers").contains(new JsonPrimitive(10002)));
        tapSeat(1);
        phone.tap("抱下麦");
        assertEquals(0, seatOf(101, 10002));
        // Taking him off frees seat 1, which can then be locked and unlocked.
        assertEquals("麦位", seatName(1));
        tapSeat(1);
        phone.tap("锁麦");
        assertToast("锁麦成功");
        assertEquals(1, seatState(101, 1).get("is_wheat_lock").getAsInt());
        tapSeat(1);
        phone.tap("解锁");
        assertToast("解麦成功");
        assertEquals(0, seatState(101, 1).get("is_wheat_lock").getAsInt());
        // The host's own head: its gift statistics.
        RoomDevice.tapCalmly(phone, room().roomMainFragment.ivHeadDecoration);
        phone.tap("开启该麦位打赏统计");
        assertEquals(1, roomState(101).getAsJsonObject("host").get("is_charm_status").getAsInt());
        assertEquals("0", text("tv_room_charm"));
    }

    /**
     * The kick screen needs a duration, then a reason or screenshot; here both are given, and the
     * kickout record keeps them.
     */
    @Test
    public void kickingOutNeedsADurationAndAReason() throws Exception {
        logIn();
        enter(101);
        tapSeat(1);
        phone.tap("踢出房间");
        assertScreen("KickedOutRoomActivity");
        phone.tap("bt_submit");
        assertToast("请选择踢出时间");
        phone.tap("60分钟");
        phone.tap("bt_submit");
        assertToast("请填写踢出原因或上传截图证明");
        phone.type("et_input", "刷屏");
        // Item 0 of the image list opens the picker for the screenshot.
        Touch.tap(phone, listItem(R.id.recycler_view_image, 0));
        phone.tap("从相册选择");
        phone.pick(PICTURE);
        phone.tap("menu_crop");
        phone.tap("bt_submit");
        assertToast("踢出成功");
        assertScreen("RoomIndexActivity");
        assertEquals("麦位", seatName(1));
        assertFalse(online(101).contains(10002));
        // The new kickout is the first entry, so no kickouts are seeded for room 101.
        JsonObject kick = roomState(101).getAsJsonArray("kickouts").get(0).getAsJsonObject();
        assertEquals(10002, kick.get("user_id").getAsInt());
        assertEquals("刷屏", kick.get("reason").getAsString());
        assertTrue(kick.get("screenshot").getAsString().contains("files/image_"));
    }

    /**
     * Reporting reuses the kick screen with report reasons and only answers with a toast; no
     * backend state is checked.
     */
    @Test
    public void reportingNeedsAReasonAndIsOnlyAcknowledged() {
        logIn();
        enter(103);
        RoomDevice.tapCalmly(phone, "iv_room_announcement");
        assertShows("深夜电台，欢迎点歌");
        phone.tap("tv_report");
        assertScreen("KickedOutRoomActivity");
        assertShows("请选择举报原因");
        phone.tap("bt_submit");
        assertToast("请选择举报原因");
        phone.tap("诈骗");
        phone.tap("bt_submit");
        assertToast("请填写举报原因或上传截图证明");
        phone.type("et_input", "冒充客服");
        phone.tap("bt_submit");
        assertToast("提交成功");
        assertScreen("RoomIndexActivity");
    }

    @Test
    public void editingTheRoom() throws Exception {
        logIn();
        enter(101);
        tapTopMore();
        phone.tap("房间修改");
        assertScreen("EditRoomActivity");
        assertEquals("小葡萄的房间", text("et_room_name"));
        // A name of one space counts as empty.
        phone.type("et_room_name", " ");
        phone.tap("保存");
        assertToast("请输入房间名称");
        phone.type("et_room_name", "小葡萄的夜聊");
        phone.type("et_room_announcement", "今晚一起唱歌");
        phone.tap("iv_room_image");
        phone.tap("从相册选择");
        phone.pick(PICTURE);
        phone.tap("menu_crop");
        // Item 1 of the background list is the second image, which is why backimg_url ends in
        // room_bg_2.png.
        Touch.tap(phone, listItem(R.id.recycler_view, 1));
        phone.tap("电台");
        phone.tap("tv_password");
        phone.type("et_code", "123");
        phone.tap("tv_confirm");
        // The password must have exactly four digits; three are refused.
        assertToast("请输入4位数密码");
        phone.type("et_code", "1234");
        phone.tap("tv_confirm");
        assertEquals("1234", text("tv_password"));
        phone.tap("保存");
        assertToast("设置成功");
        assertScreen("RoomIndexActivity");
        assertShows("小葡萄的夜聊");
        JsonObject room = roomOf(101);
        assertEquals("小葡萄的夜聊", room.get("room_name").getAsString());
        assertEquals("1234", room.get("pwd").getAsString());
        assertEquals("今晚一起唱歌", room.get("note").getAsString());
        assertEquals(3, room.get("channel_id").getAsInt());
        assertEquals("电台", room.get("label").getAsString());
        assertTrue(room.get("backimg_url").getAsString().endsWith("files/room_bg_2.png"));
        assertTrue(room.get("cover_url").getAsString().contains("files/image_"));
    }

    // ---- helpers

    private static RoomDetailModel.UserInfoBean user(int id, String nickname, int sex) {
        // Unlike the gift tests' helper, the third argument sets sex, not seat.
        RoomDetailModel.UserInfoBean user = new RoomDetailModel.UserInfoBean();
        user.setUser_id(id);
        user.setNickname(nickname);
        user.setSex(sex);
        user.setAvatar("");
        return user;
    }

    private androidx.recyclerview.widget.RecyclerView chat() {
        return room().roomMainFragment.recyclerView;
    }

    private int chatRows() {
        // Counts every chat item in the adapter, laid out or not.
        return chat().getAdapter().getItemCount();
    }

    /** The chat line showing this text. */
    private View chatRow(String shown) {
        // Only rows laid out on screen are searched; a missing line fails the test with its text.
        for (int i = 0; i < chat().getChildCount(); i++) {
            if (hasText(chat().getChildAt(i), shown)) return chat().getChildAt(i);
        }
        throw new AssertionError("no chat line " + shown);
    }

    private boolean chatShows(String shown) {
        return hasText(chat(), shown);
    }

    private String text(String id) {
        // Casts without checking, so a missing or non-text view fails the test with an exception.
        return String.valueOf(((android.widget.TextView) phone.find(id)).getText());
    }

    private View seat(int wheat) {
        // Seat n sits at adapter position n − 1, so seat 1 is position 0; the seat must be laid
        // out to be found.
        return room().roomMainFragment.sortView.recyclerView.findViewHolderForAdapterPosition(wheat - 1).itemView;
    }

    private String seatName(int wheat) {
        return String.valueOf(((android.widget.TextView) seat(wheat).findViewById(R.id.tv_m_name)).getText());
    }

    private void tapSeat(int wheat) {
        RoomDevice.tapCalmly(phone, seat(wheat));
    }

    /** Item n of the list with this id on the open screen. */
    private View listItem(int listId, int n) {
        // getChildAt counts laid-out rows, so n is a position among visible items.
        return ((androidx.recyclerview.widget.RecyclerView) phone.top().findViewById(listId)).getChildAt(n);
    }

    /** The row of the open list screen showing this text. */
    private View listRow(String shown) {
        View view = phone.find(shown);
        assertNotNull("no row " + shown, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private JsonObject seatState(int roomId, int wheat) {
        // Only numbered seats are searched; the host is kept apart, and a missing seat gives null.
        for (JsonElement seat : roomState(roomId).getAsJsonArray("seats")) {
            if (seat.getAsJsonObject().get("wheat").getAsInt() == wheat) return seat.getAsJsonObject();
        }
        return null;
    }

    /** The seat the user sits on in the backend, 0 for none. */
    private int seatOf(int roomId, int userId) {
        for (JsonElement seat : roomState(roomId).getAsJsonArray("seats")) {
            JsonObject each = seat.getAsJsonObject();
            // Empty seats have no user_id, hence the check before reading it.
            if (each.has("user_id") && each.get("user_id").getAsInt() == userId) return each.get("wheat").getAsInt();
        }
        return 0;
    }

    private JsonObject queued(int roomId, int userId) {
        // Returns null when the user is not queued, which the queue tests assert after cancelling
        // or approving.
        for (JsonElement entry : roomState(roomId).getAsJsonArray("queue")) {
            if (entry.getAsJsonObject().get("user_id").getAsInt() == userId) return entry.getAsJsonObject();
        }
        return null;
    }
}
