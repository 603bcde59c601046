package com.telvero.buding.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.host.RoomDevice;
import com.telvero.buding.host.Touch;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.GuessingMsgModel;
import com.telvero.buding.utils.JoinRoomUtils;

import org.junit.Test;

/** The room games, opened from the banners of the seeded room 101 (owned by 10001). */
public class GameJobsTest extends RoomTest {

    @Test
    public void smashEggsChargesAndCreditsTheWallet() {
        openGame("sd");
        assertShows("(20元宝)");
        assertShows("(200元宝)");
        // The prize list shows each prize's name and price.
        RoomDevice.tapCalmly(phone, "iv_gift_list");
        assertWhole("tv_name");
        assertWhole("tv_price");
        RoomDevice.tapCalmly(phone, "iv_close");
        // The 扭蛋 page beside it is opened, then left.
        Touch.swipe(phone, phone.find("tv_balance"), "left");
        Touch.swipe(phone, phone.find("tv_balance"), "right");
        long before = coin(10001);
        RoomDevice.tapCalmly(phone, "view_1");
        long won = Long.parseLong(text("tv_total_price"));
        assertEquals(before - 20 + won, coin(10001));
        // Again, the same draw from the result dialog.
        RoomDevice.tapCalmly(phone, "iv_continue");
        long wonAgain = Long.parseLong(text("tv_total_price"));
        assertEquals(before - 40 + won + wonAgain, coin(10001));
        assertEquals(2, plays("egg/mh"));
        RoomDevice.tapCalmly(phone, "iv_close");
        // Draws go on after 继续, and the page turned to shows the balance they left.
        RoomDevice.tapCalmly(phone, "view_1");
        assertEquals(3, plays("egg/mh"));
        RoomDevice.tapCalmly(phone, "iv_close");
        assertEquals(String.valueOf(coin(10001)), text("tv_balance"));
        Touch.swipe(phone, phone.find("tv_balance"), "left");
        assertEquals(String.valueOf(coin(10001)), text("tv_balance"));
        Touch.swipe(phone, phone.find("tv_balance"), "right");
        // The luck ranking lists the player's prizes.
        RoomDevice.tapCalmly(phone, "iv_ranking");
        assertEquals("小葡萄", text("tv_name"));
    }

    @Test
    public void gashaponNormalAndSenior() {
        openGame("nd");
        assertShows("20金币/次");
        long before = coin(10001);
        RoomDevice.tapCalmly(phone, "view_1");
        long won = Long.parseLong(text("tv_total_price"));
        assertEquals(before - 20 + won, coin(10001));
        RoomDevice.tapCalmly(phone, "iv_close");
        // The draw record lists today's spending.
        RoomDevice.tapCalmly(phone, "iv_record");
        assertShows("今日消耗\n20");
        RoomDevice.tapCalmly(phone, "iv_close");
        // The senior pool: a hundred draws cost more than the balance.
        RoomDevice.tapCalmly(phone, "gachaswitch");
        assertShows("200金币/次");
        long now = coin(10001);
        RoomDevice.tapCalmly(phone, "view_3");
        assertToast("余额不足");
        assertEquals(now, coin(10001));
        // A 跑车 (a prize marked for notice) is announced to every room.
        pool("gashapon_senior/nd").add("rewards", JsonParser.parseString("[10]"));
        assertEquals("小葡萄 用 高级扭蛋 抽到了 (image)跑车 x1", tapAndReadBanner("view_1"));
        assertEquals(1, plays("gashapon_senior/nd"));
        assertEquals(now - 200 + Long.parseLong(text("tv_total_price")), coin(10001));
        // The record ticker follows the pool: the senior pool's two records, then the normal one's.
        phone.tap("iv_close");
        RoomDevice.tapCalmly(phone, "view_1");
        phone.tap("iv_close");
        phone.tap("gachaswitch");
        JsonObject first = phone.backend.state.getAsJsonArray("game_plays").get(0).getAsJsonObject().getAsJsonArray("rewards").get(0).getAsJsonObject();
        assertTrue(hasText(phone.find("tv_tip"), "小葡萄 抽到了 " + first.get("name").getAsString() + "x1"));
    }

    @Test
    public void luckyWheelSpins() {
        openGame("xydzp");
        assertShows("(20元宝)");
        long before = coin(10001);
        JsonElement rewards = pool("egg/sdcdj").get("rewards");
        pool("egg/sdcdj").add("rewards", JsonParser.parseString("[11]"));
        assertEquals("小葡萄 用 幸运转盘 抽到了 (image)一生一世 x1", tapAndReadBanner("view_1"));
        phone.waitMs(8000);
        long won = Long.parseLong(text("tv_total_price"));
        assertEquals(before - 20 + won, coin(10001));
        assertEquals(1, plays("egg/sdcdj"));
        // Again from the result dialog; the wheel still spins after it.
        RoomDevice.tapCalmly(phone, "iv_continue");
        RoomDevice.tapCalmly(phone, "iv_close");
        pool("egg/sdcdj").add("rewards", rewards);
        RoomDevice.tapCalmly(phone, "view_3");
        assertEquals(3, plays("egg/sdcdj"));
        phone.waitMs(8000);
        RoomDevice.tapCalmly(phone, "iv_close");
        // The history lists the plays, the luck ranking the player; both fit the screen, titles and close included.
        RoomDevice.tapCalmly(phone, "iv_ranking");
        assertShows("今日消耗\n2040");
        assertWhole("tv_title_1");
        RoomDevice.tapCalmly(phone, "iv_close");
        RoomDevice.tapCalmly(phone, "iv_record");
        assertEquals("小葡萄", text("tv_name"));
        assertWhole("iv_close");
    }

    @Test
    public void startAMoraPk() {
        openGame("cq");
        assertShows("账户余额：8800");
        // A custom stake out of bounds, then above the balance.
        RoomDevice.tapCalmly(phone, "tv_3");
        phone.type("et_num", "5");
        RoomDevice.tapCalmly(phone, "tv_confirm");
        assertToast("低于最小数值");
        phone.type("et_num", "20000");
        RoomDevice.tapCalmly(phone, "tv_confirm");
        assertToast("高于最大数值");
        phone.type("et_num", "9000");
        RoomDevice.tapCalmly(phone, "tv_confirm");
        RoomDevice.tapCalmly(phone, "iv_mora");
        assertToast("余额不足");
        assertEquals(8800, coin(10001));
        // Scissors for 100.
        RoomDevice.tapCalmly(phone, "iv_2");
        RoomDevice.tapCalmly(phone, "tv_2");
        RoomDevice.tapCalmly(phone, "iv_mora");
        assertToast("发起成功");
        assertEquals(8700, coin(10001));
        // The list shows it; the user can't take up the own PK.
        assertShows("小葡萄发起 100金币 的猜拳");
        RoomDevice.tapCalmly(phone, Touch.inRow(phone, "小葡萄发起", "iv_pk"));
        assertToast("您不能和自己PK");
        // Every room's chat shows a new PK; 阿星's, started in another room, is accepted from its row.
        phone.back();
        assertShows("小葡萄\n发起 100金币 的猜拳");
        RoomDevice.otherPhoneSends(phone, "buding_10002", "buding_broadcast", new Gson().toJson(new CustomMessageModel("FULL_MSG_CQ",
                new Gson().toJson(new GuessingMsgModel("阿星", 100, "1", 10002)))));
        RoomDevice.tapCalmly(phone, Touch.inRow(phone, "阿星\n发起", "iv_pk"));
        assertShows("消耗100金币");
    }

    @Test
    public void acceptAMoraPk() {
        openGame("cq");
        RoomDevice.tapCalmly(phone, "tv_mora_list");
        assertShows("阿星发起 100金币 的猜拳");
        RoomDevice.tapCalmly(phone, Touch.inRow(phone, "阿星发起", "iv_pk"));
        assertShows("消耗100金币");
        assertShows("本场胜利可获得 200金币");
        // 布 against the seeded 石头: a win pays twice the stake.
        RoomDevice.tapCalmly(phone, "iv_button_3");
        RoomDevice.tapCalmly(phone, "iv_mora");
        phone.waitMs(2500);
        assertShows("你赢了200金币");
        assertEquals(8900, coin(10001));
        assertEquals(200, coin(10002));
        // The record lists it.
        RoomDevice.tapCalmly(phone, "iv_record");
        assertShows("赢了");
        assertShows("+200金币");
    }

    @Test
    public void allServerMoraBetting() {
        openGame("qmcq");
        assertShows("距离出拳还有");
        assertShows("金币余额：8800");
        RoomDevice.tapCalmly(phone, "tv_coin_10");
        assertToast("请先选择胜方");
        RoomDevice.tapCalmly(phone, "tv_select_1");
        // The sides not picked get a border, not a fill over their text.
        assertEquals(null, ((android.graphics.drawable.GradientDrawable) phone.find("tv_select_2").getBackground()).getColor());
        RoomDevice.tapCalmly(phone, "tv_coin_100");
        assertToast("已投入100金币");
        assertShows("金币余额：8700");
        assertEquals(8700, coin(10001));
        assertShows("蓝方胜\n100金币");
        // The round's time runs out: the app's countdown reads it, the backend settles it and pushes
        // the result to the room, and the app shows it.
        JsonArray rounds = phone.backend.state.getAsJsonArray("all_mora");
        JsonObject round = rounds.get(rounds.size() - 1).getAsJsonObject();
        round.getAsJsonObject("info").addProperty("time", System.currentTimeMillis() / 1000 - 1);
        phone.waitMs(60_000);
        int win = round.get("win_type").getAsInt();
        int prize = win == 1 ? 200 : 0;
        assertEquals(8700 + prize, coin(10001));
        assertShows("蓝方:100金币");
        assertShows("+" + prize);
        ImageView badge = (ImageView) phone.find("iv_status");
        assertEquals(win == 0 ? R.mipmap.ic_all_mora_icon_14 : win == 1 ? R.mipmap.ic_all_mora_icon_13 : R.mipmap.ic_all_mora_icon_12,
                shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertShows("金币余额：" + (8700 + prize));
    }

    // ---- helpers

    /** Logs in, enters room 101 and taps the room banner of this game. */
    private void openGame(String code) {
        logIn();
        JoinRoomUtils.joinRoom((BaseActivity) phone.top(), 101, "", "");
        phone.settle();
        JsonArray banners = phone.backend.state.getAsJsonArray("room_banners");
        int at = 0;
        while (!banners.get(at).getAsJsonObject().get("url").getAsString().equals(code)) at++;
        RoomMainFragment main = room().roomMainFragment;
        main.bannerLayout.getViewPager().setCurrentItem(at, false);
        phone.settle();
        RoomDevice.tapCalmly(phone, main.bannerLayout);
    }

    private String text(String id) {
        View view = phone.find(id);
        assertTrue("no " + id, view instanceof TextView);
        return String.valueOf(((TextView) view).getText());
    }

    private JsonObject pool(String game) {
        return phone.backend.state.getAsJsonObject("game_pools").getAsJsonObject(game);
    }

    private long coin(int userId) {
        return phone.backend.state.getAsJsonObject("wallets").getAsJsonObject(String.valueOf(userId)).get("coin").getAsLong();
    }

    /** How many plays the backend keeps of this game. */
    private int plays(String game) {
        int n = 0;
        for (JsonElement play : phone.backend.state.getAsJsonArray("game_plays")) {
            if (play.getAsJsonObject().get("game").getAsString().equals(game)) n++;
        }
        return n;
    }
}
