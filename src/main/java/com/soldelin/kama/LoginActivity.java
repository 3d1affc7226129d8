/*
 * Runs a phone-number login screen with two modes, verification code and password, and codeFlag
 * selects between them. Three text watchers restyle the get-code and login buttons as input
 * becomes complete or incomplete, and they share accountStr, which only the account watcher
 * updates. onClick handles every tap. A get-code tap requests an SMS and starts a 60-second
 * countdown in changeTextValue. A login tap sends the credentials, stores the returned user,
 * userId and token with SpUtils, and finishes with RESULT_OK. reStart is the static way back to
 * this screen on a cleared task.
 */
package com.soldelin.kama;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.UserBean;
import com.soldelin.kama.modules.common.ScanActivity;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.SpUtils;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The view fields are filled by ButterKnife.bind in onCreate, so they are null before that call
 * and again after the binding is unbound.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.changeType)
    TextView changeType;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.account_clear)
    ImageView account_clear;
    @BindView(R.id.password_rl)
    RelativeLayout password_rl;
    @BindView(R.id.code_rl)
    RelativeLayout code_rl;


    /**
     * True means verification-code mode and false means password mode; the watchers, onClick and
     * userLogin all branch on it.
     */
    boolean codeFlag = true;
    /**
     * Copy of the account text, kept current by the account watcher; the code and password
     * watchers and onClick read this copy instead of the field.
     */
    String accountStr = "";

    /**
     * Seconds left in the resend countdown; it goes back to 60 when it reaches zero.
     */
    int num = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here assigns every @BindView field and click handler, so initView and any other
        // use of the views must come after this call.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }




    @Override
    public void initView() {
        tobBarTitle.setText("登录");
        // For a valid mobile number, the account watcher lights up get-code in code mode and gives
        // login the ready background if the current mode's input is filled; an invalid number
        // greys login and, in code mode, get-code.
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
                // The clear icon shows only while the account has text.
                if (StringUtils.isEmpty(accountStr)) {
                    account_clear.setVisibility(View.GONE);
                } else {
                    account_clear.setVisibility(View.VISIBLE);
                }
                if (StringUtils.checkMobile(accountStr)) {
                    if (codeFlag) {
                        getCode.setTextColor(Color.parseColor("#00CA84"));
                        getCode.setBackgroundResource(R.drawable.shap_00ca84_19);
                        if (StringUtils.isNotEmpty(code.getText().toString())) {
                            login.setBackgroundResource(R.drawable.shap_584f60_25);
                        } else {
                            login.setBackgroundResource(R.drawable.shap_e0e0e0_25);
                        }
                    } else {
                        if (StringUtils.isNotEmpty(password.getText().toString())) {
                            login.setBackgroundResource(R.drawable.shap_584f60_25);
                        } else {
                            login.setBackgroundResource(R.drawable.shap_e0e0e0_25);
                        }
                    }

                } else {
                    login.setBackgroundResource(R.drawable.shap_e0e0e0_25);
                    // Get-code styling changes only in code mode, so password mode leaves it as it
                    // was.
                    if (codeFlag) {
                        getCode.setTextColor(Color.parseColor("#999999"));
                        getCode.setBackgroundResource(R.drawable.shap_999999_19);
                    }
                }
            }
        });
        // Acts only in code mode: login gets the ready background when the code is non-empty and
        // accountStr passes checkMobile; otherwise it gets the grey one.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (codeFlag) {
                    if (StringUtils.isNotEmpty(code.getText().toString()) && StringUtils.checkMobile(accountStr)) {
                        login.setBackgroundResource(R.drawable.shap_584f60_25);
                    } else {
                        login.setBackgroundResource(R.drawable.shap_e0e0e0_25);
                    }
                }
            }
        });
        // Same rule as the code watcher, but applied only in password mode and to the password
        // text.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!codeFlag) {
                    if (StringUtils.isNotEmpty(password.getText().toString()) && StringUtils.checkMobile(accountStr)) {
                        login.setBackgroundResource(R.drawable.shap_584f60_25);
                    } else {
                        login.setBackgroundResource(R.drawable.shap_e0e0e0_25);
                    }
                }
            }
        });
    }

    /**
     * One handler serves all five clickable views; the binding class routes their clicks here.
     */
    @OnClick({R.id.recharge,R.id.changeType, R.id.login, R.id.getCode, R.id.account_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                // A recharge is at a merchant, which the app learns from its code.
                start(ScanActivity.class);
                break;
            case R.id.account_clear:
                account.setText("");
                break;
            case R.id.changeType:
                // The label names the mode the next tap switches to: 验证码登录 (code login) while in
                // password mode, 密码登录 (password login) while in code mode.
                if (codeFlag) {
                    changeType.setText("验证码登录");
                    codeFlag = false;
                    password_rl.setVisibility(View.VISIBLE);
                    code_rl.setVisibility(View.GONE);
                } else {
                    changeType.setText("密码登录");
                    codeFlag = true;
                    code_rl.setVisibility(View.VISIBLE);
                    password_rl.setVisibility(View.GONE);
                }
                break;
            case R.id.login:
                String codeStr = code.getText().toString();
                String passwordStr = password.getText().toString();
                // Only emptiness is checked here; checkMobile is applied only to the button
                // styling and to the get-code request.
                if (StringUtils.isEmpty(accountStr)) {
                    break;
                }
                if (codeFlag) {//验证码登录
                    if (StringUtils.isEmpty(codeStr)) {
                        break;
                    }
                    // Both branches pass their value as the second argument, which userLogin sends
                    // under the "code" key.
                    userLogin(accountStr, codeStr);
                } else {//密码登录
                    if (StringUtils.isEmpty(passwordStr)) {
                        break;
                    }
                    userLogin(accountStr, passwordStr);
                }
                break;
            case R.id.getCode:
                // Does nothing in password mode; in code mode an invalid number shows an error
                // toast asking for a correct phone number.
                if (codeFlag) {
                    if (StringUtils.checkMobile(accountStr)) {
                        sendAuthCode();
                    } else {
                        ToastUtil.showCenterToast("请输入正确的手机号", ToastUtil.ToastType.ERROR);
                    }
                }
                break;
        }
    }


    /**
     * Builds the request map with loginType 1 for password and 2 for code. The type comes from
     * codeFlag at send time, not from the arguments, and a password also travels under the "code"
     * key.
     */
    private void userLogin(String account, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("code", code);
        map.put("loginType", 1);
        if (codeFlag) {
            map.put("loginType", 2);
        }
        // The request goes through RetrofitClient's api, is composed with RxScheduler.Flo_io_main,
        // is wrapped with bindAutoDispose, and its result is handled by a BaseSubscriber.
        RetrofitClient.getInstance().getApi().login(map).compose(RxScheduler.Flo_io_main()).as(bindAutoDispose()).subscribe(new BaseSubscriber<UserBean>(this) {
            @Override
            public void onHandleSuccess(UserBean result, String message) {
                // The user object is stored as a Gson JSON string, so any reader must parse it
                // back from JSON.
                SpUtils.put("user", new Gson().toJson(result.getUser()));
                SpUtils.put("userId", result.getUserId());
                SpUtils.put("token", result.getToken());
                mUser=result.getUser();
                // The launching intent is returned with RESULT_OK so the caller can tell that
                // login succeeded.
                setResult(RESULT_OK,getIntent());
                finish();
            }
        });
    }


    /**
     * Requests an SMS code for accountStr with type "2"; only a successful reply starts the
     * countdown.
     */
    public void sendAuthCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("account", accountStr);
        map.put("type", "2");
        // The button stays disabled while the request runs and until the countdown in
        // changeTextValue reaches zero, which blocks repeat requests. A failed request enables it.
        getCode.setEnabled(false);
        RetrofitClient.getInstance().getApi().getSmsCode(map).compose(RxScheduler.Flo_io_main()).as(bindAutoDispose()).subscribe(new BaseSubscriber<Object>(this) {
            @Override
            public void onHandleSuccess(Object result, String message) {
                changeTextValue();
            }

            @Override
            public void onFailed() {
                getCode.setEnabled(true);
            }
        });
    }

    /**
     * The label shows 60S at once. Each tick 1000 ms later decrements num and shows it, so the
     * first tick shows 59S. The 60th tick reaches 0, resets num to 60, re-enables the button and
     * restores 获取验证码 (get code).
     */
    private void changeTextValue() {
        getCode.setText("60S");
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                num--;
                // Once getCode has been cleared by unbind, the tick returns without reposting,
                // which ends the countdown.
                if (getCode == null) {
                    return;
                }
                getCode.setText(num + "S");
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true so the key is consumed; every other key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void loadData() {

    }

    /**
     * Does nothing when LockDoorUtil.openDoor returns false for "LoginActivity". Otherwise it
     * removes the stored "user" and "token" and starts this screen as the root of a fresh task.
     */
    public static void reStart(Context context) {
        if (!LockDoorUtil.openDoor("LoginActivity")) {
            return;
        }
        SpUtils.remove("user");
        SpUtils.remove("token");
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK works only together with NEW_TASK; it removes the task's existing activities,
        // so back cannot return to them, and NEW_TASK also lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
