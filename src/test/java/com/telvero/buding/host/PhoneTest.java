package com.telvero.buding.host;

import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Base of the job tests: each test runs the app from its start on the stand-ins. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PhoneTest {

    /** The seeded account of stubs/server/data.json. */
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected Phone phone;

    @Before
    public void startApp() throws IOException {
        phone = Phone.start();
    }

    @After
    public void stopApp() {
        if (phone != null) phone.stop();
    }

    /** First run: accepts the privacy agreement and lets the splash count down to the login screen. */
    protected void agree() {
        phone.tap("tv_confirm");
        phone.waitMs(4500);
    }

    /** Accepts the agreement and logs in with phone + password; ends on the main screen. */
    protected void logIn(String mobile, String password) {
        agree();
        phone.type("et_mobile", mobile);
        phone.tap("iv_agreement");
        phone.tap("tv_login_way_switch");
        phone.type("et_password", password);
        phone.tap("bt_login");
        phone.takeToasts();
    }

    protected void logIn() {
        logIn(MOBILE, PASSWORD);
    }

    protected void assertScreen(String activity) {
        String shown = phone.top() == null ? "none" : phone.top().getClass().getSimpleName();
        assertTrue("on " + shown + ", expected " + activity, activity.equals(shown));
    }

    protected void assertShows(String text) {
        List<String> texts = phone.texts();
        assertTrue("screen does not show \"" + text + "\": " + texts,
                texts.stream().anyMatch(shown -> shown.contains(text)));
    }

    protected void assertToast(String text) {
        List<String> toasts = phone.takeToasts();
        assertTrue("no toast \"" + text + "\": " + toasts, toasts.contains(text));
    }

    /** The view with this id (or text) is wholly in sight, and a text view's text fits its width. */
    protected void assertWhole(String target) {
        View view = phone.find(target);
        Rect seen = new Rect();
        assertTrue(target, view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            assertTrue(target, text.getPaint().measureText(String.valueOf(text.getText())) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
        }
    }

    /** What the phone's clipboard holds. */
    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }
}
