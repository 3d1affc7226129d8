/*
 * Scans QR codes with the camera, or from a single image picked from the gallery. The decoded text
 * is parsed for a merchantId query parameter. If it is present, a dialog offers recharge or pay,
 * and the chosen screen opens with "merId" while this one finishes. Otherwise an error toast shows
 * and the screen closes. The camera starts in onStart, stops in onStop and is released in
 * onDestroy.
 */
package com.soldelin.kama.modules.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.modules.dialog.ScanSelectDialog;
import com.soldelin.kama.modules.user.UserRecharge;
import com.soldelin.kama.modules.user.UserScanPay;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.GlideEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：二维码扫描
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
  @BindView(R.id.ll_right)
  LinearLayout ll_right;
  @BindView(R.id.zxingview)
  ZXingView mZxingview;

  @Override
  public int getLayoutId() {
    return R.layout.scan_activity;
  }

  @Override
  public void loadData() {
  }

  @Override
  public void initView() {
    // The right header button is shown here and opens the gallery picker.
    ll_right.setVisibility(View.VISIBLE);
    mZxingview.setDelegate(this);

    ll_right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picker allows one compressed image, and its result comes back with request code 100.
        PictureSelector.create(ScanActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(100);
      }
    });

    StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    StatusBarUtil.setDarkMode(this);
  }


  @Override
  public void onScanQRCodeSuccess(String result) {
    // A 200 ms vibration confirms each decoded code before it is parsed.
    vibrate();
    Log.i("Scan", "result: " + result);
    // For "pay?merchantId=12&a=b", the map holds merchantId=12 and a=b.
    Map<String, String> map = getUrlParams(result);
    final String merId = map.get("merchantId");//取二维码中的商户 ID
    if (merId != null) {
      //判断是 支付 or 充值
      new ScanSelectDialog(this)
              .setRechargeClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  Intent intent = new Intent(getContext(), UserRecharge.class);
                  intent.putExtra("merId", merId);
                  start(intent);
                  dialogInterface.dismiss();
                  // Finishing after the next screen starts keeps the scanner out of the back
                  // stack.
                  ScanActivity.this.finish();
                }
              })
              .setPayClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  Intent intent = new Intent(getContext(), UserScanPay.class);
                  intent.putExtra("merId", merId);
                  start(intent);
                  dialogInterface.dismiss();
                  ScanActivity.this.finish();
                }
              })
              .show();
    } else {
      ToastUtil.showError("请扫描卡盟商家二维码");
      // Text without a merchantId closes the scanner after the toast.
      finish();
    }
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
    Toast.makeText(this, "相机权限未打开", Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onStart runs each time the screen becomes visible, so the camera restarts after every
    // onStop.
    start();
  }

  private void start() {
    if (mZxingview != null) {
      mZxingview.startCamera();

      mZxingview.showScanRect();
      // startSpot begins recognition. Results reach onScanQRCodeSuccess through the delegate set
      // in initView.
      mZxingview.startSpot();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (mZxingview != null) {
      mZxingview.stopCamera();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mZxingview != null) {
      mZxingview.onDestroy();
    }
  }

  @Override
  public void onCameraAmbientBrightnessChanged(boolean b) {
  }

  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(200);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // 100 matches the request code given to forResult in the gallery click handler.
      if (requestCode == 100) {
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);

        // The first picked image is decoded, and its text goes to the same delegate callback as a
        // camera scan.
        mZxingview.decodeQRCode(localMedias.get(0).getRealPath());
      }
    }
  }

  //解析二维码参数
  // 参数如下：?merchantId=XXX
  private Map<String, String> getUrlParams(String code) {
    Map<String, String> map = new HashMap<>();
    // Without a "?", indexOf returns -1, so the whole text is parsed as parameters and
    // "merchantId=7" still yields merchantId.
    String params = code.substring(code.indexOf("?") + 1);
    // Text that ends in "?" gives an empty map.
    if (params == null || "".equals(params)) {
      return map;
    }
    String splits[] = params.split("&");
    for (String p : splits) {
      if (p == null || "".equals(p)) {
        continue;
      }
      // A pair with no "=" value is skipped. For "a=b=c" only "b" is kept, and with a repeated key
      // the last value wins.
      String ps[] = p.split("=");
      String key = ps[0];
      if (ps.length > 1) {
        map.put(key, ps[1]);
      }
    }
    return map;
  }
}
