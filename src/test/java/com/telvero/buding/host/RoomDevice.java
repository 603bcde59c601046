package com.telvero.buding.host;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The device parts the room jobs need beyond Phone and Touch: the user's pause between taps (the
 * app's anti-spam checks read the wall clock), and the other phones, which reach this one only
 * through the IM and the backend.
 */
public final class RoomDevice {

    private static long lastTap;

    private RoomDevice() {
    }

    /** The user taps this view after a short pause since the last such tap (wall clock). */
    public static void tapCalmly(Phone phone, View view) {
        Touch.pause(1100 - (System.currentTimeMillis() - lastTap));
        Touch.tap(phone, view);
        lastTap = System.currentTimeMillis();
    }

    /** The user taps the view with this id name or text after a short pause. */
    public static void tapCalmly(Phone phone, String target) {
        View view = phone.find(target);
        if (view == null) throw new IllegalArgumentException("nothing to tap: " + target);
        while (view != null && !view.hasOnClickListeners() && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        tapCalmly(phone, view != null ? view : phone.find(target));
    }

    /**
     * Another user's phone sends a text, or one of the app's custom messages (JSON), into this IM
     * group, or a text to this phone's user when the group is null: it logs in to the IM as that
     * user, joins and sends; this phone's user is logged in again before delivery, as each phone
     * keeps its own login.
     */
    public static void otherPhoneSends(Phone phone, String otherImId, String groupId, String message) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.getLoginUser();
        im.login(otherImId, "sig", null);
        if (groupId == null) {
            im.sendC2CTextMessage(message, me, null);
        } else {
            im.joinGroup(groupId, "", null);
            if (message.startsWith("{")) {
                im.sendGroupCustomMessage(message.getBytes(StandardCharsets.UTF_8), groupId, 2, null);
            } else {
                im.sendGroupTextMessage(message, groupId, 2, null);
            }
        }
        im.login(me, "sig", null);
        phone.settle();
    }

    /**
     * Another user's phone sends one of a gift (by its name) to the host of a room through the
     * backend, as that user's app would with its own login: the room's seats and heat take it, and
     * an animated gift's banner comes to every open room.
     */
    public static void otherPhoneGives(Phone phone, int userId, String roomId, String giftName) {
        JsonObject state = phone.backend.state;
        String giftId = null;
        String host = null;
        for (JsonElement gift : state.getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("name").getAsString().equals(giftName)) giftId = gift.getAsJsonObject().get("id").getAsString();
        }
        for (JsonElement room : state.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("room_id").getAsString().equals(roomId)) host = room.getAsJsonObject().get("user_id").getAsString();
        }
        if (giftId == null || host == null) throw new IllegalArgumentException("no gift " + giftName + " or no room " + roomId);
        if (!state.has("tokens")) state.add("tokens", new JsonObject());
        state.getAsJsonObject("tokens").addProperty("other" + userId, userId);
        JsonObject answer;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(phone.backend.url() + "gift/room_gift_send").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(("token=other" + userId + "&room_id=" + roomId + "&gift_id=" + giftId + "&gift_num=1&get_ids="
                    + URLEncoder.encode("{\"0\":" + host + "}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            answer = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (answer.get("code").getAsInt() != 200) throw new IllegalStateException(answer.get("msg").getAsString());
        phone.settle();
    }
}
