/*
 * Covers the merchant dashboard MctInfo and the screens it opens: withdrawal, account binding,
 * offer editing, the collection code, income and sales reports, and profile editing. dashboard()
 * signs in and opens MctInfo from home, and merchant() reads decimal columns of backend merchant
 * rows. Account 13800000002 runs merchant 1, and approvedApplicant() turns user 3 into merchant
 * 15. Money is compared with compareTo, so a scale difference such as 400 against 400.00 does not
 * fail an assertion.
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldelin.kama.modules.common.ScanActivity;
import com.soldelin.kama.modules.dialog.InputAlertDialog;
import com.soldelin.kama.modules.dialog.ScanSelectDialog;
import com.soldelin.kama.modules.mct.MctCollectionCode;
import com.soldelin.kama.modules.mct.MctDetail;
import com.soldelin.kama.modules.mct.MctGetReport;
import com.soldelin.kama.modules.mct.MctInfo;
import com.soldelin.kama.modules.mct.MctInfoManager;
import com.soldelin.kama.modules.mct.MctSales;
import com.soldelin.kama.modules.mct.MctSellReport;
import com.soldelin.kama.modules.user.UserRecharge;
import com.soldelin.kama.modules.user.UserScanPay;
import com.soldelin.kama.utils.LockDoorUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;

public class MerchantManageTest extends AppCase {

    private static MctInfo dashboard(String account) {
        signIn(account);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.main_mct);
        MctInfo info = next(home, MctInfo.class);
        return info;
    }

    /**
     * Reads a merchant column as BigDecimal; the column must exist in the row, or get(key) yields
     * null.
     */
    private static BigDecimal merchant(String id, String key) {
        return backend.row("merchants", id).get(key).getAsBigDecimal();
    }

    /** An approved applicant: user 3 runs merchant 15, which has no Alipay account, offers or pictures. */
    private static void approvedApplicant() {
        // The application must be in applications before backend.approve runs for that phone;
        // storeImg is built from backend.url() so it points at the running backend.
        JsonObject application = new JsonObject();
        application.addProperty("userId", 3);
        application.addProperty("name", "新店");
        application.addProperty("address", "福田区新店路1号");
        application.addProperty("lat", "22.543096");
        application.addProperty("lng", "114.057865");
        application.addProperty("categoryId", 1);
        application.addProperty("storeImg", backend.url() + "files/shop.png");
        backend.db.getAsJsonArray("applications").add(application);
        backend.approve("13800000003");
    }

    @Test
    public void theDashboardShowsBalancesAndWithdrawsBehindThePayPassword() {
        MctInfo info = dashboard("13800000002");
        assertEquals("老街茶餐厅", text(info, R.id.mct_title));
        assertEquals("500.00", text(info, R.id.balance_avl));
        assertEquals("300.00", text(info, R.id.rmb_balance_avl));
        assertEquals("冻结额度 0.00", text(info, R.id.rmb_balance_fro));
        click(info, R.id.withdraw);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText amount = input.findViewById(R.id.input_content);
        // "1.2.3" is not a number and is refused before any balance check.
        amount.setText("1.2.3");
        click(input.findViewById(R.id.tv_sure));
        assertEquals("请输入正确的提现金额", toast());
        // 600 exceeds the 500.00 available, so the dialog toasts that the balance is short.
        amount.setText("600");
        click(input.findViewById(R.id.tv_sure));
        assertEquals("余额不足", toast());
        click(info, R.id.withdraw);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_content)).setText("100");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // After the pay password, 100 moves from available to frozen: 500 - 100 = 400 available
        // and 0 + 100 = 100 frozen.
        payPassword("123456");
        until(() -> "提交成功".equals(toast()));
        assertEquals(0, merchant("1", "balanceAvl").compareTo(new BigDecimal("400")));
        assertEquals(0, merchant("1", "rmbBalanceForzen").compareTo(new BigDecimal("100")));
    }

    @Test
    public void aMerchantWithoutAlipayBindsItInOneDialog() {
        approvedApplicant();
        MctInfo info = dashboard("13800000003");
        // Exactly one bind dialog is showing when the dashboard opens for a merchant with no
        // account set.
        long binds = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof InputAlertDialog && d.isShowing()).count();
        assertEquals(1, binds);
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.input_content)).setText("shop3@example.com");
        click(bind.findViewById(R.id.tv_sure));
        until(() -> "绑定成功".equals(toast()));
        assertEquals("shop3@example.com", backend.row("merchants", "15").get("alipayAccount").getAsString());
        click(info, R.id.mct_scan);
        // Merchant 15 has no offers, so opening the collection code is refused until a discount is
        // set.
        assertEquals("请先设置售出折扣", toast());
    }

    @Test
    public void offersAreCheckedSavedAndOfferedForRecharge() {
        MctInfo info = dashboard("13800000002");
        click(info, R.id.mct_sales);
        Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
        MctSales sales = Robolectric.buildActivity(MctSales.class, intent).setup().get();
        GridView rows = sales.findViewById(R.id.gv);
        // Merchant 1 starts with 2 offer rows, and tapping iv_delete in row 0 makes the grid show
        // 3 rows.
        until(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(0).findViewById(R.id.iv_delete));
        until(() -> rows.getChildCount() == 3);
        click(sales, R.id.sales_commit);
        assertEquals("请输入正确的充值数值", toast());
        ((EditText) rows.getChildAt(2).findViewById(R.id.amount_cny)).setText("100");
        // LOCK_KEY_LIST is static and lasts between taps, so it is emptied before each repeated
        // commit.
        LockDoorUtil.LOCK_KEY_LIST.clear();
        click(sales, R.id.sales_commit);
        assertEquals("请输入正确的赠送数值", toast());
        ((EditText) rows.getChildAt(2).findViewById(R.id.amount_give)).setText("20");
        LockDoorUtil.LOCK_KEY_LIST.clear();
        click(sales, R.id.sales_commit);
        // Row 2's 100 repeats an existing amount, so the check for unique amounts fails; deleting
        // row 1 then leaves 2 rows.
        assertEquals("请输入不重复的充值金额", toast());
        click(rows.getChildAt(1).findViewById(R.id.iv_delete));
        until(() -> rows.getChildCount() == 2);
        LockDoorUtil.LOCK_KEY_LIST.clear();
        ((EditText) rows.getChildAt(1).findViewById(R.id.amount_cny)).setText("300");
        // The grid shows row 1 in the view of row 0, as scrolling does.
        ((GridView) rows).getAdapter().getView(1, rows.getChildAt(0), rows);
        // The commit saves 2 offers and the recharge screen shows 300.00, so the typed 300 is held
        // by the row data and not only by the rebound view.
        click(sales, R.id.sales_commit);
        payPassword("123456");
        until(sales::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sales).getResultCode());
        assertEquals(2, backend.row("merchants", "1").getAsJsonArray("sales").size());

        // UserRecharge reads merId as a string, unlike MctDetail's long.
        UserRecharge recharge = Robolectric.buildActivity(UserRecharge.class, new Intent().putExtra("merId", "1")).setup().get();
        GridView offers = recharge.findViewById(R.id.gv);
        until(() -> offers.getChildCount() == 2);
        assertTrue(shows(offers, "300.00"));
        // Offers show two decimals, so 300 becomes 300.00 and the gift 20 is shown as 20.00 after
        // the gift label.
        assertTrue(shows(offers, "赠送20.00"));
    }

    @Test
    public void theCollectionCodeIsSavedAndScansAsThisMerchant() throws Exception {
        MctInfo info = dashboard("13800000002");
        click(info, R.id.mct_scan);
        MctCollectionCode code = next(info, MctCollectionCode.class);
        assertEquals("老街茶餐厅", text(code, R.id.mct_name));
        until(() -> ((ImageView) code.findViewById(R.id.code_image)).getDrawable() != null);
        click(code, R.id.save_image);
        until(() -> "保存成功".equals(toast()));
        // Saving writes exactly one file into the external Pictures directory.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Thread.sleep(800);
        click(scan, R.id.ll_right);
        // The saved image is handed back as a gallery pick; the scan screen reads it and offers
        // ScanSelectDialog, and paying opens UserScanPay for merchant "1", showing that the code
        // encodes merchant 1.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(saved[0].getPath()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScanSelectDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.scan_pay));
        assertEquals("1", next(scan, UserScanPay.class).getIntent().getStringExtra("merId"));
    }

    @Test
    public void paymentsAndPaidRechargesShowInTheReports() {
        signIn("13800000002");
        MctGetReport income = Robolectric.buildActivity(MctGetReport.class).setup().get();
        RecyclerView empty = income.findViewById(R.id.rv);
        // Before any payment the income report shows its no-data text.
        until(() -> shows(empty, "暂无数据~"));

        signIn("13800000001");
        UserScanPay pay = Robolectric.buildActivity(UserScanPay.class, new Intent().putExtra("merId", "1")).setup().get();
        until(() -> text(pay, R.id.mct_name).length() > 0);
        ((EditText) pay.findViewById(R.id.pay_amount)).setText("10");
        click(pay, R.id.pay_commit);
        payPassword("123456");
        until(() -> "支付成功".equals(toast()));
        UserRecharge recharge = Robolectric.buildActivity(UserRecharge.class, new Intent().putExtra("merId", "1")).setup().get();
        GridView offers = recharge.findViewById(R.id.gv);
        until(() -> offers.getChildCount() == 2);
        click(offers.getChildAt(1).findViewById(R.id.fl));
        click(recharge, R.id.recharge_commit);
        // The recharge commit toasts a failure here, and backend.rechargePaid("R1") then marks the
        // recharge paid on the backend, after which card 1 holds 2800.
        until(() -> "支付失败".equals(toast()));
        backend.rechargePaid("R1");
        assertEquals(0, backend.row("cards", "1").get("amount").getAsBigDecimal().compareTo(new BigDecimal("2800")));

        signIn("13800000002");
        RecyclerView in = Robolectric.buildActivity(MctGetReport.class).setup().get().findViewById(R.id.rv);
        until(() -> rows(in) == 1);
        // The income report then holds one row of +100.00 for user 1, shown with name and phone.
        assertEquals("+100.00", rowText(in, 0, R.id.report_amount));
        assertEquals("小卡 13800000001", rowText(in, 0, R.id.report_user_account));
        View row = in.findViewHolderForAdapterPosition(0).itemView;
        // The time line must start at or below the bottom of the account line, so the two never
        // overlap.
        assertTrue(row.findViewById(R.id.report_time).getTop() >= row.findViewById(R.id.report_user_account).getBottom());
        RecyclerView sold = Robolectric.buildActivity(MctSellReport.class).setup().get().findViewById(R.id.rv);
        until(() -> rows(sold) == 1);
        assertEquals("-2000.00", rowText(sold, 0, R.id.report_amount));
    }

    @Test
    public void theShopProfileChecksItsHoursAndTheDetailShowsTheEdit() {
        MctInfo info = dashboard("13800000002");
        click(info, R.id.mct_info_manager);
        MctInfoManager profile = next(info, MctInfoManager.class);
        until(() -> "8:00".equals(text(profile, R.id.open_start)));
        EditText start = profile.findViewById(R.id.open_start);
        EditText end = profile.findViewById(R.id.open_end);
        // 25:00 is refused as a start time.
        start.setText("25:00");
        click(profile, R.id.modify_commit);
        assertEquals("请输入正确的开始时间格式", toast());
        // A full-width colon is accepted, and the detail screen later shows it as 9:30; an empty
        // end time gets its own message.
        start.setText("9：30");
        end.setText("");
        click(profile, R.id.modify_commit);
        assertEquals("请输入营业结束时间", toast());
        // 24:00 is accepted as a closing time, and the detail screen shows the hours as
        // 9:30-24:00.
        end.setText("24:00");
        ((EditText) profile.findViewById(R.id.mct_name)).setText("老街茶餐厅（总店）");
        click(profile, R.id.modify_commit);
        until(profile::isFinishing);
        assertEquals("提交成功", toast());

        MctDetail detail = Robolectric.buildActivity(MctDetail.class, new Intent().putExtra("merId", 1L)).setup().get();
        until(() -> "老街茶餐厅（总店）".equals(text(detail, R.id.mct_name)));
        assertEquals("营业中 9:30-24:00", text(detail, R.id.mct_time));
    }

    @Test
    public void aNewMerchantAddsServiceAndCardPicturesOnePickerAtATime() throws Exception {
        approvedApplicant();
        // Giving merchant 15 an account in advance keeps the bind dialog from opening over the
        // dashboard.
        backend.row("merchants", "15").addProperty("alipayAccount", "shop3@example.com");
        MctInfo info = dashboard("13800000003");
        click(info, R.id.mct_info_manager);
        MctInfoManager profile = next(info, MctInfoManager.class);
        until(() -> "新店".equals(text(profile, R.id.mct_name)));
        ((EditText) profile.findViewById(R.id.mct_type)).setText("面点");
        ((EditText) profile.findViewById(R.id.open_start)).setText("7:00");
        ((EditText) profile.findViewById(R.id.open_end)).setText("21:00");
        ((EditText) profile.findViewById(R.id.mct_remark)).setText("手工面点");
        ((EditText) profile.findViewById(R.id.mct_vip_remark)).setText("充值有礼");
        click(profile, R.id.modify_commit);
        // With no service picture yet, the commit names that item first.
        assertEquals("请至少上传一张服务照片", toast());
        ((GridView) profile.findViewById(R.id.server_images)).performItemClick(null, 0, 0);
        answerPicker(profile);
        // After one pick the service grid counts 2 cells.
        until(() -> ((GridView) profile.findViewById(R.id.server_images)).getAdapter().getCount() == 2);
        click(profile, R.id.modify_commit);
        assertEquals("请上传一张会员卡背景照片", toast());
        Thread.sleep(800);
        ((GridView) profile.findViewById(R.id.server_bg_images)).performItemClick(null, 0, 0);
        // Tapping the background grid starts a picker with request code 103.
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(103, picker.requestCode);
        ShadowActivity.IntentForResult earlier = shadowOf(profile).getNextStartedActivityForResult();
        // The next pending request, if any, is not another 103, so one tap opened only one
        // background picker.
        assertTrue(earlier == null || earlier.requestCode != 103);
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, picked(picture()));
        until(() -> ((GridView) profile.findViewById(R.id.server_bg_images)).getAdapter().getItem(0) != null);
        click(profile, R.id.modify_commit);
        until(profile::isFinishing);
        JsonObject m = backend.row("merchants", "15");
        // The uploaded background is stored as a URL under the backend's files/ path.
        assertTrue(m.get("memberBackdropImg").getAsString().startsWith(backend.url() + "files/"));
        assertEquals("7:00", m.get("openStart").getAsString());
    }
}
