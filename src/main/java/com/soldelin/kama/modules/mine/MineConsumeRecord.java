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

/**
 * Shows a paged list of consumption records for the card whose id arrives in the "cardId" intent
 * extra. loadData reads the extra, resets the page to 1 and fetches. Pull-to-refresh calls
 * loadData, and load-more bumps the page before fetching. The success handler either replaces the
 * list or appends to it depending on the page. offset is shared between the listeners and the
 * callbacks and must always hold the last page requested or loaded.
 */
public class MineConsumeRecord extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    String cardId;
    /**
     * offset is the 1-based page number sent as pageNum. It is rolled back when a later page comes
     * back empty and reset by pageFailed after a failure.
     */
    private int offset = 1;

    MineConsumeAdapter mineConsumeAdapter;
    private List<MineRechargeBean> list = new ArrayList<>();

    @Override
    public void initView() {
        tobBarTitle.setText("消费记录");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so an empty result has to step it back.
                // For example, offset 2 goes to 3 and then back to 2 if page 3 is empty.
                offset++;
                loadReportList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_line_w));
        mRv.addItemDecoration(dividerItemDecoration);
        mineConsumeAdapter = new MineConsumeAdapter(getContext());
        mRv.setAdapter(mineConsumeAdapter);
    }

    @Override
    public void loadData() {
        // Reading the extra here means each refresh uses it again. If the extra is absent, cardId
        // is null and goes into the request map as null.
        cardId = getIntent().getStringExtra("cardId");
        offset = 1;
        loadReportList();
    }

    private void loadReportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cardId",cardId);
        // type is sent as 2 on every call to the shared recharge-or-record endpoint.
        map.put("type",2);
        map.put("pageNum", offset);
        map.put("pageSize", Contant.pageSize);

        RetrofitClient.getInstance().getApi().rechargeList("/card/rechargeOrRecordInfo",map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<MineRechargeBean>>(this) {
                    @Override
                    public void onHandleSuccess(List<MineRechargeBean> resultList, String msg) {
                        //一页数据为空 也会走此处
                        if(offset == 1){
                            if (resultList == null || resultList.size() <= 0) {
                                final View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ((ImageView)view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.zhan_shangchuan);
                                ((TextView)view.findViewById(R.id.tve)).setText("暂无数据~");
                                mineConsumeAdapter.setEmptyView(view);
                                list.clear();
                                mineConsumeAdapter.setNewData(list);
                                mRefreshLayout.finishRefresh();
                            } else {
                                // list now refers to the returned list itself. setNewData gives
                                // that same object to the adapter, so later addAll calls on list
                                // change the adapter's rows directly.
                                list = resultList;
                                mineConsumeAdapter.setNewData(list);
                                mRefreshLayout.finishRefresh();
                            }
                        }else{
                            if (resultList != null && resultList.size()>0) {
                                list.addAll(resultList);
                                // A full notifyDataSetChanged redraws all rows, not just the
                                // appended ones. This works only because the adapter shares the
                                // list object.
                                mineConsumeAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            } else {
                                // An empty later page undoes the increment, so offset still names
                                // the last page that had data. The next load-more asks for the
                                // same page again, while the footer shows no more data.
                                offset--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // The new offset is whatever pageFailed returns for the layout and the
                        // current offset.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.mct_report;
    }
}
