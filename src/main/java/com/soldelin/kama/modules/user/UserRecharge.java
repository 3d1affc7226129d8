/*
 * Lets the user buy a top-up package for one merchant and pay for it through the Alipay SDK.
 * loadData uses the merId extra to fetch the merchant name, the packages and the accepted pay
 * types. The packages fill a grid through an adapter, and tapping a cell records the chosen sale
 * id and position. Tapping commit sends the sale id, merchant id and pay type to the server, and
 * the order string it returns goes to PayTask on a worker thread. The SDK result comes back to the
 * main thread through a Handler, which either shows success and closes the screen or reports
 * failure.
 */
package com.soldelin.kama.modules.user;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.MctSale;
import com.soldelin.kama.bean.PayResult;
import com.soldelin.kama.bean.RechargeInfo;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.RadioGridView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */
public class UserRecharge extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView mTobBarTitle;
    @BindView(R.id.mct_name)
    TextView mct_name; // 商家名
    @BindView(R.id.gv)
    RadioGridView gv;
    @BindView(R.id.recharge_alipay)
    RelativeLayout recharge_alipay; // 支付宝支付
    @BindView(R.id.recharge_weixin)
    RelativeLayout recharge_weixin; // 微信支付

    String mctId; // 商家ID
    /**
     * Holds the last accepted type (1 or 2) read from the server list, and is sent as is on
     * commit. It stays at the int default 0 if the list is empty or holds neither value.
     */
    int payType; // 支付方式

    private List<MctSale> sales;
    /**
     * Index of the selected package, -1 until a cell is tapped. getView compares each position
     * against it to decide which cell to paint as highlighted.
     */
    private int pos = -1;
    /**
     * Stays null until a package is tapped, and rechargeCommit refuses to submit while it is null.
     */
    String saleId;

    @Override
    public void initView() {
        mTobBarTitle.setText("KAMA充值");
    }

    @Override
    public void loadData() {
        // The merchant id is appended to the request path and is sent again as merId on commit.
        mctId = getIntent().getStringExtra("merId");
        RetrofitClient.getInstance().getApi().rechargeInfo("index/scan/rechargeInfo/" + mctId)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<RechargeInfo>(this) {
                    @Override
                    public void onHandleSuccess(RechargeInfo result, String message) {
                        if (result != null) {
                            // 商家名
                            mct_name.setText(result.getName());
                            if (result.getSales() != null && !result.getSales().isEmpty()) {
                                // 充值额度
                                sales = result.getSales();
                                // The adapter reads sales without checks, so sales must be
                                // assigned before setAdapter. When the list is null or empty, no
                                // adapter is set and the grid stays empty.
                                gv.setAdapter(adapter);
                            }
                            if (result.getPayTypes() != null && !result.getPayTypes().isEmpty()) {
                                // Types are checked in list order, so payType ends as the last 1
                                // or 2 in the list. For [1, 2] it ends as 2. Type 1 also reveals
                                // the Alipay row.
                                Iterator<Integer> payTypes = result.getPayTypes().iterator();
                                // 获取支付方式
                                while (payTypes.hasNext()) {
                                    final int i = payTypes.next();
                                    if (i == 1) {
                                        recharge_alipay.setVisibility(View.VISIBLE);
                                        payType = i;
                                    }
                                    if (i == 2) {
                                        recharge_weixin.setVisibility(View.GONE);
                                        payType = i;
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onHandleError(Integer code, String message) {
                        // 加载失败时不做提示
                    }
                });
    }

    /**
     * Only the WeChat row and the commit button are bound here. The WeChat row shows a coming-soon
     * toast instead of selecting a payment method.
     */
    @OnClick({R.id.recharge_weixin, R.id.recharge_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_commit:// 提交
                rechargeCommit();
                break;
            case R.id.recharge_weixin:
                ToastUtil.showUpgrade("敬请期待");
                break;
        }
    }

    private void rechargeCommit() {
        // Submission is gated on LockDoorUtil.openDoor with this key. When it returns false, the
        // tap is dropped without a message.
        if (!LockDoorUtil.openDoor("LOCK_RECHARGE")) return;
        if (saleId == null) {
            ToastUtil.showError("请选择充值额度");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("saleId", saleId);
        map.put("merId", mctId);
        map.put("payType", payType);
        RetrofitClient.getInstance().getApi().mctRecharge(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void onHandleSuccess(String result, String message) {
                        // The server's reply is used unchanged as the Alipay order info.
                        alipay(result);
                    }
                });
    }

    /**
     * Renders sales as selectable cells. It may only be attached once sales is non-null, because
     * getCount and getView read the list directly.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return sales.size();
        }

        @Override
        public Object getItem(int position) {
            return sales.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A package's id is simply its position in sales.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            final MctSale info = sales.get(position);
            // Cells are recycled. A new cell is inflated, and its children cached in a ViewHolder
            // tag, only when convertView is null; otherwise the cached tag is reused.
            if (convertView == null) {
                convertView = View.inflate(UserRecharge.this, R.layout.item_recharge, null);
                viewHolder = new ViewHolder();
                viewHolder.fl = convertView.findViewById(R.id.fl);
                viewHolder.tv_mp = convertView.findViewById(R.id.tv_mp);
                viewHolder.tv_give = convertView.findViewById(R.id.tv_give);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind repaints one of the two states, because a recycled cell may still carry
            // the highlight of another position.
            if (position == pos) {
                viewHolder.fl.setBackgroundResource(R.drawable.shap_584f60_5);
                viewHolder.tv_mp.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_give.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                viewHolder.fl.setBackgroundResource(R.drawable.shap_999999_5);
                viewHolder.tv_mp.setTextColor(Color.parseColor("#333333"));
                viewHolder.tv_give.setTextColor(Color.parseColor("#999999"));
            }
            // Amounts are rounded down to two decimals. For example, 12.345 shows as "12.34" and 5
            // shows as "5.00".
            viewHolder.tv_mp.setText(info.getAmountCny().setScale(2, BigDecimal.ROUND_DOWN) + "");
            // The bonus is prefixed and cut to two places the same way, so 3.999 shows as 3.99.
            viewHolder.tv_give.setText("赠送" + info.getAmountGive().setScale(2, BigDecimal.ROUND_DOWN));
            final ViewHolder finalViewHolder = viewHolder;
            // A new listener is set on each bind, so the captured position and sale always match
            // the cell now shown.
            viewHolder.fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saleId = info.getId();
                    pos = position;
                    // The tapped cell is highlighted at once. notifyDataSetChanged then redraws
                    // every cell, and the pos check returns the previously selected cell to the
                    // plain style.
                    finalViewHolder.fl.setBackgroundResource(R.drawable.shap_584f60_5);
                    finalViewHolder.tv_mp.setTextColor(Color.parseColor("#FFFFFF"));
                    finalViewHolder.tv_give.setTextColor(Color.parseColor("#FFFFFF"));
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    };

    /**
     * Caches the three child views of one grid cell and is stored as that cell's tag.
     */
    static class ViewHolder {
        public FrameLayout fl;
        public TextView tv_mp;
        public TextView tv_give;
    }

    /**
     * The what code marking a Message that carries the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built in a field initializer with the no-argument Handler constructor, so it binds to the
     * activity's thread. handleMessage therefore runs there and can update views and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // The worker thread placed the Map returned by payV2 into msg.obj, which is what
                // makes this cast hold.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showSuccess("充值成功");
                    // Only status 9000 closes the screen. Any other status keeps it open so
                    // another attempt can be made.
                    finish();
                } else {
                    ToastUtil.showError("支付失败");
                }
            }
        }
    };

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler under SDK_PAY_FLAG and handled back on the main thread.
     */
    public void alipay(final String orderInfo) {
        // 必须异步调用
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(UserRecharge.this);
                // The second argument asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_recharge;
    }
}
