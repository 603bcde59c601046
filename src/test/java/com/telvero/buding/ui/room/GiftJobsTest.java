/*
 * Drives the room's gift panel, the red envelope screens and the group-QR activity by tapping a
 * simulated phone, then checks both the screen and the backend's JSON state. Each test logs in and
 * enters a seeded room, acts, and compares wallets, seat charm, the red_packets list or
 * ewm_activities with worked totals, mostly from the seeded 8800-coin balance. Messages from other
 * users are sent as IM custom messages into the room's group, so chat lines that arrive from
 * elsewhere can be checked too. The helpers at the end read backend state by user, seat or list
 * index.
 */
package com.telvero.buding.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.host.RoomDevice;
import com.telvero.buding.host.Touch;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.RoomDetailModel;

import org.junit.Test;

import java.io.File;

/** Gifts and red envelopes in a room and the 全麦加群 QR activity, in room 101 (10001's, 阿星 on seat 1). */
public class GiftJobsTest extends RoomTest {

    /**
     * Coins move only for coin gifts: one 玫瑰 at 10 takes 8800 to 8790, then ten of them to two
     * receivers take 10 × 10 × 2 = 200 more, to 8590.
     */
    @Test
    public void sendingAGiftToTheSeatsAndTheHost() {
        logIn();
        enter(101);
        RoomDevice.tapCalmly(phone, "iv_giving_gift");
        // 8800 is the seeded balance of 10001, shown in the gift panel.
        assertShows("8800");
        // Too dear for the balance: the app says so before asking.
        phone.tap("城堡");
        phone.tap("tv_giving");
        assertToast("余额不足");
        // 玫瑰 to 阿星 on seat 1 alone (the host's head is picked at first).
        phone.tap("玫瑰");
        // Tapping the host's head unselects it, so the seat tapped next is the only receiver.
        phone.tap("iv_homeowners_head");
        Touch.tap(phone, phone.find("1麦"));
        phone.tap("tv_giving");
        // The 10 coins spent show up twice as 阿星's charm: once in his wallet and once on the state
        // of seat 1.
        assertEquals(8790, coin(10001));
        assertEquals(10, wallet(10002).get("charm").getAsInt());
        assertEquals(10, seatState(101, 1).get("charm").getAsInt());
        assertTrue(chatShows("打赏 阿星\n玫瑰(10金币)"));
        assertShows("8790");
        // The heat label's text is compared whole, so the cast expects that id to be a TextView.
        assertEquals("1290", String.valueOf(((TextView) phone.find("tv_room_heat")).getText()));
        // Ten of them to all seats: the host (the user's own head) and 阿星.
        phone.tap("tv_giving_num");
        phone.tap("10");
        phone.tap("iv_all_m");
        phone.tap("tv_giving");
        // Seat 1 goes from 10 to 10 + 100 = 110 and the host from 0 to 100, one hundred each for
        // ten roses at 10.
        assertEquals(8590, coin(10001));
        assertEquals(110, seatState(101, 1).get("charm").getAsInt());
        assertEquals(100, seatState(101, 0).get("charm").getAsInt());
        // The chat line now names 小葡萄, since the host is one of the receivers.
        assertTrue(chatShows("打赏 小葡萄\n玫瑰(10金币)"));
        // 阿星's gift to the host reaches this phone through the room's IM group.
        GiftListModel.ListBean car = new GiftListModel.ListBean(3, "跑车");
        car.setPrice(1000);
        car.setNum(1);
        // The message goes from 10002's IM account into buding_101, the room's group; the user
        // helper gives 阿星 seat 1 and the host seat 0.
        RoomDevice.otherPhoneSends(phone, "buding_10002", "buding_101", new Gson().toJson(
                new CustomMessageModel("GIFT", "1100", user(10002, "阿星", 1), user(10001, "小葡萄", 0), car)));
        assertTrue(chatShows("打赏 小葡萄\n跑车(1000金币)"));
    }

    /**
     * The seeded backpack is worth 90 with five 玫瑰 at 10 each, and backpack gifts spend no coins,
     * so the balance stays at 8800 throughout.
     */
    @Test
    public void sendingBackpackGifts() {
        logIn();
        enter(101);
        RoomDevice.tapCalmly(phone, "iv_giving_gift");
        phone.tap("背包");
        assertShows("背包总价值：90");
        assertShows("x5");
        // One 玫瑰 to 阿星; more than are left is refused.
        phone.tap("iv_homeowners_head");
        Touch.tap(phone, phone.find("1麦"));
        phone.tap("tv_giving");
        // One rose sent: the count drops from 5 to 4 and the value from 90 to 80.
        assertShows("x4");
        assertShows("背包总价值：80");
        phone.tap("tv_giving_num");
        phone.tap("10");
        // Ten are asked for while only four are left, so the send is refused.
        phone.tap("tv_giving");
        assertToast("礼物数量不足");
        // All of one gift goes to one user only.
        phone.tap("iv_all_m");
        phone.tap("tv_all_giving");
        phone.tap("确定");
        assertToast("全部送出只能指定一名用户送出哦~");
        // Tapping the host's head narrows the receivers to 阿星, and the four remaining roses go: 80
        // − 40 = 40.
        phone.tap("iv_homeowners_head");
        phone.tap("tv_all_giving");
        phone.tap("确定");
        assertShows("背包总价值：40");
        // The whole backpack to 阿星, then nothing is left to send.
        phone.tap("tv_clear_all");
        phone.tap("确定");
        assertShows("背包总价值：0");
        // The backpack is now empty, so no gift is selected and sending asks for one.
        phone.tap("tv_giving");
        assertToast("请先选择礼物");
        phone.tap("tv_clear_all");
        assertToast("暂无礼物送出");
        // 10 + 40 + 40 = 90: 阿星 received the whole backpack, matching its starting value.
        assertEquals(90, wallet(10002).get("charm").getAsInt());
        assertEquals(8800, coin(10001));
        assertTrue(chatShows("打赏 阿星\n棒棒糖(20金币)"));
    }

    /**
     * The box costs 100 (8800 to 8700), yet 阿星's charm grows by the prize's 20, not by the box's
     * price; the wait gives the box's result time to show.
     */
    @Test
    public void blindBoxOpensOnAPrize() {
        logIn();
        enter(101);
        RoomDevice.tapCalmly(phone, "iv_giving_gift");
        phone.tap("幸运盲盒");
        phone.tap("iv_homeowners_head");
        Touch.tap(phone, phone.find("1麦"));
        phone.tap("tv_giving");
        phone.waitMs(2500);
        assertEquals(8700, coin(10001));
        assertEquals(20, wallet(10002).get("charm").getAsInt());
        assertTrue(chatShows("给 阿星 开出\n棒棒糖(20金币)"));
    }

    /**
     * Four envelopes are seeded, so a fifth and sixth appear at indexes 4 and 5 as they are sent.
     */
    @Test
    public void sendingRedEnvelopes() {
        logIn();
        enter(101);
        tapTopMore();
        phone.tap("发红包");
        assertShows("金币余额:8800");
        // Confirm stays off below 10 coins; more than the balance asks to recharge.
        phone.type("et_total_price", "5");
        phone.type("et_total_num", "2");
        phone.tap("iv_confirm");
        // A total of 5 is below the 10-coin minimum, so confirm sends nothing and the count stays
        // at the seeded 4.
        assertEquals(4, packets().size());
        // 9000 exceeds the 8800 balance, which brings up the recharge prompt instead of sending.
        phone.type("et_total_price", "9000");
        phone.tap("iv_confirm");
        assertShows("余额不足，是否前往充值");
        phone.tap("取消");
        // A normal envelope with a password, then a 口令 one.
        phone.type("et_total_price", "100");
        phone.type("et_password", "1357");
        // tapAndReadBanner taps confirm and returns the text of the broadcast banner it brings up.
        assertEquals("RedEnvelope 红包来啦~ 小葡萄 在 小葡萄的房间 发出拼手气红包，快去抢红包吧！", tapAndReadBanner("iv_confirm"));
        assertToast("发送成功");
        JsonObject sent = packets().get(4).getAsJsonObject();
        // The password typed above makes this a locked envelope, lock 1; the balance falls by the
        // 100 total to 8700.
        assertEquals(1, sent.get("lock").getAsInt());
        assertEquals(2, sent.get("num").getAsInt());
        assertEquals(8700, coin(10001));
        tapTopMore();
        phone.tap("发红包");
        phone.tap("iv_switch");
        assertShows("口令红包");
        phone.type("et_total_price", "20");
        phone.type("et_total_num", "1");
        phone.type("et_password_1", "好运来");
        phone.tap("iv_confirm");
        assertToast("发送成功");
        // The 口令 envelope keeps its phrase as lock_pwd; 8700 − 20 = 8680.
        assertEquals("好运来", packets().get(5).getAsJsonObject().get("lock_pwd").getAsString());
        assertEquals(8680, coin(10001));
    }

    @Test
    public void aPointsEnvelopeIsAskedForAsOneAndSpendsNoGold() {
        logIn();
        // The balance is raised before entering so the dialog can offer 10000; after the refusal
        // it must still read 20000 and no packet may be added.
        wallet(10001).addProperty("coin", 20000);
        enter(101);
        tapTopMore();
        phone.tap("发红包");
        phone.tap("tv_switch");
        phone.type("et_total_price", "10000");
        phone.type("et_total_num", "1");
        phone.tap("iv_confirm");
        // The stand-in backend has no points envelopes and refuses them.
        assertToast("暂不支持积分红包");
        assertEquals(20000, coin(10001));
        assertEquals(4, packets().size());
        // Back to gold, the dialog shows the gold balance again.
        phone.tap("tv_switch");
        assertShows("金币余额:20000");
    }

    /**
     * Each grab adds its share to the balance: 8800 + 50 = 8850, + 20 = 8870, + 30 = 8900, while
     * the expired one adds nothing.
     */
    @Test
    public void grabbingRedEnvelopesAndTheirDetail() {
        logIn();
        enter(101);
        // 阿星's last share of 50.
        RoomDevice.tapCalmly(phone, "iv_red_envelope");
        // envelope(n) is the n-th child laid out in the list, so which envelope it is follows the
        // list's current order.
        Touch.tap(phone, envelope(0));
        assertShows("发了一个金币红包");
        RoomDevice.tapCalmly(phone, "iv_grab");
        assertShows("50金币");
        assertEquals(8850, coin(10001));
        // Its detail: all taken, both receivers.
        RoomDevice.tapCalmly(phone, "tv_get_detail");
        assertShows("阿星的红包");
        assertShows("共100金币");
        assertShows("已领取2/2个");
        assertShows("老树");
        phone.tap("iv_close");
        // 老树's envelope asks for its password.
        RoomDevice.tapCalmly(phone, "iv_red_envelope");
        Touch.tap(phone, envelope(0));
        RoomDevice.tapCalmly(phone, "iv_grab");
        assertToast("请输入密码");
        // A wrong password is refused and only 6688 opens 老树's envelope.
        phone.type("et_code", "1234");
        RoomDevice.tapCalmly(phone, "iv_grab");
        assertToast("红包密码错误");
        phone.type("et_code", "6688");
        RoomDevice.tapCalmly(phone, "iv_grab");
        assertShows("20金币");
        assertEquals(8870, coin(10001));
        phone.back();
        // 小橘's 口令 envelope: the phrase goes into the chat and is sent.
        RoomDevice.tapCalmly(phone, "iv_red_envelope");
        Touch.tap(phone, envelope(1));
        assertShows("口令：恭喜发财");
        RoomDevice.tapCalmly(phone, "iv_grab");
        // Grabbing a 口令 envelope only fills the chat input with the phrase; the share is paid once
        // tv_send posts it.
        assertEquals("恭喜发财", String.valueOf(((android.widget.TextView) phone.find("et_input")).getText()));
        RoomDevice.tapCalmly(phone, "tv_send");
        assertShows("30金币");
        assertTrue(chatShows("恭喜发财"));
        assertEquals(8900, coin(10001));
        phone.back();
        // 月亮船's envelope has expired.
        RoomDevice.tapCalmly(phone, "iv_red_envelope");
        Touch.tap(phone, envelope(1));
        RoomDevice.tapCalmly(phone, "iv_grab");
        assertEquals("月亮船", String.valueOf(((android.widget.TextView) phone.find("tv_title_1")).getText()));
        // An expired envelope shows its sender but no amount.
        assertNull(phone.find("tv_num"));
        RoomDevice.tapCalmly(phone, "tv_get_detail");
        assertShows("红包已过期");
        assertEquals(8900, coin(10001));
    }

    /**
     * One grab of 50 and one sent envelope of 30 in three shares; the history lists the first
     * under received and the second under the 发出 tab.
     */
    @Test
    public void redEnvelopeHistory() {
        logIn();
        enter(101);
        RoomDevice.tapCalmly(phone, "iv_red_envelope");
        Touch.tap(phone, envelope(0));
        RoomDevice.tapCalmly(phone, "iv_grab");
        phone.back();
        tapTopMore();
        phone.tap("发红包");
        phone.type("et_total_price", "30");
        phone.type("et_total_num", "3");
        phone.tap("iv_confirm");
        tapTopMore();
        phone.tap("红包明细");
        assertScreen("RedEnvelopeDetailActivity");
        assertShows("抢到阿星的红包");
        assertShows("+50金币");
        phone.tap("发出");
        assertShows("发出3个红包");
        assertShows("-30金币");
        Touch.tap(phone, phone.find("发出3个红包"));
        assertScreen("SingleRedEnvelopeDetailActivity");
        assertShows("红包发出到「小葡萄的房间」直播间");
        // The new envelope has had no time to be grabbed, so its detail shows no receivers.
        assertShows("无人领取该红包");
    }

    /**
     * Saving checks its inputs in a fixed order, a trigger gift, then the seats, then a QR image,
     * and each missing one gives its own toast.
     */
    @Test
    public void hostSetsUpTheGroupQrActivity() throws Exception {
        logIn();
        enter(101);
        tapTopMore();
        phone.tap("全麦加群");
        assertScreen("RoomAddGroupActivity");
        phone.tap("tv_save");
        assertToast("请选择触发礼物");
        phone.tap("tv_select_gift");
        Touch.tap(phone, phone.find("跑车(1000金币)"));
        phone.tap("tv_confirm");
        assertShows("跑车(1000金币)");
        phone.tap("tv_save");
        assertToast("请选择收到触发礼物的麦位");
        phone.tap("tv_select_wheat");
        phone.tap("tv_all_select");
        phone.tap("tv_confirm");
        assertShows("全部麦位");
        phone.tap("tv_save");
        assertToast("请上传二维码");
        phone.tap("iv_image");
        phone.tap("从相册选择");
        // PICTURE, an image from the app's resources, is picked from the gallery and confirmed
        // through the crop screen.
        phone.pick(PICTURE);
        phone.tap("menu_crop");
        phone.tap("tv_switch_1");
        phone.tap("tv_save");
        assertToast("保存成功");
        assertScreen("RoomIndexActivity");
        // gift_id 3 is 跑车, the nine entries come from 全部麦位, status 1 follows tv_switch_1, and the
        // image path points to the uploaded file.
        JsonObject activity = phone.backend.state.getAsJsonObject("ewm_activities").getAsJsonObject("101");
        assertEquals(3, activity.get("gift_id").getAsInt());
        assertEquals(9, activity.getAsJsonArray("wheat").size());
        assertEquals(1, activity.get("status").getAsInt());
        assertTrue(activity.get("img_url").getAsString().contains("files/image_"));
        // The room shows the running activity.
        assertTrue(phone.find("cl_add_group").isShown());
        assertShows("送全麦进群");
    }

    /**
     * Room 102 already runs an activity; unlocking it gifts all seats for 20 coins, 8800 − 20 =
     * 8780, of which 阿星 gets a rose's 10 charm.
     */
    @Test
    public void unlockingTheGroupQrByGiftingAllSeats() {
        logIn();
        enter(102);
        assertTrue(phone.find("cl_add_group").isShown());
        RoomDevice.tapCalmly(phone, "cl_add_group");
        assertShows("全麦赠送（20金币）");
        phone.tap("tv_open");
        assertShows("保存并打开微信");
        assertEquals(8780, coin(10001));
        assertEquals(10, wallet(10002).get("charm").getAsInt());
        assertTrue(chatShows("打赏 阿星\n玫瑰(10金币)"));
        // Without the storage permission the user is told to take a screenshot.
        phone.deny(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.deny(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        phone.tap("tv_open");
        assertToast("您拒绝了权限。请手动截图后打开微信扫一扫");
    }

    // ---- helpers (as RoomJobsTest enters a room and reads its state)

    private static final File PICTURE = new File("src/main/res/mipmap-xxhdpi/ic_save_icon.png");

    /** The n-th envelope of the room's red envelope list. */
    private View envelope(int n) {
        // getChildAt only sees rows that are laid out, so n counts visible rows from the top.
        return ((androidx.recyclerview.widget.RecyclerView) phone.find("recycler_view")).getChildAt(n);
    }

    private JsonArray packets() {
        // The backend's full envelope list, seeded ones included.
        return phone.backend.state.getAsJsonArray("red_packets");
    }

    /**
     * Balances here fit an int and are compared with int literals.
     */
    private int coin(int userId) {
        return wallet(userId).get("coin").getAsInt();
    }

    /**
     * The third argument sets the seat, so the message carries where the sender sits; the avatar
     * is left empty.
     */
    private static RoomDetailModel.UserInfoBean user(int id, String nickname, int wheat) {
        RoomDetailModel.UserInfoBean user = new RoomDetailModel.UserInfoBean();
        user.setUser_id(id);
        user.setNickname(nickname);
        user.setWheat(wheat);
        user.setAvatar("");
        return user;
    }

    private boolean chatShows(String shown) {
        // Searches every chat row currently in the view tree for the text.
        return hasText(room().roomMainFragment.recyclerView, shown);
    }

    private JsonObject wallet(int userId) {
        return phone.backend.state.getAsJsonObject("wallets").getAsJsonObject(String.valueOf(userId));
    }

    /**
     * Seat 0 stands for the host, kept apart from the numbered seats; a seat number with no entry
     * gives null.
     */
    private JsonObject seatState(int roomId, int wheat) {
        JsonObject rs = phone.backend.state.getAsJsonObject("room_states").getAsJsonObject(String.valueOf(roomId));
        if (wheat == 0) return rs.getAsJsonObject("host");
        for (JsonElement seat : rs.getAsJsonArray("seats")) {
            if (seat.getAsJsonObject().get("wheat").getAsInt() == wheat) return seat.getAsJsonObject();
        }
        return null;
    }
}
