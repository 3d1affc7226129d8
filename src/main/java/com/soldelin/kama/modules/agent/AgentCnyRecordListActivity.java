/*
 * Lists the agent's withdrawal records page by page: pulling down reloads page 1, reaching the end
 * requests the next page, and each response replaces the list, appends to it, or ends paging.
 * offset holds the page number shared by both listeners and loadData; each request reads it when
 * it is built and again when its response arrives.
 */
package com.soldelin.kama.modules.agent;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.BrokerWithdrawInfo;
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

public class AgentCnyRecordListActivity extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView mTobBarTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * After a non-empty first page this is the very list the response delivered, and later pages
     * are appended to it.
     */
    List<BrokerWithdrawInfo> dataList = new ArrayList<>();
    /**
     * Receives dataList through setNewData; appends are redrawn with notifyDataSetChanged.
     */
    BrokerWithdrawAdapter dataAdapter;
    /**
     * 1-based page number sent as pageNum.
     */
    private int offset = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_cny_record_list;
    }

    @Override
    public void initView() {
        mTobBarTitle.setText("提现记录");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again from page 1, so the response replaces the rows.
                offset = 1;
                loadDataList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so it asks for the next page; rolled back if that page
                // is empty.
                offset += 1;
                loadDataList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        dataAdapter = new BrokerWithdrawAdapter(getContext());
        rv.setAdapter(dataAdapter);
    }

    @Override
    public void loadData() {
        // The first load always asks for page 1.
        offset = 1;
        loadDataList();
    }

    private void loadDataList() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", offset);
        // pageSize comes from the shared constant, the same one the reward list uses.
        map.put("pageSize", Contant.pageSize);
        RetrofitClient.getInstance().getApi().agentWithdrawalRecord(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<BrokerWithdrawInfo>>(this) {
                    @Override
                    public void onHandleSuccess(List<BrokerWithdrawInfo> data, String msg) {
                        // A first page replaces the contents and ends the refresh animation; any
                        // later page appends and ends the load-more animation.
                        if (offset == 1) {
                            // An empty first page shows the empty-state view with an upload icon
                            // and a "no data yet" text.
                            if (data == null || data.size() <= 0) {
                                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ((ImageView) emptyView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.zhan_shangchuan);
                                ((TextView) emptyView.findViewById(R.id.tve)).setText("暂无数据~");
                                dataAdapter.setEmptyView(emptyView);
                                dataList.clear();
                                // Clearing before setNewData removes rows left from an earlier
                                // load.
                                dataAdapter.setNewData(dataList);
                            } else {
                                // The response list itself becomes dataList, so later pages are
                                // added to it.
                                dataList = data;
                                dataAdapter.setNewData(dataList);
                            }
                            mRefreshLayout.finishRefresh();
                        } else {
                            if (data == null || data.size() <= 0) {
                                // An empty later page steps back so the next load-more asks for
                                // the same page again: after pages 1 and 2, a load-more for page 3
                                // that returns nothing leaves offset at 2 and tells the layout
                                // there is no more data.
                                offset--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                dataList.addAll(data);
                                // The new rows went into the list the adapter already holds, so a
                                // full redraw shows them.
                                dataAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onHandleError(Integer code, String msg) {
                        // Errors go to BaseSubscriber's default handling; onFailed ends the
                        // refresh or load-more.
                        super.onHandleError(code, msg);

                    }

                    @Override
                    public void onFailed() {
                        // On failure offset becomes whatever pageFailed returns for the layout and
                        // the current page.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }

}
