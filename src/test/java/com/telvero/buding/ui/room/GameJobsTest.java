package com.telvero.buding.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.RoomDevice;
import com.telvero.buding.utils.JoinRoomUtils;

import org.junit.Test;

/** The room games (R28, GM1-GM6), opened from the banners of the seeded room 101 (owned by 10001). */
public class GameJobsTest extends PhoneTest {

    @Test
    public void smashEggsChargesAndCreditsTheWallet() {
        openGame("sd");
        assertShows("(20元宝)");
        assertShows("(200元宝)");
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
        assertEquals(String.valueOf(coin(10001)), text("tv_balance"));
        // The luck ranking lists the player's prizes.
        RoomDevice.tapCalmly(phone, "iv_ranking");
        assertEquals("小葡萄", text("tv_name"));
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
        RoomDevice.tapCalmly(phone, main.bannerLayout);
    }

    private RoomIndexActivity room() {
        return (RoomIndexActivity) phone.top();
    }

    private String text(String id) {
        View view = phone.find(id);
        assertTrue("no " + id, view instanceof TextView);
        return String.valueOf(((TextView) view).getText());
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

    private JsonObject wallet(int userId) {
        return phone.backend.state.getAsJsonObject("wallets").getAsJsonObject(String.valueOf(userId));
    }
}
