/*
 * First step of setting a password: the user confirms the logged-in account's phone number and
 * enters an SMS code. The phone field starts with the account; a text watcher keeps `accountStr`
 * current, toggles the clear icon and colors the get-code button by whether the text looks like a
 * mobile number. Both the get-code and next buttons act only when the text equals the account
 * exactly. Next passes type, code and account to MineSetPassword2 and closes this screen. A
 * successful SMS request starts a 60-second countdown on the button, driven by a Handler that
 * reposts itself every second.
 */
package com.soldelin.kama.modules.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/*设置密码*/
public class MineSetPassword extends BaseActivity {
    @BindView(R.id.account)
    EditText account;
    /**
     * Latest text of the phone field, checked against the logged-in account before any action.
     */
    String accountStr;
    @BindView(R.id.account_clear)
    ImageView account_clear;//清除手机号
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    /**
     * "1" only when the intent's "type" extra is "1", otherwise "2"; forwarded to the next screen.
     */
    String type = "2";
    /**
     * Seconds left on the countdown, set back to 60 when it ends.
     */
    int num = 60;
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.mine_set_password;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        tobBarTitle.setText("验证手机号");
        if ("1".equals(getIntent().getStringExtra("type"))) {
            type = "1";
        }

        accountStr = mUser.getAccount();
        // The watcher is added after this setText, so the prefilled number does not restyle the
        // button.
        account.setText(mUser.getAccount());
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                accountStr = account.getText().toString();
                if (StringUtils.isEmpty(accountStr)) {
                    account_clear.setVisibility(View.GONE);
                } else {
                    account_clear.setVisibility(View.VISIBLE);
                }

                // Only the look changes; a well-formed number that differs from the account is
                // still refused on click.
                if (StringUtils.checkMobile(accountStr)) {
                    getCode.setTextColor(Color.parseColor("#00CA84"));
                    getCode.setBackgroundResource(R.drawable.shap_00ca84_19);
                } else {
                    getCode.setTextColor(Color.parseColor("#999999"));
                    getCode.setBackgroundResource(R.drawable.shap_999999_19);
                }
            }
        });
    }

    @OnClick({R.id.account_clear, R.id.next_commit, R.id.getCode})
    public void onClick(View v) {
        // Built on every click but used only by next_commit.
        Intent intent = new Intent(getContext(), MineSetPassword2.class);

        switch (v.getId()) {
            case R.id.account_clear://清除手机号
                // This setText also runs the watcher, which empties accountStr, so a later
                // get-code tap shows the error toast.
                account.setText("");
                account_clear.setVisibility(View.GONE);
                getCode.setBackgroundResource(R.drawable.shap_999999_19);
                getCode.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.getCode://获取验证码
                // Requires an exact match with the logged-in account, so editing the number to any
                // other value blocks the SMS request.
                if (accountStr != null && accountStr.equals(mUser.getAccount())) {
                    sendAuthCode();
                } else {
                    ToastUtil.showError("请输入该账号的手机号");
                }

                break;
            case R.id.next_commit://下一步
                if (accountStr != null && accountStr.equals(mUser.getAccount())) {
                    String codeStr = code.getText().toString();
                    if (StringUtils.isEmpty(codeStr)) {
                        ToastUtil.showError("请输入验证码");
                    } else {
                        intent.putExtra("type", type);
                        intent.putExtra("code", codeStr);
                        intent.putExtra("account", accountStr);
                        start(intent);
                        // Closing this screen means going back from the next screen skips this
                        // one.
                        finish();
                    }
                } else {
                    ToastUtil.showError("请输入该账号的手机号");
                }
                break;
        }
    }

    /**
     * The button is disabled while the request runs, and enabled again if it fails.
     */
    private void sendAuthCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("account", accountStr);
        map.put("type", "2");
        getCode.setEnabled(false);
        RetrofitClient.getInstance().getApi().getSmsCode(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result, String msg) {
                        // The countdown starts only after the server accepts the request; the
                        // button stays disabled until it ends.
                        changeTextValue();
                    }

                    @Override
                    public void onFailed() {
                        getCode.setEnabled(true);
                    }
                });
    }

    private void changeTextValue() {
        // The first tick comes 1000 ms later and shows "59S".
        getCode.setText("60S");

        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Decremented before the null check, so num already counts this tick.
                num--;
                // The bound view can be null once the screen is unbound; the loop then stops
                // without reposting.
                if (getCode == null) {
                    return;
                }
                getCode.setText(num + "S");

                // At num 0 the "0S" just set is replaced at once by the button's normal text, and
                // num goes back to 60 for the next request.
                if (num <= 0) {
                    num = 60;
                    getCode.setEnabled(true);
                    getCode.setText("获取验证码");
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }
}
