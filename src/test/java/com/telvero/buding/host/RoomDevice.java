package com.telvero.buding.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The device parts the room jobs need beyond Phone and Touch: the user's pause between taps (the
 * app's anti-spam checks read the wall clock), the permission settings and prompt, and the other
 * phones in a room, which reach this one only through the IM group.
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

    /** The user turns this permission off in the phone's settings. */
    public static void revoke(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
    }

    public static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /** The system's permission prompt now on screen is answered: turned down unless granted meanwhile. */
    public static void answerPermissionPrompt(Phone phone) {
        Activity asking = phone.top();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        if (request == null) throw new IllegalStateException("no permission prompt on " + asking);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = asking.checkSelfPermission(request.requestedPermissions[i]);
        }
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        phone.settle();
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

    /** Another user's phone sends a text to this IM group, as in otherPhoneSends. */
    public static void otherPhoneSendsText(Phone phone, String otherImId, String groupId, String text) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.getLoginUser();
        im.login(otherImId, "sig", null);
        im.joinGroup(groupId, "", null);
        im.sendGroupTextMessage(text, groupId, 2, null);
        im.login(me, "sig", null);
        phone.settle();
    }
}
