/*
 * Screen where a user applies to become an agent: it shows an agreement checkbox view, may add a
 * tappable agreement link depending on a version number from the server, and reflects an already
 * pending application from the current user's broker flag. Confirming needs the agreement box
 * ticked, then opens AgentPayInfo and closes this screen.
 */
package com.soldelin.kama.modules.agent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.NumberUtil;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.User;
import com.soldelin.kama.modules.common.AgreementActivity;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.DensityUtil;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.PackageUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.CustomAgreementView;

public class AgentApplyActivity extends BaseActivity{
    @BindView(R.id.confirm_button)
    TextView ConfirmBtn;
    @BindView(R.id.cav)
    CustomAgreementView cav;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_apply;
    }

    @Override
    public void initView() {
        // The checkbox inside the agreement view takes its ticked and unticked look from a
        // selector drawable.
        cav.getTvIsCheck().setBackgroundResource(R.drawable.selector_checkbox_rules);
        // The translucent status and navigation bar flags need KITKAT or later; older releases
        // skip them and keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Only starts the request; the agreement link, if any, is added later when the response
        // arrives.
        addTextCheck();
    }

    @Override
    public void loadData() {
        User user = getCurrentUser();
        // Flag value 3 means an application is already submitted and under review, so the button
        // is disabled with a waiting message and the agreement view is hidden; a null flag falls
        // to the enabled branch.
        if(user.getBrokerFlag() != null && user.getBrokerFlag() == 3){
            ConfirmBtn.setEnabled(false);
            ConfirmBtn.setText("已提交申请，审核中...");
            cav.setVisibility(View.GONE);
        }else {
            ConfirmBtn.setEnabled(true);
        }
    }


    /**
     * Asks the server, via appAuth with "2", for a version number and adds the agreement link only
     * when the installed version code is at or below it: installed 12 with "15" adds the link,
     * with "10" it does not. Non-numeric replies and errors add nothing.
     */
    private void addTextCheck(){
        RetrofitClient.getInstance().getApi().appAuth("2")
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void onHandleSuccess(String ver, String msg) {
                        int versionCode = PackageUtils.getPackageVersionCode(AgentApplyActivity.this);
                        if(NumberUtil.isNumber(ver)){
                            if(versionCode <= Integer.valueOf(ver)){
                                addText();
                            }
                        }
                    }

                    @Override
                    public void onHandleError(Integer code, String msg) {
                    }
                });
    }

    private void addText(){
        // The link is built in code: blue text at 12sp, converted to pixels for the screen
        // density.
        TextView mText = new TextView(getContext());
        mText.setText("《随记商家经纪协议》");
        mText.setTextColor(Color.parseColor("#007AFF"));
        mText.getPaint().setTextSize(DensityUtil.sp2px(getContext(), 12));
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When LockDoorUtil.openDoor refuses the key "AgreementActivity" the tap does
                // nothing and no screen opens.
                if (!LockDoorUtil.openDoor("AgreementActivity")) {
                    return;
                }
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                // "type" picks which agreement AgreementActivity shows and "title" sets its
                // heading.
                intent.putExtra("type", "AGENT_NOTES");
                intent.putExtra("title", "随记商家经纪协议");
                startActivity(intent);
            }
        });
        cav.addView(mText);
    }

    @OnClick(R.id.confirm_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                // Without the agreement ticked the user only gets an error toast and stays on this
                // screen.
                if(!cav.isSelect()){
                    ToastUtil.showError("请阅读并同意协议");
                    return;
                }
                start(AgentPayInfo.class);
                // Finishing after starting the next screen removes this form from the back stack.
                finish();
                break;
        }
    }

}
