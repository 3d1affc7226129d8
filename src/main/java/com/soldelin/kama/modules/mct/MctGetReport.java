/*
 * Shows a paged list of report entries from a fixed merchant endpoint, with pull-to-refresh and
 * load-more. Refresh goes through loadData, which resets offset to 1, while load-more raises
 * offset; both then call loadReportList, whose handler replaces the list on page 1 and appends to
 * it on later pages. The list field is the data the adapter displays, so it is swapped for the
 * server's list on a non-empty first page and cleared in place on an empty one.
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

public class MctGetReport extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    MctReportAdapter mctReportAdapter;

    /**
     * 1-based page number, sent as pageNum.
     */
    private int offset = 1;
    /**
     * Data shared with mctReportAdapter; a non-empty first page replaces it with the server's
     * list.
     */
    private List<MctReportBean> list = new ArrayList<>();

    @Override
    public void initView() {
        tobBarTitle.setText("KAMA收入");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reuses loadData, which restarts paging at page 1.
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset is raised before the request, and an empty page lowers it again.
                offset++;
                loadReportList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mRv.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.list_line));
        mRv.addItemDecoration(decoration);
        mctReportAdapter = new MctReportAdapter(getContext(),"+");
        mRv.setAdapter(mctReportAdapter);
    }

    @Override
    public void loadData() {
        // Paging restarts here, so the next response is handled as page 1 and replaces the list.
        offset = 1;
        loadReportList();
    }

    private void loadReportList(){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", offset);
        map.put("pageSize", Contant.pageSize);
        // The path is fixed; only pageNum and pageSize change between calls.
        RetrofitClient.getInstance().getApi().mctReportList("/merchant/manger/total/0", map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<MctReportBean>>(this) {
                    @Override
                    public void onHandleSuccess(List<MctReportBean> result, String message) {
                        // On page 1 an empty result shows the empty view and clears list, and any
                        // other result replaces list.
                        if (offset == 1) {
                            if (result == null || result.size() <= 0) {
                                //显示空布局
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ImageView iv = view.findViewById(R.id.iv_icon);
                                iv.setImageResource(R.drawable.zhan_shangchuan);
                                TextView tve = view.findViewById(R.id.tve);
                                tve.setText("暂无数据~");
                                mctReportAdapter.setEmptyView(view);
                                // Clearing in place empties whatever list the adapter held,
                                // including an earlier server result, before it is handed back.
                                list.clear();
                                mctReportAdapter.setNewData(list);
                            }else{
                                // From here on list is the server's result object, so later pages
                                // are appended to that object.
                                list = result;
                                mctReportAdapter.setNewData(list);
                            }
                            mRefreshLayout.finishRefresh();//完成刷新
                        } else {
                            //上滑加载数据
                            if (result == null || result.size() <= 0) {
                                //显示底部数据为空
                                offset--;
                                // offset was just lowered, so a later load-more requests the same
                                // page again; e.g. with 2 pages loaded and page 3 empty, offset
                                // goes back to 2.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            // An empty first page hands list to the adapter as well, so this append
                            // is shown even then.
                            list.addAll(result);
                            mctReportAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailed() {
                        // offset becomes whatever pageFailed returns for the page that failed.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mct_report;
    }
}
