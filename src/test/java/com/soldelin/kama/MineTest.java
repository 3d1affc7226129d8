/*
 * Drives the signed-in user's own screens end to end under Robolectric against the test backend.
 * Each test builds MainActivity, taps one of its entries through open, takes the activity that tap
 * started and checks its views against the rows the backend serves. Lists and images load
 * asynchronously, so assertions poll with until rather than reading once. Some tests change
 * backend.db before a screen loads, or read backend rows afterwards to confirm what the app sent.
 * Screens started for a result are built by hand from the recorded intent, and their result is fed
 * back with receiveResult, because Robolectric records such starts without running the activity.
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelin.kama.modules.mct.MctDetail;
import com.soldelin.kama.modules.mine.MineAboutUs;
import com.soldelin.kama.modules.mine.MineAssess;
import com.soldelin.kama.modules.mine.MineBills;
import com.soldelin.kama.modules.mine.MineCardExplain;
import com.soldelin.kama.modules.mine.MineCardInfo;
import com.soldelin.kama.modules.mine.MineCardPack;
import com.soldelin.kama.modules.mine.MineConsumeRecord;
import com.soldelin.kama.modules.mine.MineInvite;
import com.soldelin.kama.modules.mine.MineMessage;
import com.soldelin.kama.modules.mine.MineRechargeRecord;
import com.soldelin.kama.modules.mine.MineSetPassword;
import com.soldelin.kama.modules.mine.MineSetting;
import com.soldelin.kama.modules.mine.WebUserCenterActivity;
import com.soldelin.kama.modules.user.UserRecharge;
import com.soldelin.kama.utils.LockDoorUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppCase {

    /** The home screen's entry, opened by a signed-in user. */
    private static <T extends Activity> T open(int entry, Class<T> screen) {
        // A fresh MainActivity on each call means the home screen sees the sign-in state at that
        // moment; setup() takes it through create, start and resume so its click listeners are in
        // place.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, entry);
        // The caller names the class it expects, so a tap made while signed out can be checked as
        // a redirect to LoginActivity.
        return next(home, screen);
    }

    @Test
    public void cardsListTheirBalanceAndOpenRecordsExplanationAndRecharge() {
        // Tapping cards before sign-in is expected to start LoginActivity; the returned activity
        // is discarded and only its class is checked.
        open(R.id.main_cards, LoginActivity.class);
        signIn("13800000001");
        MineCardPack pack = open(R.id.main_cards, MineCardPack.class);
        RecyclerView cards = pack.findViewById(R.id.card_rv);
        // The card list fills after a network reply, so the test waits for the two cards the
        // backend holds for this user before reading rows.
        until(() -> rows(cards) == 2);
        assertEquals("老街茶餐厅会员卡", rowText(cards, 0, R.id.card_name));
        // The view with id card_id holds the balance text, which is the value checked here.
        assertEquals("500.00", rowText(cards, 0, R.id.card_id));
        click(cards.findViewHolderForAdapterPosition(0).itemView);
        MineCardInfo info = next(pack, MineCardInfo.class);
        assertEquals("老街茶餐厅会员卡", text(info, R.id.mct_card_name));
        // The card number is split over three views; joining them with spaces checks both the
        // digits and their grouping.
        assertEquals("6200 0000 01", text(info, R.id.card_number0) + " " + text(info, R.id.card_number1) + " " + text(info, R.id.card_number2));
        assertEquals("500.00", text(info, R.id.card_account));

        // Each later tap is made on info, and next takes the activity that info started, so every
        // click must be followed by its own next before the following click.
        click(info, R.id.chongzhijilu);
        MineRechargeRecord recharges = next(info, MineRechargeRecord.class);
        RecyclerView records = recharges.findViewById(R.id.rv);
        until(() -> rows(records) == 1);
        assertEquals("500.00", rowText(records, 0, R.id.flow_amount));
        click(info, R.id.xiaofeijilu);
        MineConsumeRecord consumes = next(info, MineConsumeRecord.class);
        // This card has no consumption records, so the list shows its empty-data placeholder
        // instead of rows.
        until(() -> shows(consumes.findViewById(R.id.rv), "暂无数据~"));
        click(info, R.id.huiyuankajilu);
        assertEquals("会员充值享赠送，全店通用。", text(next(info, MineCardExplain.class), R.id.vip_integral));
        click(info, R.id.chongzhi);
        // The recharge screen receives the card's merchant id as the string extra merId.
        assertEquals("1", next(info, UserRecharge.class).getIntent().getStringExtra("merId"));
    }

    @Test
    public void aUserWithoutCardsIsToldSo() {
        // This account holds no cards, so the pack shows its no-card placeholder text.
        signIn("13800000003");
        MineCardPack pack = open(R.id.main_cards, MineCardPack.class);
        until(() -> shows(pack.findViewById(R.id.card_rv), "暂无会员卡~"));
    }

    @Test
    public void anOrderIsReviewedWithPicturesAndTheMerchantShowsTheReview() throws Exception {
        signIn("13800000001");
        MineBills bills = open(R.id.main_bills, MineBills.class);
        RecyclerView list = bills.findViewById(R.id.bill_rv);
        until(() -> rows(list) == 2);
        assertEquals("会员卡充值", rowText(list, 0, R.id.mct_name));
        // The first refresh runs before the backend gains a row, so the pull-down that follows
        // must load three bills to pass, showing that refresh reloads from the backend.
        whileDown(() -> pullDown(bills.findViewById(R.id.refreshLayout)));
        // deepCopy gives the new bill its own JSON object; adding the same element twice would
        // make both rows share one object.
        backend.db.getAsJsonArray("bills").add(backend.db.getAsJsonArray("bills").get(0).deepCopy());
        pullDown(bills.findViewById(R.id.refreshLayout));
        until(() -> rows(list) == 3);
        click(bills, R.id.bill_out);
        // The bill_out filter leaves one bill, whose action label must read as awaiting review.
        until(() -> rows(list) == 1 && "去评价".equals(rowText(list, 0, R.id.assess)));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The review screen is started for a result; the recorded intent is used both to build
        // MineAssess and later to hand the result back.
        Intent review = shadowOf(bills).getNextStartedActivityForResult().intent;
        MineAssess assess = Robolectric.buildActivity(MineAssess.class, review).setup().get();
        assertEquals("老街茶餐厅", text(assess, R.id.mct_name));
        ((RatingBar) assess.findViewById(R.id.all_ratingbar)).setRating(4);
        ((RatingBar) assess.findViewById(R.id.server_ratingbar)).setRating(3);
        ((EditText) assess.findViewById(R.id.assess_content)).setText("很好吃");
        GridView pictures = assess.findViewById(R.id.assess_image);
        // Item 0 of the picture grid opens the picker; once answerPicker supplies a picture, the
        // grid count reaching 2 shows it was added.
        pictures.performItemClick(null, 0, 0);
        answerPicker(assess);
        until(() -> pictures.getAdapter().getCount() == 2);
        click(assess, R.id.assess_commit);
        // Submitting is asynchronous; the screen finishes only after the backend accepts the
        // review, then the toast and RESULT_OK are checked.
        until(assess::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(assess).getResultCode());

        // Returning RESULT_OK with the same intent makes the bill list update the row's label to
        // reviewed.
        shadowOf(bills).receiveResult(review, Activity.RESULT_OK, null);
        until(() -> "已评价".equals(rowText(list, 0, R.id.assess)));
        // The stored comment's images field must be an address under the backend's files path, so
        // the picture was uploaded rather than sent as a local path.
        assertTrue(backend.row("comments", "13").get("images").getAsString().startsWith(backend.url() + "files/"));
        // MctDetail is given merId as a long, unlike the string extra other screens receive.
        MctDetail detail = Robolectric.buildActivity(MctDetail.class, new Intent().putExtra("merId", 1L)).setup().get();
        RecyclerView reviews = detail.findViewById(R.id.rv);
        until(() -> rows(reviews) == 10);
        assertEquals("很好吃", rowText(reviews, 0, R.id.store_content));
        // The rating of 4 set above is shown with one decimal place.
        assertEquals("4.0", rowText(reviews, 0, R.id.score_number));
    }

    @Test
    public void messagesListByTabAndLoseTheirDotOnceRead() {
        signIn("13800000001");
        MineMessage messages = open(R.id.main_message, MineMessage.class);
        RecyclerView list = messages.findViewById(R.id.mes_rv);
        until(() -> rows(list) == 2);
        rowText(list, 0, R.id.mes_title);
        // Unread messages show the red dot as VISIBLE.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mes_red).getVisibility());
        click(messages, R.id.mes_sys);
        // The system tab has no messages, so its list shows the empty placeholder.
        until(() -> shows(messages.findViewById(R.id.mes_rv), "还没有消息哦~"));
        click(messages, R.id.mes_pub);
        // The list view is looked up again after switching tabs before its rows are read.
        RecyclerView again = messages.findViewById(R.id.mes_rv);
        until(() -> rows(again) == 2);
        assertEquals("春节活动", rowText(again, 0, R.id.mes_title));
        // After the first viewing, the same message's dot is INVISIBLE rather than GONE, so the
        // row keeps its layout space.
        assertEquals(View.INVISIBLE, again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mes_red).getVisibility());
    }

    @Test
    public void theInviteShowsTheCodeItsLinkAndShares() {
        signIn("13800000001");
        MineInvite invite = open(R.id.main_invite, MineInvite.class);
        assertEquals("KM1001", text(invite, R.id.invite_code));
        // The QR image for the invite is produced asynchronously, so the test waits until the
        // ImageView holds a drawable.
        until(() -> ((ImageView) invite.findViewById(R.id.invite_code_scan)).getDrawable() != null);
        click(invite, R.id.code_copy);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KM1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A handler is registered for ACTION_CHOOSER so the share tap resolves to an activity
        // start that can be inspected.
        install("android", Intent.ACTION_CHOOSER, null);
        click(invite, R.id.share_invite);
        // The chooser wraps the real share intent in EXTRA_INTENT, whose text must be the
        // backend's share address carrying the invite code.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(backend.url() + "share?inviteCode=KM1001", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsChangeTheNicknameAndTheAvatar() throws Exception {
        signIn("13800000001");
        // Camera and storage are granted up front so choosing an avatar is not held up by a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineSetting setting = open(R.id.main_setting, MineSetting.class);
        assertEquals("小卡", text(setting, R.id.nike_name_edit));
        // The backend's version matches the app's, so the label reports the current version once
        // the check returns.
        until(() -> "已是最新版本V1.0.2".equals(text(setting, R.id.set_version_code)));
        assertNotNull(((ImageView) setting.findViewById(R.id.user_photo_image)).getDrawable());

        click(setting, R.id.nick_name_ll);
        Dialog input = ShadowDialog.getLatestDialog();
        // Confirming with an empty field is refused with a prompt to enter a nickname.
        click(input.findViewById(R.id.tv_sure));
        assertEquals("请输入昵称", toast());
        EditText name = input.findViewById(R.id.input_content);
        // Twenty-one characters is one over the twenty allowed, so this entry is refused.
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        click(input.findViewById(R.id.tv_sure));
        assertEquals("昵称请输入20字以内", ShadowToast.getTextOfLatestToast());
        name.setText("卡友小王");
        click(input.findViewById(R.id.tv_sure));
        until(() -> "卡友小王".equals(text(setting, R.id.nike_name_edit)));
        // The accepted nickname appears on the screen and in the backend's users row 1.
        assertEquals("卡友小王", backend.row("users", "1").get("nickName").getAsString());

        click(setting, R.id.user_photo_image);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        answerPicker(setting);
        until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar field must hold an address under the backend's files path, so the picked
        // picture was uploaded.
        assertTrue(backend.row("users", "1").get("avatar").getAsString().startsWith(backend.url() + "files/"));
    }

    @Test
    public void settingsOpenThePasswordsTheUserCentreAndANewerVersion() {
        signIn("13800000001");
        // Raising versionCode to 4 and version to 1.0.3 before the screen opens makes its version
        // check report an update.
        backend.db.getAsJsonObject("version").addProperty("versionCode", 4);
        backend.db.getAsJsonObject("version").addProperty("version", "1.0.3");
        MineSetting setting = open(R.id.main_setting, MineSetting.class);
        until(() -> "可更新至V1.0.3版本".equals(text(setting, R.id.set_version_code)));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.set_version_red).getVisibility());
        click(setting, R.id.set_version);
        // The update dialog appears after an asynchronous request, so the test waits for it before
        // reading its message.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修复已知问题", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(setting, R.id.login_password);
        assertEquals("1", next(setting, MineSetPassword.class).getIntent().getStringExtra("type"));
        // The list is emptied before the second password entry so that tap goes on to start
        // MineSetPassword.
        LockDoorUtil.LOCK_KEY_LIST.clear();
        click(setting, R.id.pay_password);
        // Type 1 opens login-password setting and type 2 opens pay-password setting on the same
        // screen class.
        assertEquals("2", next(setting, MineSetPassword.class).getIntent().getStringExtra("type"));
        click(setting, R.id.resign_btn);
        WebView web = next(setting, WebUserCenterActivity.class).findViewById(R.id.webView);
        assertNotNull(shadowOf(web).getLastLoadedUrl());
        // The user centre loads an address ending in the close=3 parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&close=3"));
    }

    @Test
    public void aboutNeedsNoSignIn() {
        // The about entry opens without any sign-in and shows its title bar text.
        assertEquals("关于卡盟", text(open(R.id.main_about, MineAboutUs.class), R.id.tobBarTitle));
    }
}
