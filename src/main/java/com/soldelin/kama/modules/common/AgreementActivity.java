/*
 * Shows an HTML document from the server inside a WebView. startWeb launches the screen with a
 * "title" extra and a "type" extra. initView puts the title in the top bar, and loadData requests
 * the document for that type. When the request succeeds, the returned HTML content is loaded into
 * the WebView.
 */
package com.soldelin.kama.modules.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.AgreeMentInfo;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;

public class AgreementActivity extends BaseActivity {


  @BindView(R.id.tobBarTitle)
  TextView mTobBarTitle;
  @BindView(R.id.webView)
  WebView mWebView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_agreement;
  }

  @Override
  public void initView() {
    mTobBarTitle.setText(getIntent().getStringExtra("title"));
  }

  @Override
  public void loadData() {
    agreement();
  }

  private void agreement() {
    // The "type" extra holds the value that startWeb received as its url argument.
    RetrofitClient.getInstance().getApi().agreement(getIntent().getStringExtra("type"))
            .compose(RxScheduler.Flo_io_main())
            .as(bindAutoDispose())
            .subscribe(new BaseSubscriber<AgreeMentInfo>(this) {
              @Override
              public void onHandleSuccess(AgreeMentInfo result,String message) {

                // The HTML is passed as a data string with a UTF-8 charset in its MIME type, so no
                // page address is fetched here.
                mWebView.loadData(result.getContent(), "text/html; charset=UTF-8", null);
              }
            });
  }

  /**
   * 打开此页面
   *
   * @param context
   */
  public static void startWeb(Context context, String title, String url) {
    // No activity is started when LockDoorUtil.openDoor returns false for this screen's name.
    if (!LockDoorUtil.openDoor("AgreementActivity")) return;
    Intent intent = new Intent(context, AgreementActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("type", url);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The @BindView fields are filled only after super.onCreate has run.
    ButterKnife.bind(this);
  }
}
