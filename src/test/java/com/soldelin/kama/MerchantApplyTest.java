/*
 * Covers the merchant application, in which MctApply leads to the MctApplyInput form. The form
 * rejects a commit at the first unfilled item, checking items in a fixed order, and takes images
 * through a source dialog and picker and the address through AmapActivity. Before each test, user
 * 3 (13800000003) is signed in and camera, storage and coarse-location permissions are granted, so
 * no flow stops at a permission request. A successful submit adds a record to backend.db
 * applications, and reopening MctApply then shows a disabled pending state.
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldelin.kama.modules.common.AmapActivity;
import com.soldelin.kama.modules.mct.MctApply;
import com.soldelin.kama.modules.mct.MctApplyInput;
import com.soldelin.kama.utils.IntentCode;
import com.soldelin.kama.widget.CustomAgreementView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MerchantApplyTest extends AppCase {

    @Before
    public void signedInWithDevicePermissions() {
        signIn("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static MctApply openApply() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.main_apply);
        return next(home, MctApply.class);
    }

    /** Taps the form's commit and answers the first check that fails. */
    private static String commit(MctApplyInput input) {
        // The toast is read right after the tap, which only fits checks that fail at once; the
        // final submit is waited on separately with until().
        click(input, R.id.apply_commit);
        return toast();
    }

    /**
     * Each commit names the first missing item, in order: agreement, icon, name, address,
     * category, owner name, ID number, contact, description, licence, shop photos.
     */
    @Test
    public void theFormChecksEachItemInOrderThenApplies() throws Exception {
        MctApply apply = openApply();
        assertEquals("申请入驻", text(apply, R.id.apply_commit));
        // With no earlier application, the entry button finishes MctApply and opens the form.
        click(apply, R.id.apply_commit);
        assertTrue(apply.isFinishing());
        MctApplyInput input = next(apply, MctApplyInput.class);

        assertEquals("请阅读并同意协议", commit(input));
        click(((CustomAgreementView) input.findViewById(R.id.cav)).getTvIsCheck());
        assertEquals("请上传店铺图标", commit(input));
        click(input, R.id.mct_photo);
        // The source dialog's album option leads to the picker, which answerPicker answers;
        // settled() lets the image handling finish before the next commit.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        answerPicker(input);
        settled();
        assertEquals("请输入商家名称", commit(input));
        ((EditText) input.findViewById(R.id.mct_name)).setText("新店");
        assertEquals("请输入详细的商家地址", commit(input));
        pickAddress(input);
        assertEquals("请选择商家分类", commit(input));
        click(input, R.id.mct_type_ll);
        AlertDialog categories = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(categories).clickOnItem(0);
        assertEquals("美食餐饮", text(input, R.id.mct_type));
        assertEquals("请输入商家法人姓名", commit(input));
        ((EditText) input.findViewById(R.id.mct_person_name)).setText("张三");
        assertEquals("请输入商家法人证件号", commit(input));
        ((EditText) input.findViewById(R.id.mct_person_id)).setText("440300199001010000");
        assertEquals("请输入商家联系方式", commit(input));
        ((EditText) input.findViewById(R.id.mct_mobile)).setText("13800000003");
        assertEquals("请输入商家介绍或服务", commit(input));
        ((EditText) input.findViewById(R.id.mct_remark)).setText("手工面点");
        // The description counter reads 4/200 because the text has 4 characters against a limit of
        // 200.
        assertEquals("4/200", text(input, R.id.mct_remark_number));
        assertEquals("请上传营业执照", commit(input));
        // Waits 800 ms of real time, which idling the looper does not pass, before tapping another
        // image picker.
        Thread.sleep(800);
        click(input, R.id.business_code);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        answerPicker(input);
        settled();
        assertEquals("请至少上传一张店铺照片", commit(input));
        Thread.sleep(800);
        GridView photos = input.findViewById(R.id.gw_business_show_chart1);
        // Tapping cell 0 of the photo grid opens the picker, and after a pick the grid counts 2
        // cells instead of 1.
        photos.performItemClick(null, 0, 0);
        answerPicker(input);
        until(() -> photos.getAdapter().getCount() == 2);
        click(input, R.id.meituan);
        // The final commit's toast is not read here, because submitting goes through the backend
        // and is awaited with until().
        commit(input);
        until(input::isFinishing);
        assertEquals("提交成功", toast());

        JsonObject application = backend.db.getAsJsonArray("applications").get(0).getAsJsonObject();
        // The platform picked through the meituan view is stored as putPlatform, and lat comes
        // from the place chosen on the map screen.
        assertEquals("美团", application.get("putPlatform").getAsString());
        assertEquals("22.543096", application.get("lat").getAsString());
        MctApply again = openApply();
        // Reopening finds the pending application, so the button shows the under-review label and
        // is disabled.
        assertEquals("已提交申请，审核中...", text(again, R.id.apply_commit));
        assertFalse(again.findViewById(R.id.apply_commit).isEnabled());
    }

    /** The map screen answers the current place, which reaches the address and not the photos. */
    private static void pickAddress(MctApplyInput input) {
        click(input, R.id.mct_address_get);
        // Results between activities built separately are not routed automatically, so the map
        // result is handed to the form with receiveResult.
        ShadowActivity.IntentForResult map = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(888, map.requestCode);
        AmapActivity amap = Robolectric.buildActivity(AmapActivity.class, map.intent).setup().get();
        RecyclerView places = amap.findViewById(R.id.rv);
        until(() -> rows(places) == 1);
        // The only place is titled with the fixture's "lat,lng" pair, and its subtitle view is
        // INVISIBLE.
        assertEquals("22.543096,114.057865", rowText(places, 0, R.id.text_title));
        assertEquals(View.INVISIBLE, places.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_title_sub).getVisibility());
        click(places.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(amap.isFinishing());
        // The map screen answers with IntentCode.ADDRESS_SELECT rather than RESULT_OK.
        assertEquals(IntentCode.ADDRESS_SELECT, shadowOf(amap).getResultCode());
        shadowOf(input).receiveResult(map.intent, shadowOf(amap).getResultCode(), shadowOf(amap).getResultIntent());
        assertEquals("22.543096,114.057865", text(input, R.id.mct_address));
    }

    @Test
    public void anEarlierApplicationFillsTheFormAndItsCategoryIsChosen() {
        JsonObject application = new JsonObject();
        // userId 3 matches the signed-in user, so this rejected record is loaded back into the
        // form.
        application.addProperty("userId", 3);
        application.addProperty("name", "旧店");
        application.addProperty("categoryId", 200);
        application.addProperty("status", "rejected");
        backend.db.getAsJsonArray("applications").add(application);
        MctApply apply = openApply();
        click(apply, R.id.apply_commit);
        MctApplyInput input = next(apply, MctApplyInput.class);
        until(() -> "旧店".equals(text(input, R.id.mct_name)));
        assertEquals("酒店住宿", text(input, R.id.mct_type));
        click(input, R.id.mct_type_ll);
        // categoryId 200 shows as the fourth choice, checked position 3, when the category dialog
        // opens.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }
}
