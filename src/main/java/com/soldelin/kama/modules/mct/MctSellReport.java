/*
 * Shows a paged list of report entries under the title "KAMA出售", fetched from the fixed path
 * "/merchant/manger/total/1" through mctReportList. The page state lives in offset and list.
 * loadData and pull-to-refresh start over at page 1 and replace the adapter's data, while
 * load-more fetches the next page and appends it. An empty first page shows an empty view; an
 * empty later page ends loading and rolls the page number back.
 */
package com.soldelin.kama.modules.mct;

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
import com.soldelin.kama.bean.MctReportBean;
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

public class MctSellReport extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page number sent as pageNum; the success handler compares it with 1 to choose
     * between replacing and appending.
     */
    private int offset = 1;
    private List<MctReportBean> list = new ArrayList<>();
    MctReportAdapter mctReportAdapter;

    @Override
    public void initView() {
        tobBarTitle.setText("KAMA出售");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes through loadData, which resets offset to 1 before loading.
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset++;
                loadReportList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(manager);
        // Draws the list_line drawable between rows.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_line));
        mRv.addItemDecoration(decoration);
        mctReportAdapter = new MctReportAdapter(getContext(), "-");
        mRv.setAdapter(mctReportAdapter);
    }

    @Override
    public void loadData() {
        offset = 1;
        loadReportList();
    }

    private void loadReportList() {
        Map<String, Object> map = new HashMap<>();
        // Only paging parameters are sent; the report path is fixed in the call itself.
        map.put("pageNum", offset);
        map.put("pageSize", Contant.pageSize);
        RetrofitClient.getInstance().getApi().mctReportList("/merchant/manger/total/1", map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<MctReportBean>>(this) {
                    @Override
                    public void onHandleSuccess(List<MctReportBean> result, String message) {
                        // offset is read when the response arrives, so it reflects the page number
                        // at that moment.
                        if (offset == 1) {
                            if (result != null && result.size() > 0) {
                                list = result;
                                mctReportAdapter.setNewData(list);
                                mRefreshLayout.finishRefresh();
                            } else {
                                // On an empty first page the empty view is attached and the list
                                // is cleared, so rows from an earlier refresh are removed.
                                // finishRefresh runs in both branches.
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.zhan_shangchuan);
                                ((TextView) view.findViewById(R.id.tve)).setText("暂无数据~");
                                mctReportAdapter.setEmptyView(view);
                                list.clear();
                                mctReportAdapter.setNewData(list);
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (result != null && result.size() > 0) {
                                // Later pages are appended to list, and the adapter is then told
                                // to redraw.
                                list.addAll(result);
                                mctReportAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            } else {
                                // Undoes the load-more increment. For example, an empty page 2
                                // sets offset back to 1, so the next load-more requests page 2
                                // again, and the layout stops offering more data.
                                offset--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // pageFailed receives the layout and the current page, and its return
                        // value replaces offset.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mct_report;
    }
}
