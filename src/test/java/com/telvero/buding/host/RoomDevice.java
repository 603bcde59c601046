package com.telvero.buding.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
     * A square photo in the phone's gallery, one colour. (Square: the crop screen then keeps it as
     * it is; writing a re-cropped picture through a content stream needs java.io opened to
     * Robolectric on this JVM.)
     */
    public static File photo(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The user picks this file in the gallery and confirms the crop screen that follows. */
    public static void pickAndCrop(Phone phone, File file) throws IOException {
        phone.pick(file);
        Activity crop = phone.top();
        if (!crop.getClass().getSimpleName().equals("UCropActivity")) {
            throw new IllegalStateException("no crop screen: " + crop);
        }
        // The crop screen loads and later saves the picture on background threads.
        UCropView view = crop.findViewById(crop.getResources().getIdentifier("ucrop", "id", crop.getPackageName()));
        waitUntil(phone, () -> view.getCropImageView().getDrawable() != null);
        shadowOf(crop).clickMenuItem(crop.getResources().getIdentifier("menu_crop", "id", crop.getPackageName()));
        waitUntil(phone, () -> phone.top() != crop);
    }

    private static void waitUntil(Phone phone, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            phone.settle();
            if (done.getAsBoolean()) {
                phone.settle();
                return;
            }
            pause(50);
        }
        throw new IllegalStateException("the screen did not get there: " + phone.top());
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
