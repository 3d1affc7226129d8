/*
 * Shows the user's messages as a paged list with two tabs, and the `type` string ("1" or "2")
 * picks which tab's messages are fetched. initView builds the RecyclerView and the refresh and
 * load-more listeners. loadData and pull-to-refresh reset `offset` to 1 before calling
 * loadMesList, while load-more raises it first. The success callback reads `offset` to choose
 * between replacing the list (page 1) and appending to it. Tapping a tab recolors the labels,
 * stores the new type and rebuilds the adapter, divider and listeners before reloading from page
 * 1.
 */
package com.soldelin.kama.modules.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.MessageInfo;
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

/*消息中心*/
public class MineMessage extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.mes_pub)
    TextView mes_pub;
    @BindView(R.id.mes_sys)
    TextView mes_sys;
    @BindView(R.id.mes_rv)
    RecyclerView mes_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Replaced by a new instance on every tab switch, so rows from the previous tab disappear
     * before the new request returns.
     */
    MessageAdapter messageAdapter;
    /**
     * 1-based page number sent as pageNum; onHandleSuccess reads it after the request returns, so
     * it must be set before loadMesList runs.
     */
    private int offset = 1;//加载更多页数
    /**
     * Appending here and calling notifyDataSetChanged works because setNewData gave the adapter
     * this same list object; page 1 swaps in the server's list instead.
     */
    private List<MessageInfo> mesList = new ArrayList<>();
    /**
     * Used twice per request: as the path suffix and as the "type" parameter; mes_pub sets "1" and
     * mes_sys sets "2".
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(MineMessage.this);//状态栏字体颜色变黑
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_message;
    }

    @Override
    public void initView() {
        tobBarTitle.setText("消息中心");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        // Resetting offset makes the success callback take the replace branch.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//初始化 刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 1;
                loadMesList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; an empty page lowers it again in the callback, and on
                // failure it takes the value pageFailed returns.
                offset++;
                loadMesList();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mes_rv.setLayoutManager(layoutManager);
        // The first call has no divider yet; later calls come from reloadData.
        messageAdapter = new MessageAdapter(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_line));
        // A tab switch builds the list again: the divider it had goes first.
        if (mes_rv.getItemDecorationCount() > 0) {
            mes_rv.removeItemDecorationAt(0);
        }
        mes_rv.addItemDecoration(dividerItemDecoration);
        mes_rv.setAdapter(messageAdapter);

    }


    @Override
    public void loadData() {
        offset = 1;
        loadMesList();
    }

    /**
     * Builds page `offset` of the current type and hands the result to the callback below, which
     * keeps list, adapter and refresh state in step.
     */
    private void loadMesList() {
        //初始化参数
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNum", offset);
        // pageSize is shared app-wide through Contant, so every page asks for the same number of
        // rows.
        map.put("pageSize", Contant.pageSize);

        RetrofitClient.getInstance()
                .getApi().messageList("/user/center/msgCenter/" + type,  map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<MessageInfo>>(this) {
                    @Override
                    public void onHandleSuccess(List<MessageInfo> list, String msg) {
                        // A null or empty first page installs the empty view and empties the
                        // list.
                        if (offset == 1) {//刷新
                            if (list != null&& list.size() > 0) {
                                // Adopts the server's list as the backing list, so later pages
                                // append to it.
                                mesList = list;
                                messageAdapter.setNewData(mesList);
                            } else {
                                //空view的处理
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                                iv_icon.setImageResource(R.drawable.zhan_sousuo);
                                TextView tve = view.findViewById(R.id.tve);
                                tve.setText("还没有消息哦~");

                                messageAdapter.setEmptyView(view);
                                // Cleared in place rather than reassigned, so rows from an earlier
                                // first page (say 10 old messages) are dropped before the empty
                                // view shows.
                                mesList.clear();
                                messageAdapter.setNewData(mesList);
                            }
                            // Ends the refresh spinner for both the filled and the empty first
                            // page.
                            mRefreshLayout.finishRefresh();

                        } else {//加载更多
                            // A null later page is handled like an empty one.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            if (list.size() > 0) {
                                mesList.addAll(list);
                                messageAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            } else {
                                // Example: load-more raised offset from 2 to 3 and page 3 came
                                // back empty, so offset returns to 2 and the footer shows there is
                                // no more data.
                                offset--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // pageFailed gets the layout and current page and returns the page number
                        // to keep.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.mes_pub, R.id.mes_sys})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mes_pub:
                // The tapped tab turns green and the other grey.
                mes_pub.setTextColor(Color.parseColor("#00CA84"));
                mes_sys.setTextColor(Color.parseColor("#333333"));
                reloadData("1");
                break;
            case R.id.mes_sys:
                mes_pub.setTextColor(Color.parseColor("#333333"));
                mes_sys.setTextColor(Color.parseColor("#00CA84"));
                reloadData("2");
                break;
        }
    }

    /**
     * type must be stored before loadData, because loadMesList reads it for both the path and the
     * parameter.
     */
    private void reloadData(String pageType) {
        type = pageType;
        initRecyclerView();
        initListener();
        loadData();
    }
}
