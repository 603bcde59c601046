package com.telvero.buding.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.RoomDevice;
import com.telvero.buding.host.Touch;
import com.telvero.buding.utils.JoinRoomUtils;

import org.junit.Test;

/** Gifts and red envelopes in a room (G1-G9) and the 全麦加群 QR activity (R24, R25), in room 101 (10001's, 阿星 on seat 1). */
public class GiftJobsTest extends PhoneTest {

    @Test
    public void sendingAGiftToTheSeatsAndTheHost() {
        logIn();
        enter(101);
        RoomDevice.tapCalmly(phone, "iv_giving_gift");
        assertShows("8800");
        // Too dear for the balance: the app says so before asking.
        Touch.tap(phone, phone.find("城堡"));
        phone.tap("tv_giving");
        assertToast("余额不足");
        // 玫瑰 to 阿星 on seat 1 alone (the host's head is picked at first).
        Touch.tap(phone, phone.find("玫瑰"));
        phone.tap("iv_homeowners_head");
        Touch.tap(phone, phone.find("1麦"));
        phone.tap("tv_giving");
        assertEquals(8790, wallet(10001).get("coin").getAsInt());
        assertEquals(10, wallet(10002).get("charm").getAsInt());
        assertEquals(10, seatState(101, 1).get("charm").getAsInt());
        assertTrue(chatShows("打赏 阿星\n玫瑰(10金币)"));
        assertShows("8790");
    }

    // ---- helpers (as RoomJobsTest enters a room and reads its state)

    private void enter(int roomId) {
        JoinRoomUtils.joinRoom((BaseActivity) phone.top(), roomId, "", "");
        phone.settle();
    }

    private RoomIndexActivity room() {
        return (RoomIndexActivity) phone.top();
    }

    private boolean chatShows(String shown) {
        return hasText(room().roomMainFragment.recyclerView, shown);
    }

    private static boolean hasText(View view, String shown) {
        if (view instanceof android.widget.TextView && shown.equals(String.valueOf(((android.widget.TextView) view).getText()))) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), shown)) return true;
            }
        }
        return false;
    }

    private JsonObject wallet(int userId) {
        return phone.backend.state.getAsJsonObject("wallets").getAsJsonObject(String.valueOf(userId));
    }

    private JsonObject seatState(int roomId, int wheat) {
        JsonObject rs = phone.backend.state.getAsJsonObject("room_states").getAsJsonObject(String.valueOf(roomId));
        if (wheat == 0) return rs.getAsJsonObject("host");
        for (JsonElement seat : rs.getAsJsonArray("seats")) {
            if (seat.getAsJsonObject().get("wheat").getAsInt() == wheat) return seat.getAsJsonObject();
        }
        return null;
    }
}
