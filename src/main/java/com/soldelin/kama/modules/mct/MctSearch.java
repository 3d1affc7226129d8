/*
 * Runs a paged merchant search screen. A keyword box and three spinners (category, sort order,
 * distance) set fields that loadMctList turns into a query map for merStoreList, and every change
 * reloads from page 1. The page state lives in offset and mctHomes, which the filter,
 * pull-to-refresh and load-more callbacks all share; page 1 replaces the adapter's data and later
 * pages append to it. loadData reads lat and lng from the starting Intent before the first
 * request, and it also fetches the categories that fill the category spinner, whose positions
 * index cateList. Tapping a row opens the merchant detail screen when LockDoorUtil.openDoor allows
 * it.
 */
package com.soldelin.kama.modules.mct;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.CateInfo;
import com.soldelin.kama.bean.MctHome;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.Contant;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.SaireSpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MctSearch extends BaseActivity {
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.mct_type)
    SaireSpinner mct_type;
    @BindView(R.id.mct_order)
    SaireSpinner mct_order;
    @BindView(R.id.mct_distance)
    SaireSpinner mct_distance;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page number sent as pageNum. Every filter change and refresh resets it to 1,
     * load-more raises it, and it is lowered again when a later page comes back empty.
     */
    private int offset = 1;
    /**
     * Backs the adapter. Page 1 replaces it with the result list and later pages extend it, so row
     * positions in the click handler index into it.
     */
    private List<MctHome> mctHomes = new ArrayList<>();
    MctHomeAdapter mctHomeAdapter;
    String contentStr;
    /**
     * Null until a category is chosen; while it is null the cateId key is left out of the query.
     */
    Integer cateId;
    /**
     * Radius from the distance spinner, in metres as its labels read; when it is null the key is
     * omitted.
     */
    BigDecimal distance;
    /**
     * lat and lng come as strings from the starting Intent and are put into the query as they are,
     * even when absent.
     */
    String lat;
    String lng;

    /**
     * Category names in cateList order, so spinner position n names cateList entry n.
     */
    List<String> mctTypes = new ArrayList<>();
    List<CateInfo> cateList;
    // 排序  0,智能 1,距离 2,好评
    Integer mctOrder = 0;

    @Override
    public void initView() {
        initRecyclerView();
        initListener();
        mct_type.setOnItemSelectedListener(new SaireSpinner.OnItemSelectedListenerSpinner() {
            @Override
            public void onItemSelected(View view, View view1, int postion, long id) {
                if (postion != 0){
                    mct_type.setTextColor(Color.parseColor("#00CA84"));
                }else {
                    mct_type.setTextColor(Color.parseColor("#333333"));
                }
                // Relies on cateList and mctTypes sharing one order. Position 0 also sets cateId,
                // from the first entry, rather than clearing it.
                cateId = cateList.get(postion).getId();
                searchRefresh();
            }
        });
        mct_order.attachDataSource(Arrays.asList("智能排序","距离优先","好评优先"));
        mct_order.setOnItemSelectedListener(new SaireSpinner.OnItemSelectedListenerSpinner() {
            @Override
            public void onItemSelected(View view, View view1, int postion, long id) {
                if (postion != 0){
                    mct_order.setTextColor(Color.parseColor("#00CA84"));
                    mct_order.setImageResource(R.drawable.down_green);
                }else {
                    mct_order.setTextColor(Color.parseColor("#333333"));
                }
                // The position is stored directly as the sort mode, and loadMctList turns 0, 1 and
                // 2 into the flags isAuto, isDistance and isScore.
                mctOrder = postion;
                offset = 1;
                loadMctList();
            }
        });
        mct_distance.attachDataSource(Arrays.asList("附 近","500m","1km","3km","5km","10km"));
        mct_distance.setOnItemSelectedListener(new SaireSpinner.OnItemSelectedListenerSpinner() {
            @Override
            public void onItemSelected(View view, View view1, int postion, long id) {
                if (postion != 0){
                    mct_distance.setTextColor(Color.parseColor("#00CA84"));
                    mct_distance.setImageResource(R.drawable.down_green);
                }else {
                    mct_distance.setTextColor(Color.parseColor("#333333"));
                }
                // Maps the label position to metres; for example, position 3 ("3km") gives 3000.
                // Position 0 and any unmatched position clear the radius.
                if (postion == 1){
                    distance = new BigDecimal(500);
                }else if (postion == 2){
                    distance = new BigDecimal(1000);
                }else if (postion == 3){
                    distance = new BigDecimal(3000);
                }else if (postion == 4){
                    distance = new BigDecimal(5000);
                }else if (postion == 5){
                    distance = new BigDecimal(10000);
                }else {
                    distance = null;
                }
                offset = 1;
                loadMctList();
            }
        });
    }

    private void initListener() {
        mctHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mctHomes, which holds the same list the adapter shows.
                Long id = mctHomes.get(position).getId();
                // The merchant id goes to LockDoorUtil as a string; when that returns false, the
                // detail screen is not opened.
                if (!LockDoorUtil.openDoor(id + "")) {
                    return;
                }
                Intent intent = new Intent(getContext(), MctDetail.class);
                // MctDetail receives the id as a Long extra under "merId".
                intent.putExtra("merId", id);
                start(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 1;
                loadMctList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page. The success handler undoes this step if the page is
                // empty, and onFailed passes the raised value to pageFailed.
                offset++;
                loadMctList();
            }
        });
    }
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(manager);
        mctHomeAdapter = new MctHomeAdapter(getContext());
        mRv.setAdapter(mctHomeAdapter);
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        offset = 1;
        loadMctList();
        // Runs after the first list request; the category spinner has no entries until this
        // request answers.
        loadMctType();
    }

    private void loadMctType() {
        RetrofitClient.getInstance().getApi().cateList()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<CateInfo>>(this){
                    @Override
                    public void onHandleSuccess(List<CateInfo> result, String message) {
                        // A null result leaves the category spinner unfilled and cateList null.
                        if (result != null){
                            cateList = result;
                            for (CateInfo temp : cateList) {
                                mctTypes.add(temp.getName());
                            }
                            mct_type.attachDataSource(mctTypes);
                        }
                    }
                });
    }

    private void loadMctList() {
        // Only the filters that are set get added: keywords when the text is non-empty, cateId and
        // distance when non-null, then one sort flag for mctOrder 0, 1 or 2. For example, the
        // keyword "tea" with no category, 1km and order 1 sends lat, lng, pageNum, pageSize,
        // keywords, distance=1000 and isDistance=true.
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("pageNum", offset);
        map.put("pageSize", Contant.pageSize);
        if (StringUtils.isNotEmpty(contentStr)){
            map.put("keywords", contentStr);
        }
        if (cateId != null){
            map.put("cateId", cateId);
        }
        if (distance != null){
            map.put("distance", distance);
        }
        if (mctOrder == 0){
            map.put("isAuto", true);
        }else if(mctOrder == 1){
            map.put("isDistance", true);
        }else if(mctOrder == 2){
            map.put("isScore", true);
        }

        RetrofitClient.getInstance().getApi().merStoreList(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<MctHome>>(this) {
                    @Override
                    public void onHandleSuccess(List<MctHome> result, String message) {
                        // offset is read when the response arrives, not when the request was sent,
                        // and its value chooses between replacing and appending.
                        if (offset == 1) {
                            if (result != null && result.size() > 0) {
                                mctHomes = result;
                                mctHomeAdapter.setNewData(mctHomes);
                            } else {
                                // An empty first page installs a search-specific empty view and
                                // clears the list, so rows from an earlier query disappear.
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.zhan_sousuo);
                                ((TextView) view.findViewById(R.id.tve)).setText("啥也没搜到！换一个试试~");
                                mctHomeAdapter.setEmptyView(view);
                                mctHomes.clear();
                                mctHomeAdapter.setNewData(mctHomes);
                            }
                            mRefreshLayout.finishRefresh();
                        } else {
                            if (result != null && result.size() > 0) {
                                mctHomes.addAll(result);
                                mctHomeAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            } else {
                                // Rolls back the load-more increment. For example, an empty page 3
                                // leaves offset at 2, and the next load-more asks for page 3
                                // again.
                                offset--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // pageFailed receives the refresh layout and the current page, and its
                        // result becomes the new offset.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mct_search;
    }

    @OnClick({R.id.search_button,R.id.main_map})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                // The keyword is read only when the search button is pressed; typing alone does
                // not change contentStr.
                contentStr = content.getText().toString();
                searchRefresh();
                break;
            case R.id.main_map:
                // The map button only shows a toast.
                ToastUtil.showUpgrade("敬请期待");
                break;
        }
    }

    /**
     * Loads page 1 again under the keyword, category, order and distance that the labels show.
     */
    private void searchRefresh(){
        offset = 1;
        loadMctList();
    }
}
