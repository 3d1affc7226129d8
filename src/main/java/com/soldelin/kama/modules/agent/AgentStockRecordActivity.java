/*
 * Shows the agent's equity record screen: a header with a summed amount and a count of remaining
 * days, above a paged list of flow entries. loadData fetches the header, then resets to page 1 and
 * calls loadDataList. The pull-to-refresh and load-more listeners also call loadDataList after
 * setting offset. The success callback reads the offset field when the response arrives, and that
 * value decides whether the page replaces the list or is appended to it. initRecyclerView must run
 * before any page arrives, because the callback uses brokerBonusAdapter.
 */
package com.soldelin.kama.modules.agent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.BrokerBonus;
import com.soldelin.kama.bean.BrokerBonusFlow;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.Contant;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentStockRecordActivity extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView mTobBarTitle;
    @BindView(R.id.kama_amount)
    TextView kama_amount;
    @BindView(R.id.bonus_days)
    TextView bonus_days;


    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    BrokerBonusAdapter brokerBonusAdapter;
    /**
     * Rows shown by the adapter. A non-empty first page replaces this reference with the returned
     * list, and later pages are added to whatever list it then holds.
     */
    private List<BrokerBonusFlow> dataList = new ArrayList<>();
    /**
     * 1-based page number sent as pageNum. The list callback also reads it to choose between
     * replacing and appending.
     */
    private int offset = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_stock_record;
    }

    @Override
    public void initView() {
        mTobBarTitle.setText("股权记录");

        initRecyclerView();
        initListener();
    }

    /**
     * 初始化上拉加载等监听
     */
    private void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback take the replace branch and end with
                // finishRefresh.
                offset = 1;
                loadDataList();
            }
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. If that page comes back empty, the
                // callback lowers it again, so at page 3 an empty reply leaves offset at 2.
                offset++;
                loadDataList();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        //创建LinearLayoutManager 对象 这里使用 LinearLayoutManager 是线性布局的意思
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(manager);
        brokerBonusAdapter = new BrokerBonusAdapter(getContext());
        mRv.setAdapter(brokerBonusAdapter);
    }

    @Override
    public void loadData() {

        RetrofitClient.getInstance().getApi().agentEquityRecord()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<BrokerBonus>(this) {
                    @Override
                    public void onHandleSuccess(BrokerBonus result,String message) {
                        // A null header result leaves both text views as they were.
                        if (result != null) {

                            if (result.getMakaSum() != null) {
                                // setScale(6, ROUND_DOWN) truncates rather than rounds, so
                                // 1.23456789 shows as "1.234567 KAM". A null sum keeps the earlier
                                // text.
                                kama_amount.setText(result.getMakaSum().setScale(6, BigDecimal.ROUND_DOWN) + " KAM");
                            }

                            bonus_days.setText("剩余领取天数 " + result.getDaysRemaining());
                        }
                    }
                });//end subscribe

        // Resetting here makes the first list response take the page-1 branch even if offset was
        // raised before.
        offset = 1;
        loadDataList();
    }

    /**
     * 加载数据
     */
    private void loadDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", offset);
        map.put("pageSize", Contant.pageSize);

        RetrofitClient.getInstance().getApi().agentEquityRecordFlow(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<BrokerBonusFlow>>(this) {
                    @Override
                    public void onHandleSuccess(List<BrokerBonusFlow> result,String message) {
                        // offset is read at callback time, so a refresh or load-more that changes
                        // it before this response lands also changes which branch runs.
                        if (offset == 1) {
                            if (result == null || result.size() <= 0) {
                                // An empty first page gets an empty-state view, and the shared
                                // list is cleared so that no stale rows remain.
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.zhan_shangchuan);
                                ((TextView) view.findViewById(R.id.tve)).setText("暂无记录~");
                                brokerBonusAdapter.setEmptyView(view);
                                dataList.clear();
                                brokerBonusAdapter.setNewData(dataList);
                            } else {
                                // The adapter is handed the returned list, and later pages are
                                // added to this same list.
                                dataList = result;

                                brokerBonusAdapter.setNewData(dataList);
                            }

                            mRefreshLayout.finishRefresh();
                        } else {
                            if (result != null && result.size()>0) {
                                dataList.addAll(result);

                                // Appending changes the list in place, so the adapter only needs a
                                // full redraw here, not a new data set.
                                brokerBonusAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            } else {
                                // This undoes the raise made in onLoadMore, so the next load-more
                                // asks for the same page again.
                                offset--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onHandleError(Integer code, String msg) {
                        super.onHandleError(code, msg);

                    }

                    @Override
                    public void onFailed() {
                        // pageFailed receives the refresh layout and the current page, and its
                        // return value becomes the new offset.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }
}
