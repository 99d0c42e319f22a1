package com.rentavan.meishidata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;

import com.rentavan.meishidata.activity.LoginActivity;
import com.rentavan.meishidata.activity.MainActivity;
import com.rentavan.meishidata.activity.SingleShopActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.Backend;
import standin.DeviceKeyStore;

/** Starts the app as Android would, on the stand-in backend, and follows the intents it starts. */
public final class AppDriver {

    public static LoginActivity launch(int type) {
        Backend.start();
        DeviceKeyStore.install();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (type != 0) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Logs in through the launcher activity and opens the home screen it starts. */
    public static MainActivity login(String user, String password) {
        LoginActivity login = launch(0);
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks that each view is laid out with a height, on the screen and not pushed below it. */
    public static void assertLaidOut(Activity activity, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] place = new int[2];
        for (int id : ids) {
            View view = activity.findViewById(id);
            view.getLocationInWindow(place);
            assertTrue(activity.getResources().getResourceEntryName(id), view.getHeight() > 0
                    && place[1] + view.getHeight() <= activity.getWindow().getDecorView().getHeight());
        }
    }

    /** Taps the branch that home selects, the third, and opens its screen. */
    public static SingleShopActivity openThirdBranch(MainActivity main) {
        Gallery gallery = main.findViewById(R.id.page_branch);
        gallery.performItemClick(gallery.getSelectedView(), 2, 2);
        return next(main, SingleShopActivity.class);
    }

    /** Runs the main looper until the condition holds, while requests are answered. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** Starts the activity that the given one has asked for, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
