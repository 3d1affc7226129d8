/*
 * Second step of a password reset: it reads the account, verification code and reset type from the
 * launching Intent, takes the new password twice, validates the pair and posts it to the reset
 * endpoint. The two TextWatchers cache each field's text in passwordStr and password2Str and show
 * each eye icon only while its field has text. onClick validates from those cached strings, not
 * from the fields themselves. After a successful pay-password reset, the stored user is marked as
 * having a pay password before the screen finishes.
 */
package com.soldelin.kama.modules.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.User;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.SpUtils;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MineSetPassword2 extends BaseActivity {


    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;

    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password2)
    EditText password2;
    @BindView(R.id.password_show)
    ImageView password_show;
    @BindView(R.id.password2_show)
    ImageView password2_show;
    String passwordStr;
    String password2Str;
    /**
     * Both flags start true, so the first tap on a toggle row takes the else-free branch that
     * masks the field and shows the closed-eye icon.
     */
    boolean openEye = true;
    boolean openEye2 = true;


    String account;
    /**
     * The "" default is replaced in initView by the Intent extra, which is null when the launcher
     * did not supply "code".
     */
    String code="";
    /**
     * Also sent as restType in the reset request, and it picks which format rule the submit check
     * applies.
     */
    int type = 1; //1为登录密码，2为支付密码

    @Override
    public int getLayoutId() {
        return R.layout.mine_set_password2;
    }


    @Override
    public void initView() {
        Intent intent = getIntent();
        String types = intent.getStringExtra("type");
        code = intent.getStringExtra("code");
        account = intent.getStringExtra("account");

        // Any value other than "2", including a missing extra, falls back to a login-password
        // reset (type 1).
        if ("2".equals(types)) {
            type = 2;
            tobBarTitle.setText("重置支付密码");
        } else {
            type = 1;
            tobBarTitle.setText("重置密码");
        }

        //监听edittext是否输入了内容
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is cached here rather than read at submit time, so passwordStr stays
                // null until the field is first edited.
                passwordStr = password.getText().toString();
                if (StringUtils.isNotEmpty(passwordStr)) {
                    password_show.setVisibility(View.VISIBLE);
                } else {
                    password_show.setVisibility(View.GONE);
                }
            }
        });

        password2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same caching for the confirmation field; the submit check compares this value
                // with passwordStr.
                password2Str = password2.getText().toString();
                if (StringUtils.isNotEmpty(password2Str)) {
                    password2_show.setVisibility(View.VISIBLE);
                } else {
                    password2_show.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.password_commit, R.id.password_rl, R.id.password2_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password2_rl:
                seePassword2();
                break;
            case R.id.password_rl:
                seePassword();
                break;
            case R.id.password_commit:
                // Checks run in this order: both fields filled, then equal, then the rule for the
                // type. Each failure shows a toast and returns before any request is made.
                if (!StringUtils.isEmpty(passwordStr) && !StringUtils.isEmpty(password2Str)) {
                    //判断输入密码位数符不符合
                    if (!passwordStr.equals(password2Str)) {
                        ToastUtil.showError("两次输入密码不一致");
                        return;
                    }

                    // The login rule is delegated to StringUtils.checkPassword; the 8-14 range in
                    // the toast is enforced inside that helper.
                    if (type == 1 && !StringUtils.checkPassword(passwordStr)) {
                        ToastUtil.showError("请输入8-14位密码");
                        return;
                    }
                    // Exactly six ASCII digits: "123456" passes, while "12345" and "12345a" are
                    // rejected.
                    if (type == 2 && !passwordStr.matches("^[0-9]{6}$")) {
                        ToastUtil.showError("请输入6位数字密码");
                        return;
                    }
                    passwordCommit();
                } else {
                    ToastUtil.showError("请输入密码");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 提交重置的密码
     */
    private void passwordCommit() {
        // Keys are account and code from the Intent, newPassword, and restType as the int 1 or 2.
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("code", code);
        map.put("newPassword", passwordStr);
        map.put("restType", type);
        RetrofitClient.getInstance().getApi().restPwd(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object info, String msg) {
                        ToastUtil.showCenterToast("设置成功", ToastUtil.ToastType.SUCCESS);
                        // Only a pay reset touches local state: payPassword becomes "1" and the
                        // whole user is rewritten as JSON under "user" in SpUtils.
                        if(type == 2){
                            User user = getCurrentUser();
                            user.setPayPassword("1");
                            SpUtils.put("user",new Gson().toJson(user));
                        }
                        // Reached only from the success callback, so the screen closes only after
                        // the server accepts the reset.
                        finish();
                    }
                });
    }

    /**
     * 切换登录密码的可见性
     */
    private void seePassword() {
        // openEye true means the text is currently visible. Tapping masks it; tapping again
        // restores plain text via HideReturnsTransformationMethod.
        if (openEye) {
            openEye = false;
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            password_show.setImageDrawable(getResources().getDrawable(R.drawable.sign_in_eyeclose));
        } else {
            openEye = true;
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            password_show.setImageDrawable(getResources().getDrawable(R.drawable.sign_in_eyeopen));
        }
    }

    /**
     * 切换密码确定的可见性
     */
    private void seePassword2() {
        // Same toggle for the confirmation field, tracked separately in openEye2, so the two
        // fields can differ.
        if (openEye2) {
            openEye2 = false;
            password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            password2_show.setImageDrawable(getResources().getDrawable(R.drawable.sign_in_eyeclose));
        } else {
            openEye2 = true;
            password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            password2_show.setImageDrawable(getResources().getDrawable(R.drawable.sign_in_eyeopen));
        }
    }
}
