/*
 * Shows a user centre web page in the agreement layout. init starts the screen with an int type,
 * and loadData builds the page URL by appending that number to Contant.WALLET_LOGIN, with
 * JavaScript enabled.
 */
package com.soldelin.kama.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.net.Contant;

/**
 * The user centre's web pages (Contant.WALLET_LOGIN), opened with the page type as its close
 * value; 3 is the account cancellation.
 */
public class WebUserCenterActivity extends BaseActivity {

    /**
     * context.startActivity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK,
     * which is not added here.
     */
    public static void init(Context context, int type) {
        Intent intent = new Intent(context, WebUserCenterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Reuses the agreement layout, which supplies the tobBarTitle and webView ids used below.
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tobBarTitle)).setText("用户中心");
    }

    @Override
    public void loadData() {
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // A missing extra gives 0. Type 3, for example, loads WALLET_LOGIN followed by "3".
        webView.loadUrl(Contant.WALLET_LOGIN + getIntent().getIntExtra("type", 0));
    }
}
