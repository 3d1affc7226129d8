/*
 * Drives sign-in from the home screen in SMS-code mode with its 60-second countdown, in password
 * mode, and when the server no longer accepts the stored session. The tests read issued codes from
 * the backend and check what SpUtils stores under token, userId and user. Countdown time is
 * advanced on the paused main looper instead of waiting in real time.
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldelin.kama.net.DialogActivity;
import com.soldelin.kama.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class LoginTest extends AppCase {

    /**
     * The home user button must still show the sign-in label, meaning no user is stored, before
     * its tap toasts a prompt and starts LoginActivity.
     */
    private LoginActivity openLogin(Activity home) {
        assertEquals("登录", text(home, R.id.main_user));
        click(home, R.id.main_user);
        assertEquals("请登录您的账号", toast());
        return next(home, LoginActivity.class);
    }

    @Test
    public void aNewNumberSignsInWithTheTextedCode() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = openLogin(home.get());
        EditText account = login.findViewById(R.id.account);
        TextView getCode = login.findViewById(R.id.getCode);
        account.setText("1391234");
        click(getCode);
        // A 7-digit number fails the phone format check on the device, and the null SMS code
        // confirms that no request reached the backend.
        assertEquals("请输入正确的手机号", toast());
        assertNull(backend.smsCode("1391234"));

        account.setText("13912345678");
        // Once 11 digits are entered, the code button turns to the opaque colour 0xFF00CA84.
        assertEquals(0xFF00CA84, getCode.getCurrentTextColor());
        click(getCode);
        until(() -> "60S".contentEquals(getCode.getText()));
        assertFalse(getCode.isEnabled());
        // After 58 virtual seconds a 60-second countdown should read about 2S; the pattern accepts
        // 1S to 5S to allow for tick timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertTrue(getCode.getText().toString().matches("[1-5]S"));
        assertFalse(getCode.isEnabled());
        // Five more seconds brings the total to 63, past 60, so the button shows its label again
        // and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        ((EditText) login.findViewById(R.id.code)).setText("000000");
        // The wrong code 000000 toasts an error and leaves the screen open.
        click(login, R.id.login);
        until(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.code)).setText(backend.smsCode("13912345678"));
        // The code the backend issued for the number signs in, finishes with RESULT_OK and stores
        // token and userId.
        click(login, R.id.login);
        until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(SpUtils.getString("token"));
        assertNotNull(SpUtils.getString("userId"));
        // Pausing and resuming lets the home screen reread the stored user; a new account's label
        // ends with the last four digits of 13912345678, 5678.
        home.pause().resume();
        assertEquals("卡友5678", text(home.get(), R.id.main_user));
    }

    @Test
    public void passwordModeSignsInWithTheAccountsPassword() {
        LoginActivity login = openLogin(Robolectric.buildActivity(MainActivity.class).setup().get());
        // One tap switches to password mode: the button shows the code-mode label, the password
        // row is visible and the code row is gone.
        click(login, R.id.changeType);
        assertEquals("验证码登录", text(login, R.id.changeType));
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_rl).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.code_rl).getVisibility());
        ((EditText) login.findViewById(R.id.account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        click(login, R.id.login);
        until(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.password)).setText("abc12345");
        click(login, R.id.login);
        until(login::isFinishing);
        assertTrue(SpUtils.getString("user").contains("小卡"));

        click(login, R.id.changeType);
        // Two more taps bring back the same state, so the toggle has exactly two states.
        click(login, R.id.changeType);
        assertEquals("验证码登录", text(login, R.id.changeType));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsClearedAndLeadsBackToLogin() throws Exception {
        signIn("13800000001");
        // After reset the backend no longer accepts the session stored by signIn.
        backend.reset();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen first shows the cached user name, and the failing request clears it
        // afterwards.
        assertEquals("小卡", text(home, R.id.main_user));
        until(() -> SpUtils.getString("user") == null);
        assertNull(SpUtils.getString("token"));
        assertEquals("登录已失效，请重新登录", toast());

        // The expiry dialog is started from the application context, so it is read from the
        // application's started activities rather than the home screen's.
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录已失效，请重新登录", shadowOf(alert).getMessage().toString());
        // User and token are stored again before the tap, so the nulls checked below prove that
        // the positive button itself clears them.
        SpUtils.put("user", "{}");
        SpUtils.put("token", "t");
        click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK makes the login screen replace the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(SpUtils.getString("user"));
        assertNull(SpUtils.getString("token"));
    }
}
