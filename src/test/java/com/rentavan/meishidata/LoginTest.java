/*
 * Robolectric tests of the login screen: empty fields refused by toasts before any request, a good
 * login opening home with the brand kept in MyApplication and the account saved in user_data, a
 * wrong password showing the server's message while the screen stays, and a saved account logging
 * in by itself on a plain launch but not when launched with type 1.
 */
package com.rentavan.meishidata;

import static com.rentavan.meishidata.AppDriver.launch;
import static com.rentavan.meishidata.AppDriver.login;
import static com.rentavan.meishidata.AppDriver.next;
import static com.rentavan.meishidata.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.rentavan.meishidata.activity.LoginActivity;
import com.rentavan.meishidata.activity.MainActivity;
import com.rentavan.meishidata.activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emptyAccountOrPasswordIsRefusedWithItsToast() {
        LoginActivity login = launch(0);
        login.findViewById(R.id.btn_login).performClick();
        // The account is checked first, so with both fields empty only the account toast shows.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_username)).setText("zhang");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so validation stopped before any login request.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void goodAccountOpensHomeAndIsSaved() {
        MainActivity main = login("zhang", "123456");
        assertEquals("京味楼", MyApplication.getBrand().getBrand().getName());
        assertEquals("京味楼", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // The account name is saved as typed under "username" in user_data.
        assertEquals("zhang", main.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("username", null));
        String saved = main.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("password", null);
        // The saved password must be non-empty and must not contain the typed password as plain
        // text.
        assertFalse(saved.isEmpty() || saved.contains("123456"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = launch(0);
        ((EditText) login.findViewById(R.id.et_username)).setText("zhang");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the login screen open and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // After the refused request the button shows its normal login label.
        assertEquals("登  录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void savedAccountLogsInByItselfUnlessTypeIsOne() {
        // A login with the second account first saves that account.
        login("li", "654321");
        LoginActivity switchUser = launch(1);
        // Launched with type 1, as the picker's change-user path does, the account field is empty
        // and no login starts.
        assertEquals("", ((EditText) switchUser.findViewById(R.id.et_username)).getText().toString());
        // Clearing the kept brand shows that the plain launch loads it again by itself.
        MyApplication.setBrand(null);
        LoginActivity start = launch(0);
        waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        next(start, MainActivity.class);
        // The automatic login used the saved second account, so its brand is now kept.
        assertEquals("蜀香园", MyApplication.getBrand().getBrand().getName());
        assertTrue(start.isFinishing());
        // The type-1 launch never started home.
        assertNull(shadowOf(switchUser).getNextStartedActivity());
    }
}
