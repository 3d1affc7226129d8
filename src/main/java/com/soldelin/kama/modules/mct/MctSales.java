/*
 * Lets a merchant edit a list of discount tiers and save them. Each tier holds a charge amount and
 * a given amount. loadData fetches the tiers into `sales`, which backs a grid of editable rows. In
 * each row, text watchers write edits straight back into the matching MctSale. Every add or remove
 * rebuilds the grid through setAdapter, so each row's captured position matches the list again.
 * Tapping commit checks the amounts, rejects duplicate charge amounts, asks for the payment
 * password, and sends the whole list together with that password.
 */
package com.soldelin.kama.modules.mct;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.MctSale;
import com.soldelin.kama.modules.mine.MineSetPassword;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.RadioGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** @description: 商家折扣 */
public class MctSales extends BaseActivity {

    /**
     * The single list shared by the grid, the row watchers and the commit. Replacing it (as
     * loadData does) is seen by the adapter, because the adapter reads this field on every call.
     */
    private List<MctSale> sales = new ArrayList<>();

    /**
     * Filled by MctSales_ViewBinding when the activity is bound.
     */
    @BindView(R.id.tobBarTitle) TextView tobBarTitle;
    @BindView(R.id.gv) RadioGridView gv;

    @Override
    public void initView() {
        tobBarTitle.setText("商家折扣设置");
    }

    @Override
    public void loadData() {
        RetrofitClient.getInstance().getApi().getMctSales()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<MctSale>>(this) {
                    @Override
                    public void onHandleSuccess(List<MctSale> result, String message) {
                        // A non-empty result replaces the list. An empty result or an error
                        // appends one blank tier instead, so there is always a first row carrying
                        // the add button.
                        if (result != null && !result.isEmpty()) {
                            sales = result;
                            // setAdapter is used instead of a change notification, so every row is
                            // rebuilt and gets new watchers bound to the current positions.
                            gv.setAdapter(adapter);
                        } else {
                            MctSale sale = new MctSale();
                            sales.add(sale);
                            gv.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onHandleError(Integer code, String message) {
                        MctSale sale = new MctSale();
                        sales.add(sale);
                        gv.setAdapter(adapter);
                    }
                });
    }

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
            // Ids are just positions, so they shift for every later row after a removal.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            MctSale sale = sales.get(position);
            // A new row view caches its children in a ViewHolder stored as the view's tag. A
            // reused view reads that holder back instead of searching again.
            if (convertView == null) {
                convertView = View.inflate(MctSales.this, R.layout.item_add_mct_sale, null);
                holder = new ViewHolder();
                holder.fl = convertView.findViewById(R.id.fl);
                holder.amount_cny = convertView.findViewById(R.id.amount_cny);
                holder.amount_give = convertView.findViewById(R.id.amount_give);
                holder.iv_delete = convertView.findViewById(R.id.iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // The watchers of the row this view showed before write to that row: they go.
                holder.amount_cny.removeTextChangedListener(holder.cnyWatcher);
                holder.amount_give.removeTextChangedListener(holder.giveWatcher);
            }
            // Only the first row shows the add icon, and its click appends a tier. Every other row
            // shows the remove icon and deletes itself.
            if (position == 0) {
                holder.iv_delete.setImageResource(R.drawable.icon_tianjia);
            } else {
                holder.iv_delete.setImageResource(R.drawable.error);
            }

            // The text is set before the new watchers are attached, so filling the row does not
            // write back into sales. For example, 50.129 is shown as 50.12 because ROUND_DOWN
            // truncates. A null amount shows an empty field with a hint.
            if (sale.getAmountCny() != null) {
                holder.amount_cny.setText("" + sale.getAmountCny().setScale(2, BigDecimal.ROUND_DOWN));
            } else {
                holder.amount_cny.setText("");
                holder.amount_cny.setHint("请输入");
            }

            if (sale.getAmountGive() != null) {
                holder.amount_give.setText("" + sale.getAmountGive().setScale(2, BigDecimal.ROUND_DOWN));
            } else {
                holder.amount_give.setText("");
                holder.amount_give.setHint("请输入");
            }

            // The watcher is kept in the holder so a later rebind of this view can remove it. It
            // captures position, which is why stale watchers must not survive a reuse.
            holder.amount_cny.addTextChangedListener(holder.cnyWatcher = new TextWatcher() {
                String lastText = ""; //输入前的文本

                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Records the text before each edit so that rejected input can be put back.
                    lastText = holder.amount_cny.getText().toString();
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override public void afterTextChanged(Editable s) {
                    String newStr = s.toString();
                    // Non-empty text that fails StringUtils.isInputNumber is replaced by the text
                    // from before the edit. Empty text sets the amount to null, and any other text
                    // is parsed into a BigDecimal on the captured row's MctSale.
                    if (!StringUtils.isInputNumber(newStr) && s.length() > 0) {
                        holder.amount_cny.setText(lastText);
                        holder.amount_cny.setSelection(lastText.length() - 1);
                    } else if (StringUtils.isNotEmpty(newStr)) {
                        sales.get(position).setAmountCny(new BigDecimal(newStr));
                    } else {
                        sales.get(position).setAmountCny(null);
                    }
                }
            });
            // This watcher mirrors the one above for the given amount, with its own lastText and
            // its own slot in the holder.
            holder.amount_give.addTextChangedListener(holder.giveWatcher = new TextWatcher() {
                String lastText = ""; //输入前的文本

                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    lastText = holder.amount_give.getText().toString();
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override public void afterTextChanged(Editable s) {
                    String newStr = s.toString();
                    if (!StringUtils.isInputNumber(newStr) && s.length() > 0) {
                        holder.amount_give.setText(lastText);
                        holder.amount_give.setSelection(lastText.length() - 1);
                    } else if (StringUtils.isNotEmpty(newStr)) {
                        sales.get(position).setAmountGive(new BigDecimal(newStr));
                    } else {
                        sales.get(position).setAmountGive(null);
                    }
                }
            });

            // A new listener is set on every bind, so the position it captures is always the row's
            // current one.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        MctSale sale = new MctSale();
                        sales.add(sale);
                        // The blank tier goes at the end of the list; rebuilding the adapter makes
                        // the new row appear.
                        gv.setAdapter(adapter);
                    } else {
                        removeSale(position);
                    }
                }
            });
            return convertView;
        }
    };

    /**
     * 删除
     */
    private void removeSale(int position) {
        // Removes by index and rebuilds the grid, so the rows after the removed one rebind with
        // their new positions. An error toast shows only when the list entry itself is null.
        MctSale item = sales.get(position);
        if (item != null) {
            sales.remove(position);
            gv.setAdapter(adapter);
        } else {
            ToastUtil.showError("系统错误");
        }
    }

    /** 商家折扣设置提交 */
    @OnClick({ R.id.sales_commit })
    public void onClick(View v) {
        // Only sales_commit is wired to this method, so this check passes for every click it
        // receives.
        if (v.getId() == R.id.sales_commit) {
            salesCommit();
        }
    }

    /** 提交优惠信息 */
    private void salesCommit() {
        // 操作频繁
        if (!LockDoorUtil.openDoor("LOCK_RECHARGE")) return;

        // Commit needs at least one tier.
        if (sales == null || sales.isEmpty()) {
            ToastUtil.showError("请添加优惠信息");
            return;
        }
        List<String> amounts = new ArrayList<>();
        // Each tier needs both amounts greater than zero; the first tier that fails shows a
        // message and stops the whole commit.
        for (MctSale item : sales) {
            if (item.getAmountCny() == null || item.getAmountCny().compareTo(BigDecimal.ZERO)<=0) {
                ToastUtil.showError("请输入正确的充值数值");
                return;
            }else if (item.getAmountGive() == null || item.getAmountGive().compareTo(BigDecimal.ZERO)<=0) {
                ToastUtil.showError("请输入正确的赠送数值");
                return;
            }
            // The charge amount is truncated in place to two places before it is compared. For
            // example, 100 and 100.009 both become "100.00", which counts as a duplicate. The
            // given amount is not rescaled here.
            item.setAmountCny(item.getAmountCny().setScale(2, BigDecimal.ROUND_DOWN));
            amounts.add(""+item.getAmountCny());
        }
        // The set drops repeated strings, so a smaller set than the list means some charge amount
        // appears twice.
        Set<String> s = new HashSet<>(amounts);
        if (amounts.size() != s.size()){
            ToastUtil.showError("请输入不重复的充值金额");
            return;
        }
        // 是否设置过交易密码
        if (unSetPayPwd()) return;

        // 弹win输入交易密码
        PayPassDialog payPassDialog = new PayPassDialog(MctSales.this);
        // Finishing the password entry closes the dialog and sends the tiers. Closing only
        // dismisses the dialog. Choosing forget dismisses it and opens MineSetPassword.
        payPassDialog.getPayViewPass().setTvPayType("支付密码").setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override public void onPassFinish(String passContent) {
                payPassDialog.dismiss();
                handleCommit(passContent);
            }

            @Override public void onPayClose() {
                payPassDialog.dismiss();
            }

            @Override public void onPayForget() {
                payPassDialog.dismiss();
                start(MineSetPassword.class);
            }
        });
    }

    /**
     * Sends the whole `sales` list with the password. On success, the screen returns RESULT_OK and
     * finishes so that the caller can react. Only the success path is handled here.
     */
    private void handleCommit(String payPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("sales", sales);
        params.put("payPassword", payPassword);

        RetrofitClient.getInstance().getApi().saveMctSale(params)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result, String message) {
                        ToastUtil.showSuccess("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The mct_sales layout must contain the tobBarTitle, gv and sales_commit ids that
        // MctSales_ViewBinding requires.
        return R.layout.mct_sales;
    }

    /**
     * One holder per row view, reached through the view's tag. It keeps the current watchers so a
     * reused view can detach the ones still bound to its previous row.
     */
    static class ViewHolder {
        public FrameLayout fl;
        public EditText amount_cny;
        public EditText amount_give;
        public ImageView iv_delete;
        public TextWatcher cnyWatcher;
        public TextWatcher giveWatcher;
    }
}
