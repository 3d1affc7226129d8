/*
 * Shows a first-launch consent screen with a tappable privacy-agreement link, unless the stored
 * "first" flag is already false; in that case it forwards straight to MainActivity and closes.
 * onCreate builds the text through setContent before goToNext decides whether to leave, so the
 * screen is fully set up even when it is skipped. Tapping agree opens WelcomeGuideActivity, and
 * tapping cancel only closes this screen. The guide is what later writes the flag as false.
 */
package com.soldelin.kama;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldelin.kama.modules.common.AgreementActivity;
import com.soldelin.kama.utils.SpUtils;

public class WelcomeActivity extends AppCompatActivity {

    boolean startFlag = false;
    TextView agreementText;

    final SpannableStringBuilder style = new SpannableStringBuilder();
    private DialogInterface.OnClickListener xyClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.welcome_activity);
        ButterKnife.bind(this);
        agreementText = findViewById(R.id.agm);
        setContent();
        goToNext();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                startActivity(new Intent(WelcomeActivity.this, WelcomeGuideActivity.class));
                finish();
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        startFlag = true;
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reading false means the guide has already been completed, because WelcomeGuideActivity
     * stores false; the consent screen is skipped, and finish removes it from the back stack.
     */
    private void goToNext() {
        boolean aBoolean = SpUtils.getBoolean("first");
        //第一次才展示引导页
        if (!aBoolean) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Appends the consent text to the shared builder; calling it again would append a second copy,
     * while the spans would still point into the first.
     */
    public void setContent() {

        style.append("以上权限在实际使用中会单独向您申请。本服务需要联网，获取设备、网络、应用、账号、身份信息，以及您主动上传的数据。点击“同意”，即表示您同意上述内容及《卡盟用户隐私协议》");
        ClickableSpan  clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, AgreementActivity.class);
                intent.putExtra("type", "AG_USER");
                intent.putExtra("title", "《隐私协议》");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link free of an underline, so the blue colour span below is its only
                // styling.
                ds.setUnderlineText(false);
            }
        };
        // 74 and 84 are character offsets into the appended text, start inclusive and end
        // exclusive. Any edit to the text must recompute them, and the colour span below uses the
        // same range.
        style.setSpan(clickableSpan, 74, 84, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        style.setSpan(foregroundColorSpan,74 , 84,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(style);
    }

}
