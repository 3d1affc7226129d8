/*
 * Lists the agent's reward records page by page: pulling down reloads page 1, reaching the end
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
import com.soldelin.kama.bean.BonusFlow;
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

public class AgentBonusActivity extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Shows dataList; setNewData hands it the list, and appends are redrawn with
     * notifyDataSetChanged.
     */
    AgentBonusAdapter listAdapter;
    /**
     * 1-based page number sent as pageNum; refresh and loadData reset it to 1, load-more raises it
     * before requesting.
     */
    private int offset = 1;

    /**
     * After a non-empty first page this is the very list the response delivered, and later pages
     * are appended to it.
     */
    private List<BonusFlow> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.agent_bonus;
    }

    @Override
    public void initView() {
        tobBarTitle.setText("代理商奖励");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 1;
                loadDataList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so that the request asks for the next page; it is
                // rolled back if that page comes back empty.
                offset += 1;
                loadDataList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        listAdapter = new AgentBonusAdapter(getContext());
        mRv.setAdapter(listAdapter);
    }

    @Override
    public void loadData() {
        offset = 1;
        loadDataList();
    }

    private void loadDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", offset);
        map.put("pageSize", Contant.pageSize);
        RetrofitClient.getInstance().getApi().agentAwardFlow(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<BonusFlow>>(this) {
                    @Override
                    public void onHandleSuccess(List<BonusFlow> data, String msg) {
                        // A first page replaces the contents and ends the refresh animation; any
                        // later page appends and ends the load-more animation.
                        if (offset == 1) {
                            // An empty first page shows the empty-state view with a search icon
                            // and a "no records yet" text, and clears the list so old rows
                            // disappear.
                            if (data == null || data.size() <= 0) {
                                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ((ImageView) emptyView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.zhan_sousuo);
                                ((TextView) emptyView.findViewById(R.id.tve)).setText("还没有记录哦~");
                                listAdapter.setEmptyView(emptyView);
                                dataList.clear();
                                listAdapter.setNewData(dataList);
                            } else {
                                dataList = data;
                                listAdapter.setNewData(dataList);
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
                                listAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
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
