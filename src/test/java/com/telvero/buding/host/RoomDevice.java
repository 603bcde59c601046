package com.telvero.buding.host;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

/**
 * The device parts the room jobs need beyond Phone: a long press, a tap on one view when several
 * share its id, the user's pause between taps (the app's anti-spam checks read the wall clock),
 * and the other phones in a room, which reach this one only through the IM group.
 */
public final class RoomDevice {

    private static long lastTap;

    private RoomDevice() {
    }

    /** The user taps this view. */
    public static void tap(Phone phone, View view) {
        view.performClick();
        phone.settle();
    }

    /** The user taps this view after a short pause since the last such tap (wall clock). */
    public static void tapCalmly(Phone phone, View view) {
        pause(1100 - (System.currentTimeMillis() - lastTap));
        tap(phone, view);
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

    /** The user holds a finger on this view. */
    public static void longPress(Phone phone, View view) {
        view.performLongClick();
        phone.settle();
    }

    /** Real time passes (the user waits before the next tap). */
    public static void pause(long ms) {
        if (ms <= 0) return;
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Another user's phone sends a custom message to this IM group: it logs in to the IM as that
     * user, joins and sends; this phone's user is logged in again before delivery, as each phone
     * keeps its own login.
     */
    public static void otherPhoneSends(Phone phone, String otherImId, String groupId, String json) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.getLoginUser();
        im.login(otherImId, "sig", null);
        im.joinGroup(groupId, "", null);
        im.sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId, 2, null);
        im.login(me, "sig", null);
        phone.settle();
    }
}
