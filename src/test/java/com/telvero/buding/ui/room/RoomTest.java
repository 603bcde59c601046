package com.telvero.buding.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.host.Phone;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.host.RoomDevice;
import com.telvero.buding.host.Touch;
import com.telvero.buding.utils.JoinRoomUtils;

import java.util.List;

/** What the room tests share: entering a room, its screen and menu, and the backend's room state. */
public abstract class RoomTest extends PhoneTest {

    void enter(int roomId) {
        JoinRoomUtils.joinRoom((BaseActivity) phone.top(), roomId, "", "");
        phone.settle();
    }

    static boolean hasText(View view, String shown) {
        if (view instanceof android.widget.TextView && shown.equals(String.valueOf(((android.widget.TextView) view).getText()))) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), shown)) return true;
            }
        }
        return false;
    }

    RoomIndexActivity room() {
        return (RoomIndexActivity) phone.top();
    }

    /** The room menu at the top (the fragment has a view with the same id). */
    void tapTopMore() {
        RoomDevice.tapCalmly(phone, room().findViewById(R.id.iv_room_more));
    }

    /**
     * The user taps this view (after a pause, as the games' anti-spam wants) and reads the server-wide
     * banner that slides in over the room in answer; "" when none comes.
     */
    String tapAndReadBanner(String target) {
        Touch.pause(1100);
        phone.find(target).performClick();
        String shown = "";
        for (int i = 0; i < 1000 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Touch.pause(2);
            if (room().topGivingView != null) shown = bannerText();
        }
        phone.settle();
        return shown;
    }

    /** The server-wide banner's text as it reads, a picture in it as "(image)". */
    String bannerText() {
        return Phone.shown(((TextView) room().topGivingView.findViewById(R.id.tv_content)).getText());
    }

    void assertMenu(String... items) {
        List<String> texts = phone.texts();
        int from = texts.indexOf(items[0]);
        assertTrue("menu " + texts, from >= 0 && from + items.length <= texts.size());
        assertEquals(java.util.Arrays.asList(items), texts.subList(from, from + items.length));
    }

    JsonObject roomState(int roomId) {
        return phone.backend.state.getAsJsonObject("room_states").getAsJsonObject(String.valueOf(roomId));
    }

    JsonObject roomOf(int roomId) {
        for (JsonElement room : phone.backend.state.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("room_id").getAsInt() == roomId) return room.getAsJsonObject();
        }
        return null;
    }

    List<Integer> online(int roomId) {
        List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement id : roomOf(roomId).getAsJsonArray("online")) ids.add(id.getAsInt());
        return ids;
    }
}
