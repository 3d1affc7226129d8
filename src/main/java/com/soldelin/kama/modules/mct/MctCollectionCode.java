/*
 * Shows the merchant's payment QR code and can save a copy of it as an image file. loadData
 * fetches the code content from the server into url, then renders a 160dp QR bitmap into
 * code_image. The save button reuses the same url. It inflates a separate layout, fills it with
 * the merchant name and a 200dp QR bitmap, and writes that view to a timestamped JPG under the
 * Pictures folder. Until url has been loaded, saving is refused with a toast.
 */
package com.soldelin.kama.modules.mct;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.soldelin.kama.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;

public class MctCollectionCode extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.code_image)
    ImageView code_image;
    @BindView(R.id.code_image_ll)
    LinearLayout code_image_ll;
    @BindView(R.id.mct_name)
    TextView mct_name;


    String mctName;
    ImageView image_ewm;
    TextView image_mct_name;
    String url;
    private View inflate;
    @Override
    public int getLayoutId() {
        return R.layout.mct_collection_code;
    }


    @Override
    public void initView() {
        tobBarTitle.setText("商家收款码");
        // The merchant name comes from the mctName intent extra and is reused on the saved image.
        mctName = getIntent().getStringExtra("mctName");
        mct_name.setText(mctName);
    }

    @Override
    public void loadData() {
        RetrofitClient.getInstance().getApi().getMctQrCode()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void onHandleSuccess(String result, String message) {
                        // An empty response leaves url unset, which keeps the QR image blank and
                        // makes the save button show an error.
                        if (StringUtils.isNotEmpty(result)) {
                            url = result;
                            initImageCode();
                        }
                    }
                });
    }

    /**
     * 生成二维码
     */
    private void initImageCode() {
        Observable.create((ObservableEmitter<Bitmap> e) -> {
            // Encodes url as a black QR bitmap whose side is 160dp converted to pixels, with no
            // logo in the middle.
            e.onNext(QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(this, 160), Color.parseColor("#000000"), null));
            e.onComplete();
        }).compose(RxScheduler.Obs_io_main()).as(bindAutoDispose()).
                subscribe(bitmap -> code_image.setImageBitmap(bitmap));
    }

    @OnClick(R.id.save_image)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.save_image:
                // url is only set after a non-empty server response, so this check also covers a
                // load that failed or has not finished.
                if (StringUtils.isNotEmpty(url)) {
                    createEwmScreen();
                } else {
                    ToastUtil.showError("网络错误");
                }
                break;
            default:
                break;
        }
    }
    private void createEwmScreen() {
        //加载布局
        inflate = LayoutInflater.from(this)
                .inflate(R.layout.mine_invite_image, null);
        image_ewm = inflate.findViewById(R.id.code_image);
        image_mct_name = inflate.findViewById(R.id.mct_name);
        image_mct_name.setText(mctName);
        Observable.create((ObservableEmitter<Bitmap> e) -> {
            e.onNext(QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(this, 200), Color.parseColor("#000000"), null));
            e.onComplete();
        }).compose(RxScheduler.Obs_io_main()).subscribe(bitmap -> {
            image_ewm.setImageBitmap(bitmap);
            // The file name is the current time in milliseconds, so each save writes a new JPG in
            // the external Pictures directory.
            ViewUtils.saveView(this, inflate, Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + "/" + System.currentTimeMillis() + ".jpg");
        });
    }
}
