package com.soldelin.kama.modules.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

/**
 * Shows the user's invite code, fetches a share URL and draws it as a QR code, and offers buttons
 * to share the URL or copy the code. loadData fills the code from the current user and then
 * requests the URL. The response callback stores shareUrl and starts QR encoding, whose bitmap is
 * placed in invite_code_scan. shareUrl and code are the state the click handler reads, so sharing
 * depends on the request having succeeded first.
 */
public class MineInvite extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.invite_code)
    TextView invite_code;
    @BindView(R.id.invite_code_scan)
    ImageView invite_code_scan;

    /**
     * shareUrl is null until the share-URL request succeeds. Until then the share button only
     * shows an error toast.
     */
    private String shareUrl;

    String code = "";

    @Override
    public void initView() {
        tobBarTitle.setText("我的邀请");

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_invite;
    }

    @Override
    public void loadData() {
        mUser = getCurrentUser();
        if (mUser != null) {
            // code keeps its initial value when getCurrentUser returns null, and that value is what
            // copy places on the clipboard.
            code = mUser.getInviteCode();
            invite_code.setText(code);
        }

        RetrofitClient.getInstance().getApi().getShareUrl()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object data, String msg) {
                        // The response is cast to a Map and its "url" value to a String. A
                        // response of another shape fails at these casts.
                        Map resultMap = (Map) data;
                        shareUrl = (String) resultMap.get("url");
                        generateQrCode(shareUrl);
                    }
                });


    }

    @OnClick({R.id.share_invite, R.id.code_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_invite:
                if (StringUtils.isEmpty(shareUrl)) {
                    ToastUtil.showError("未获取到链接");
                    return;
                }
                // The URL is sent as plain text through ACTION_SEND inside a system chooser, so
                // the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                startActivity(Intent.createChooser(shareIntent, "卡盟"));
                break;

            case R.id.code_copy:
                // Each outcome of the clipboard write gets its own toast.
                if (copy()) {
                    ToastUtil.showSuccess("复制成功");
                } else {
                    ToastUtil.showError("复制失败");
                }
                break;
        }
    }

    private boolean copy() {
        try {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's description. The copied text is code, which is empty when
            // no user was found.
            ClipData clip = ClipData.newPlainText("Label", code);
            cmb.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 生成二维码
     */
    private void generateQrCode(String shareUrl) {
        // Encoding happens inside the Observable, so the RxScheduler transformer sets where it
        // runs. Only the subscriber touches the ImageView.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            // The QR image is 160 dp converted to pixels for this activity, drawn in black with no
            // logo (null).
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil.dp2px(MineInvite.this, 160), Color.parseColor("#000000"), null);
            emitter.onNext(bitmap);
            emitter.onComplete();
        })
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(data -> invite_code_scan.setImageBitmap(data));
    }
}
