/*
 * Shows paged recharge records for the card whose id arrives as the "cardId" intent extra. The
 * page logic matches the message list: `offset` is the 1-based page, and the success callback
 * replaces the list on page 1 and appends on later pages. An empty later page rolls the page back
 * and marks the end. Pull-to-refresh goes through loadData, which reads cardId from the intent
 * again and resets to page 1. The divider is added without removing an earlier one, since
 * initRecyclerView runs only from initView.
 */
package com.soldelin.kama.modules.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.MineRechargeBean;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.Contant;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*充值记录*/
public class MineRechargeRecord extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds this list object after setNewData, which lets later pages append to it and then call
     * notifyDataSetChanged.
     */
    MineRechargeAdapter mineRechargeAdapter;
    /**
     * Sent as pageNum; the callback reads it when the response arrives to choose between replace
     * and append.
     */
    private int offset = 1;//加载更多页数
    /**
     * Backing list for the adapter: replaced by the first page, grown by later ones.
     */
    private List<MineRechargeBean> list = new ArrayList<>();
    /**
     * Set in loadData; a missing extra leaves it null, and it goes into the request map that way.
     */
    String cardId;

    @Override
    public int getLayoutId() {
        return R.layout.mct_report;
    }

    @Override
    public void initView() {
        tobBarTitle.setText("充值记录");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//初始化 刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes through loadData, so it also reloads cardId and resets offset to 1.
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; an empty page undoes it, and a failure takes
                // pageFailed's return value.
                offset++;
                loadReportList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_line_w));
        // Added once because this is reached only from initView.
        mRv.addItemDecoration(dividerItemDecoration);
        mineRechargeAdapter = new MineRechargeAdapter(getContext());
        mRv.setAdapter(mineRechargeAdapter);
    }

    @Override
    public void loadData() {
        // Read on every load, so each refresh uses the intent's current extra.
        cardId = getIntent().getStringExtra("cardId");
        offset = 1;
        loadReportList();
    }

    private void loadReportList() {
        //初始化参数
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        // type is always 1 on this screen, so this request asks only for type 1 records.
        map.put("type", 1);
        map.put("pageNum", offset);
        map.put("pageSize", Contant.pageSize);

        RetrofitClient.getInstance()
                .getApi().rechargeList("/card/rechargeOrRecordInfo",  map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<MineRechargeBean>>(this) {
                    @Override
                    public void onHandleSuccess(List<MineRechargeBean> result, String msg) {
                        // A null or empty first page sets the empty view and empties the list.
                        if (offset == 1) {//刷新
                            if (result != null&& result.size() > 0) {
                                // The server's list becomes the backing list, so later pages
                                // append to it.
                                list = result;
                                mineRechargeAdapter.setNewData(list);
                            } else {//空view的处理
                                // No parent is given because the adapter displays this as its
                                // empty view.
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                                iv_icon.setImageResource(R.drawable.zhan_shangchuan);
                                TextView tve = view.findViewById(R.id.tve);
                                tve.setText("暂无数据~");
                                mineRechargeAdapter.setEmptyView(view);
                                // Cleared in place so rows from an earlier non-empty first page
                                // disappear along with the switch to the empty view.
                                list.clear();
                                mineRechargeAdapter.setNewData(list);
                            }
                            // Stops the refresh spinner in both first-page branches.
                            mRefreshLayout.finishRefresh();

                        } else {//加载更多
                            // A null later page counts as empty.
                            if (result == null) {
                                result = new ArrayList<>();
                            }
                            if (result.size() > 0) {
                                list.addAll(result);
                                mineRechargeAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            } else {
                                // Example: page 4 empty after load-more moves offset back to 3,
                                // and the footer is set to no more data.
                                offset--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // pageFailed decides which page number to keep after a failed request.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }
}
