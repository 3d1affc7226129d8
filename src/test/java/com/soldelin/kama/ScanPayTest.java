/*
 * Exercises merchant QR scanning, paying with the app balance or a merchant card, setting pay and
 * login passwords, and recharging through Alipay, all against the test backend. Codes reach the
 * scanner through its album picker as PNG files encoded on the fly rather than through the camera.
 * After each action the test checks toasts and started activities on the app side, and balances,
 * cards, bills and passwords on backend rows. LockDoorUtil.LOCK_KEY_LIST is emptied before a tap
 * that follows another on a screen, which each such test relies on to get its later request sent.
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.JsonArray;

import com.soldelin.kama.modules.common.ScanActivity;
import com.soldelin.kama.modules.dialog.NoPasswordDialog;
import com.soldelin.kama.modules.dialog.ScanSelectDialog;
import com.soldelin.kama.modules.mine.MineSetPassword;
import com.soldelin.kama.modules.mine.MineSetPassword2;
import com.soldelin.kama.modules.user.UserRecharge;
import com.soldelin.kama.modules.user.UserScanPay;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

public class ScanPayTest extends AppCase {

    /**
     * A merchant's code, only its merchantId read. The address is one whose code QRCodeReader's
     * finder-pattern search misses, as it misses about one in 400 of the backend's.
     */
    private static final String MERCHANT_CODE = "http://127.0.0.1:33023/pay?merchantId=1";

    /**
     * Picks a picture of a QR code holding text in the scanner's album. PictureSelector ignores
     * an album opened within 800 ms of the last.
     */
    private static void pickCode(ScanActivity scan, String text) throws Exception {
        // Each pick waits first, so a test that picks three codes spends about 2.4 seconds
        // sleeping.
        Thread.sleep(800);
        click(scan, R.id.ll_right);
        // The album opens as an activity start; its intent is kept so the result can be delivered
        // to it.
        Intent picker = shadowOf(scan).getNextStartedActivity();
        File file = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encodes a 300-pixel QR code in opaque black with no logo; PNG is lossless, so the
            // quality value of 100 has no effect.
            QRCodeEncoder.syncEncodeQRCode(text, 300, 0xFF000000, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file's path is returned as the album result, which the scanner decodes in
        // place of a camera frame.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, picked(file.getPath()));
    }

    private static UserScanPay payAt(String merId) {
        UserScanPay pay = Robolectric.buildActivity(UserScanPay.class, new Intent().putExtra("merId", merId)).setup().get();
        // Waiting for the merchant name ensures the merchant's details have loaded before amounts
        // are entered or options checked.
        until(() -> text(pay, R.id.mct_name).length() > 0);
        return pay;
    }

    private static BigDecimal balance(String userId) {
        // Reads the balance as a BigDecimal, whose equals also compares scale, so 1000 and 1000.00
        // are unequal.
        return backend.row("users", userId).get("balance").getAsBigDecimal();
    }

    @Test
    public void aMerchantsCodeOffersRechargeOrPayment() throws Exception {
        // Camera permission is granted so the scanner opens without stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.main_scan);
        ScanActivity scan = next(home, ScanActivity.class);
        pickCode(scan, MERCHANT_CODE);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof ScanSelectDialog);
        click(choice.findViewById(R.id.scan_pay));
        // The pay option passes the code's merchantId on as the string merId, and the scanner
        // finishes once it has handed off.
        assertEquals("1", next(scan, UserScanPay.class).getIntent().getStringExtra("merId"));
        assertTrue(scan.isFinishing());

        click(home, R.id.main_user);
        // Tapping the user entry while signed out starts LoginActivity, whose recharge button also
        // opens the scanner.
        LoginActivity login = next(home, LoginActivity.class);
        LockDoorUtil.LOCK_KEY_LIST.clear();
        click(login, R.id.recharge);
        ScanActivity again = next(login, ScanActivity.class);
        pickCode(again, MERCHANT_CODE);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.scan_recharge));
        assertEquals("1", next(again, UserRecharge.class).getIntent().getStringExtra("merId"));

        ScanActivity other = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A code not addressed to a Kama merchant is rejected with a toast and the scanner closes.
        pickCode(other, "https://example.com/?shop=1");
        assertEquals("请扫描卡盟商家二维码", toast());
        assertTrue(other.isFinishing());
    }

    @Test
    public void payingWithKamaChecksTheAmountAndThePayPassword() {
        signIn("13800000001");
        UserScanPay pay = payAt("1");
        assertEquals("老街茶餐厅", text(pay, R.id.mct_name));
        EditText amount = pay.findViewById(R.id.pay_amount);
        click(pay, R.id.pay_commit);
        assertEquals("请输入金额", toast());
        // Text with two decimal points fails the amount check.
        amount.setText("1.2.3");
        click(pay, R.id.pay_commit);
        assertEquals("请输入正确的金额", toast());
        amount.setText("10");
        // An amount of 10 shows 100 in the kama amount view, ten times what was entered.
        assertEquals("100", text(pay, R.id.kama_amount));
        click(pay, R.id.pay_commit);
        payPassword("654321");
        until(() -> "支付密码错误".equals(toast()));
        // The wrong password leaves the balance at exactly 1000, same scale included.
        assertEquals(new BigDecimal("1000"), balance("1"));

        click(pay, R.id.pay_commit);
        payPassword("123456");
        until(() -> "支付成功".equals(toast()));
        // compareTo ignores scale, so a balance returned as 900.00 still matches.
        assertEquals(0, balance("1").compareTo(new BigDecimal("900")));
        JsonArray bills = backend.db.getAsJsonArray("bills");
        assertEquals("扫码支付", bills.get(bills.size() - 1).getAsJsonObject().get("businessTypeDes").getAsString());
        // One successful payment records a scan-pay bill and brings the orders list to two
        // entries.
        assertEquals(2, backend.db.getAsJsonArray("orders").size());
    }

    @Test
    public void aMerchantThatTakesOnlyItsCardIsPaidFromTheCard() {
        signIn("13800000001");
        UserScanPay pay = payAt("2");
        // Merchant 2 hides the general balance option and shows only its own card option.
        until(() -> pay.findViewById(R.id.recharge_tongyong).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.recharge_shangjia).getVisibility());
        ((EditText) pay.findViewById(R.id.pay_amount)).setText("10");
        click(pay, R.id.pay_commit);
        payPassword("123456");
        until(() -> "支付成功".equals(toast()));
        // The card, not the balance, is charged: card 2 ends at 50 while the balance stays at
        // 1000.
        assertEquals(0, backend.row("cards", "2").get("amount").getAsBigDecimal().compareTo(new BigDecimal("50")));
        assertEquals(new BigDecimal("1000"), balance("1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withoutAPayPasswordTheGateLeadsToSettingOne() {
        signIn("13800000003");
        UserScanPay pay = payAt("1");
        ((EditText) pay.findViewById(R.id.pay_amount)).setText("10");
        click(pay, R.id.pay_commit);
        // This account has no pay password, so committing a payment opens NoPasswordDialog instead
        // of asking for one.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof NoPasswordDialog);
        assertTrue(shows(gate.getWindow().getDecorView(), "您还没有设置支付密码去设置？"));
        click(gate.findViewById(R.id.tv_sure));
        Intent started = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(MineSetPassword.class.getName(), started.getComponent().getClassName());

        MineSetPassword verify = Robolectric.buildActivity(MineSetPassword.class, started).setup().get();
        assertEquals("13800000003", text(verify, R.id.account));
        ((EditText) verify.findViewById(R.id.account)).setText("13800000009");
        click(verify, R.id.getCode);
        assertEquals("请输入该账号的手机号", toast());
        ((EditText) verify.findViewById(R.id.account)).setText("13800000003");
        click(verify, R.id.getCode);
        // The SMS code is read from the backend once it has been issued, then typed in to pass
        // verification.
        until(() -> backend.smsCode("13800000003") != null);
        ((EditText) verify.findViewById(R.id.code)).setText(backend.smsCode("13800000003"));
        click(verify, R.id.next_commit);
        MineSetPassword2 set = next(verify, MineSetPassword2.class);
        assertEquals("重置支付密码", text(set, R.id.tobBarTitle));
        EditText password = set.findViewById(R.id.password);
        EditText again = set.findViewById(R.id.password2);
        View commit = set.findViewById(R.id.password_commit);
        int[] at = new int[2];
        commit.getLocationInWindow(at);
        // The bottom edge of the commit button must lie within the window's height, so it can be
        // reached without scrolling.
        assertTrue(at[1] + commit.getHeight() <= set.getWindow().getDecorView().getHeight());
        click(set, R.id.password_commit);
        assertEquals("请输入密码", toast());
        password.setText("112233");
        again.setText("112234");
        click(set, R.id.password_commit);
        assertEquals("两次输入密码不一致", toast());
        password.setText("11223a");
        again.setText("11223a");
        click(set, R.id.password_commit);
        // Six characters that are not all digits fail the pay password rule.
        assertEquals("请输入6位数字密码", toast());
        password.setText("112233");
        again.setText("112233");
        click(set, R.id.password_commit);
        until(set::isFinishing);
        // After saving, the locally stored user JSON marks the pay password as set.
        assertTrue(SpUtils.getString("user").contains("\"payPassword\":\"1\""));

        UserScanPay retry = payAt("1");
        ((EditText) retry.findViewById(R.id.pay_amount)).setText("10");
        LockDoorUtil.LOCK_KEY_LIST.clear();
        click(retry, R.id.pay_commit);
        payPassword("112233");
        // With a pay password set, this account's payment now reaches the balance check and fails
        // for lack of funds.
        until(() -> "余额不足".equals(toast()));
    }

    @Test
    public void theLoginPasswordNeedsEightToFourteenLettersOrDigits() {
        signIn("13800000001");
        // Type 1 selects the login password flow for the signed-in user.
        MineSetPassword verify = Robolectric.buildActivity(MineSetPassword.class, new Intent().putExtra("type", "1")).setup().get();
        click(verify, R.id.getCode);
        until(() -> backend.smsCode("13800000001") != null);
        ((EditText) verify.findViewById(R.id.code)).setText(backend.smsCode("13800000001"));
        click(verify, R.id.next_commit);
        MineSetPassword2 set = next(verify, MineSetPassword2.class);
        assertEquals("重置密码", text(set, R.id.tobBarTitle));
        ((EditText) set.findViewById(R.id.password)).setText("abc123");
        ((EditText) set.findViewById(R.id.password2)).setText("abc123");
        click(set, R.id.password_commit);
        // Six characters is below the eight-character minimum for a login password.
        assertEquals("请输入8-14位密码", toast());
        ((EditText) set.findViewById(R.id.password)).setText("newpass123");
        ((EditText) set.findViewById(R.id.password2)).setText("newpass123");
        click(set, R.id.password_commit);
        until(set::isFinishing);
        // The backend's users row 1 holds the new password after the screen finishes.
        assertEquals("newpass123", backend.row("users", "1").get("password").getAsString());
    }

    @Test
    public void rechargingAnOfferHandsTheOrderToAlipay() {
        signIn("13800000001");
        UserRecharge recharge = Robolectric.buildActivity(UserRecharge.class, new Intent().putExtra("merId", "1")).setup().get();
        GridView offers = recharge.findViewById(R.id.gv);
        // Two recharge offers load into the grid, each showing its amount and bonus.
        until(() -> offers.getChildCount() == 2);
        assertTrue(shows(offers, "100.00"));
        assertTrue(shows(offers, "赠送100.00"));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.recharge_alipay).getVisibility());
        click(recharge, R.id.recharge_commit);
        // Committing with no offer chosen is refused.
        assertEquals("请选择充值额度", toast());

        LockDoorUtil.LOCK_KEY_LIST.clear();
        // Tapping the first offer's fl view selects it.
        click(offers.getChildAt(0).findViewById(R.id.fl));
        click(recharge, R.id.recharge_commit);
        // With ShadowPayTask.paid still unset, Alipay reports failure; the screen stays open, yet
        // one recharge order was already created on the backend.
        until(() -> "支付失败".equals(toast()));
        assertFalse(recharge.isFinishing());
        assertEquals(1, backend.db.getAsJsonArray("recharges").size());

        // Setting paid makes the next Alipay call succeed, so the recharge screen finishes with a
        // success toast.
        ShadowPayTask.paid = true;
        LockDoorUtil.LOCK_KEY_LIST.clear();
        click(recharge, R.id.recharge_commit);
        until(recharge::isFinishing);
        assertEquals("充值成功", toast());
    }
}
