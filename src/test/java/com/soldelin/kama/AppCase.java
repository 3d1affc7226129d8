package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app under Robolectric against the backend replacement, which starts once and goes
 * back to its data file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected static final Backend backend;

    static {
        try {
            backend = Backend.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("kama.server", backend.url());
    }

    @Before
    public void resetBackend() throws Exception {
        backend.reset();
        LockDoorUtil.LOCK_KEY_LIST.clear();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a session of this backend user the way the login screen does. */
    protected static void signIn(String account) {
        JsonObject session = backend.signIn(account);
        SpUtils.put("user", session.get("user").toString());
        SpUtils.put("userId", session.get("userId").getAsString());
        SpUtils.put("token", session.get("token").getAsString());
    }

    /** Runs the main looper until the condition holds, as background calls come back. */
    protected static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity the given one started, which must be of the given class, now running. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Context from, Class<T> type) {
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the last toast, a centred one (ToastUtil's view) or a plain one. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
