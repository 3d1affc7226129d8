/*
 * Shows the user's bills as a paged list with two tabs: consumption bills (type 0) and offline
 * payments (type 1). The type field picks both the adapter built in initRecyclerView and the
 * request sent in loadBillList. The offset field is shared by the refresh and load-more listeners
 * and the response handlers: it is set to 1 for a fresh load, raised before each extra page and
 * lowered again when a page comes back empty. A tab click sets type first, then rebuilds the
 * adapter and listeners and reloads page 1. Any result from a started activity also reloads page
 * 1.
 */
package com.soldelin.kama.modules.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.BillInfo;
import com.soldelin.kama.bean.BsiOrderPay;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.Contant;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBills extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.bill_all)
    TextView all;
    @BindView(R.id.bill_out)
    TextView out;
    @BindView(R.id.bill_rv)
    RecyclerView bill_rv;
    @BindView(R.id.bill_list_ll)
    LinearLayout bill_list_ll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    //加载更多请求参数
    private int offset = 1;
    /**
     * Rows of the consumption tab: a first page replaces this list and later pages are appended to
     * it.
     */
    private List<BillInfo> billList = new ArrayList<>();
    /**
     * Rows of the offline-payment tab; the item click handler reads it by adapter position, so it
     * must hold the same rows the adapter shows.
     */
    private List<BsiOrderPay> dataList = new ArrayList<>();
    BillInfoAdapter billInfoAdapter; // 消费账单列表
    BsiOrderPayAdapter bsiOrderPayAdapter; // 线下支付账单列表
    /**
     * Read by initRecyclerView and loadBillList, so it must be set before either is called for the
     * new tab.
     */
    int type=0; // 0：消费账单   1：线下支付
    @Override
    public int getLayoutId() {
        return R.layout.mine_bills;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        // Light mode keeps the status bar icons readable on the white status bar set just above.
        StatusBarUtil.setLightMode(MineBills.this);
    }

    @Override
    public void initView() {
        tobBarTitle.setText("我的账单");

        // The adapter must exist before initListener, because any refresh or load-more callback
        // ends in loadBillList, which fills that adapter; type is still 0 here, so the consumption
        // tab is built.
        initRecyclerView();
        initListener();
    }

    /**
     * Both callbacks only change offset and then call loadBillList, so the page number sent with
     * the request is decided here.
     */
    private void initListener(){
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 1;
                loadBillList();
            }
        });

        //上拉加载更多的监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; if that page returns no rows,
                // onHandleSuccess lowers it again, so the next pull asks for the same page.
                offset++;
                loadBillList();
            }
        });
    }
    /**
     * Each call builds a new adapter for the current type and sets it on the RecyclerView in place
     * of the previous one; only the offline-payment adapter gets an item click handler.
     */
    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        bill_rv.setLayoutManager(manager);
        if(type==0){
            // 消费账单列表
            billInfoAdapter = new BillInfoAdapter(getContext()); // 消费账单列表
            bill_rv.setAdapter(billInfoAdapter);
        }else{
            // 线下支付账单列表
            bsiOrderPayAdapter = new BsiOrderPayAdapter(getContext());
            bill_rv.setAdapter(bsiOrderPayAdapter);
            bsiOrderPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes dataList, which is the list last given to this adapter.
                    BsiOrderPay bsiOrderPay = dataList.get(position);
                    // 门禁
                    if (! LockDoorUtil.openDoor(bsiOrderPay.getId())){
                        return;
                    }

                    // 点击去评论
                    if(bsiOrderPay.getIsReply()!=null&&bsiOrderPay.getIsReply()==0){
                        Intent intent = new Intent(getContext(), MineAssess.class);
                        intent.putExtra("id", bsiOrderPay.getId());
                        intent.putExtra("mctName", bsiOrderPay.getMctName());
                        intent.putExtra("merId", bsiOrderPay.getMctId());
                        // Request code 888 is not checked on return; onActivityResult reloads the
                        // list for any request code.
                        startForResult(intent, 888);
                    }
                }
            });
        }
    }


    @Override
    public void loadData() {
        // Resetting to page 1 makes the next response replace the rows instead of appending to
        // them.
        offset = 1;
        loadBillList();
    }

    @OnClick({R.id.bill_all, R.id.bill_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bill_all:
                // The chosen tab turns green and the other tab turns grey; type changes before
                // initRecyclerView and loadData because both read it.
                all.setTextColor(Color.parseColor("#00CA84"));
                out.setTextColor(Color.parseColor("#333333"));
                type = 0;
                initRecyclerView();
                initListener();
                loadData();
                break;

            case R.id.bill_out:
                out.setTextColor(Color.parseColor("#00CA84"));
                all.setTextColor(Color.parseColor("#333333"));
                type=1;
                initRecyclerView();
                initListener();
                loadData();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 after any activity returns, whatever the request or result
        // code, so a review written in MineAssess shows up in the list.
        loadData();
    }

    /**
     * 加载账单列表
     */
    private void loadBillList() {
        // Both branches page the same way and differ only in the request, the list and the adapter
        // they fill.
        if(type==0){
            Map<String, Object> map = new HashMap<>();
            // pageNum is the 1-based offset; pageSize comes from Contant and is the same for every
            // page.
            map.put("pageNum", offset);
            map.put("pageSize", Contant.pageSize);
            RetrofitClient.getInstance().getApi().billFlowList("/user/center/flow/0", map)
                    .compose(RxScheduler.<List<BillInfo>>Flo_io_main())
                    .as(bindAutoDispose())
                    .subscribe(new BaseSubscriber<List<BillInfo>>(this) {

                        @Override
                        public void onHandleSuccess(List<BillInfo> result, String message) {
                            // Page 1 means an initial load, a refresh or a tab switch. Example:
                            // pages 1 and 2 are loaded and load-more asks for page 3; if it comes
                            // back empty, offset drops back to 2 and the footer shows no more
                            // data. A later refresh starts again at 1.
                            if (offset == 1) {
                                if (result != null && result.size() > 0) {
                                    //成功获取到数据
                                    billList = result;
                                    billInfoAdapter.setNewData(billList);
                                } else {
                                    //未获取到数据,展示空视图
                                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                    ImageView iv_icon = emptyView.findViewById(R.id.iv_icon);
                                    iv_icon.setImageResource(R.drawable.zhan_shangchuan);
                                    TextView tv = emptyView.findViewById(R.id.tve);
                                    tv.setText("暂无数据~");
                                    billInfoAdapter.setEmptyView(emptyView);
                                    // The old rows are cleared so a refresh that returns nothing
                                    // does not leave earlier bills on screen.
                                    billList.clear();
                                    billInfoAdapter.setNewData(billList);
                                    bill_list_ll.setBackgroundResource(R.color.white);
                                }

                                // The refresh indicator is stopped whether page 1 had rows or not.
                                mRefreshLayout.finishRefresh();
                            } else {
                                if (result != null && result.size() > 0) {
                                    //成功获取到数据
                                    billList.addAll(result);
                                    billInfoAdapter.notifyDataSetChanged();
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    offset--;
                                    //数据全部加载完毕
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            // pageFailed receives the refresh layout and the current page, and the
                            // page number it returns replaces offset.
                            offset = pageFailed(mRefreshLayout, offset);
                        }
                    });
        }else{
            // Same paging rules as the consumption branch, using the offline-payment request and
            // dataList.
            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", offset);
            map.put("pageSize", Contant.pageSize);
            RetrofitClient.getInstance().getApi().payOrders(map)
                    .compose(RxScheduler.<List<BsiOrderPay>>Flo_io_main())
                    .as(bindAutoDispose())
                    .subscribe(new BaseSubscriber<List<BsiOrderPay>>(this) {

                        @Override
                        public void onHandleSuccess(List<BsiOrderPay> result, String message) {
                            if (offset == 1) {
                                if (result != null && result.size() > 0) {
                                    //成功获取到数据
                                    dataList = result;
                                    bsiOrderPayAdapter.setNewData(dataList);
                                } else {
                                    //未获取到数据,展示空视图
                                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                    ImageView iv_icon = emptyView.findViewById(R.id.iv_icon);
                                    iv_icon.setImageResource(R.drawable.zhan_shangchuan);
                                    TextView tv = emptyView.findViewById(R.id.tve);
                                    tv.setText("暂无数据~");
                                    bsiOrderPayAdapter.setEmptyView(emptyView);
                                    dataList.clear();
                                    // The list is emptied before it is passed to the adapter, so
                                    // positions in dataList and in the adapter stay in step.
                                    bsiOrderPayAdapter.setNewData(dataList);
                                }

                                mRefreshLayout.finishRefresh();
                            } else {
                                if (result != null && result.size() > 0) {
                                    //成功获取到数据
                                    dataList.addAll(result);
                                    bsiOrderPayAdapter.notifyDataSetChanged();
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    offset--;
                                    //数据全部加载完毕
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            // The page number returned by pageFailed replaces offset, as in the
                            // consumption branch.
                            offset = pageFailed(mRefreshLayout, offset);
                        }
                    });
        }
    }
}
