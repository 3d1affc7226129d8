package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lzj.pass.dialog.PayPassDialog;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.SpUtils;
import com.soldelin.kama.widget.SaireSpinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs the app under Robolectric against the backend replacement, which starts once and goes
 * back to its data file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected static final Backend backend;
    /** Work handed to RxJava's schedulers and not done yet. */
    private static final AtomicInteger scheduled = new AtomicInteger();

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
        // A started activity must be declared, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        LockDoorUtil.LOCK_KEY_LIST.clear();
        ShadowPayTask.paid = false;
        scheduled.set(0);
        RxJavaPlugins.setScheduleHandler(work -> {
            scheduled.incrementAndGet();
            return () -> {
                try {
                    work.run();
                } finally {
                    scheduled.decrementAndGet();
                }
            };
        });
        // Each test is a fresh start of the app: PictureSelector has not been opened yet.
        Field lastOpened = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpened.setAccessible(true);
        lastOpened.setLong(null, 0);
    }

    /** Lets the requests the test left running come back before the next test resets the backend. */
    @After
    public void settle() {
        settled();
    }

    /** Stores a session of this backend user the way the login screen does. */
    protected static void signIn(String account) {
        JsonObject session = backend.signIn(account);
        SpUtils.put("user", session.get("user").toString());
        SpUtils.put("userId", session.get("userId").getAsString());
        SpUtils.put("token", session.get("token").getAsString());
    }

    /** Waits until the work handed to RxJava's schedulers, requests and their answers, is done. */
    protected static void settled() {
        until(() -> scheduled.get() == 0);
    }

    /** Runs the main looper (and its frames) until the condition holds, as background calls come back. */
    protected static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** The activity the given one started, which must be of the given class, now running with its first answers in. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Context from, Class<T> type) {
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settled();
        return activity;
    }

    /** Installs an app whose activity answers intents of this action (and data scheme), as a device's own apps do. */
    protected static void install(String packageName, String action, String scheme) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(activity, filter);
    }

    /** The rows a RecyclerView holds now. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The text of a view of a RecyclerView row. */
    protected static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls a list, or the content of a SmartRefreshLayout, to its end. */
    protected static void scrollToEnd(View content) {
        content.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the step while the backend answers every call with a server error, and waits for it. */
    protected static void whileDown(Runnable step) {
        backend.down = true;
        step.run();
        settled();
        backend.down = false;
    }

    /** Pulls down at the top of a SmartRefreshLayout's content, as a finger does to refresh. */
    protected static void pullDown(View refreshLayout) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry of a SaireSpinner as a tap in its pop-up list does. */
    protected static void choose(SaireSpinner spinner, int position) {
        click(spinner.getChildAt(0));
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The first view under root, root included, that matches. */
    private static View find(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small picture file, as the camera or the album would give. */
    protected static String picture() throws IOException {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Answers the PictureSelector the activity opened last with a picture. PictureSelector ignores
     * a second opening within 800 ms, so tests that pick twice wait that long.
     */
    protected static void answerPicker(Activity activity) throws IOException {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(picture()));
    }

    /** What PictureSelector hands back for the chosen files. */
    protected static Intent picked(String... paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia item = new LocalMedia();
            item.setPath(path);
            item.setRealPath(path);
            item.setCompressPath(path);
            item.setCompressed(true);
            media.add(item);
        }
        return PictureSelector.putIntentResult(media);
    }

    /** Types the pay password into the PayPassDialog that shows. */
    protected static void payPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPassDialog && dialog.isShowing());
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        LockDoorUtil.LOCK_KEY_LIST.clear();
    }

    /** Whether a TextView under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString())) != null;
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
