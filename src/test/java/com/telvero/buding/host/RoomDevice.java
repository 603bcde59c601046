package com.telvero.buding.host;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

/**
 * The device parts the room jobs need beyond Phone and Touch: the user's pause between taps (the
 * app's anti-spam checks read the wall clock), and the other phones, which reach this one only
 * through the IM.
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
}
