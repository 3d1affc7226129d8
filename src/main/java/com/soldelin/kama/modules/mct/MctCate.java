/*
 * Shows a paged list of stores for one category, fetched from the server using the location and
 * category from the launching intent. Two spinners narrow the list by sort order and by distance.
 * loadData reads the intent extras and loads page 1. A spinner change, pull-to-refresh or
 * load-more updates the shared offset, mctOrder and distance fields and then calls loadMctList,
 * which builds the request from those fields. The response handler either replaces the list (page
 * 1) or appends to it, and tapping a row opens MctDetail with that store's id.
 */
package com.soldelin.kama.modules.mct;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.MctHome;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.Contant;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.LockDoorUtil;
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
import java.util.Objects;

/**
 * 分类商家列表
 */
public class MctCate extends BaseActivity {
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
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
     * Created in initRecyclerView. Its data list is the same mctHomes object passed to setNewData,
     * so appending to mctHomes and calling notifyDataSetChanged updates the rows.
     */
    MctHomeAdapter mctHomeAdapter;

    /**
     * The 1-based page number sent as pageNum. It is reset to 1 on every filter change or refresh
     * and incremented on load-more.
     */
    private int offset = 1;
    /**
     * Backs the adapter: replaced by the page-1 result and extended by later pages. Row clicks
     * index into this list by position.
     */
    private List<MctHome> mctHomes = new ArrayList<>();

    /**
     * Holds only the category name passed in the intent, so the type spinner shows a single entry.
     */
    List<String> mctTypes = new ArrayList<>();

    /**
     * cateId is -1 when the intent carries no cateId extra.
     */
    Integer cateId;
    String lat;
    String lng;
    /**
     * Index of the sort spinner. The values 0, 1 and 2 map to the isAuto, isDistance and isScore
     * request flags in loadMctList.
     */
    Integer mctOrder = 0;
    /**
     * The radius sent as distance. null means no radius is sent, which matches the first, nearby
     * entry.
     */
    BigDecimal distance;


    @Override
    public int getLayoutId() {
        return R.layout.mct_cate;
    }

    @Override
    public void initView() {
        // initRecyclerView runs first because initListener registers the item click listener on
        // the adapter that initRecyclerView creates.
        this.initRecyclerView();
        this.initListener();

        mct_order.attachDataSource(Arrays.asList("智能排序","距离优先","好评优先"));
        mct_order.setOnItemSelectedListener(new SaireSpinner.OnItemSelectedListenerSpinner() {
            @Override
            public void onItemSelected(View parentView, View selectedView, int position, long id) {
                // Any choice other than the first entry is shown in the highlight color with the
                // green arrow icon.
                if(position!=0){
                    mct_order.setTextColor(Color.parseColor("#00CA84"));
                    mct_order.setImageResource(R.drawable.down_green);
                }else{
                    mct_order.setTextColor(Color.parseColor("#333333"));
                }
                mctOrder=position;
                // Changing the sort restarts from page 1, so rows in the new order are not mixed
                // with pages already loaded.
                offset=1;
                loadMctList();
            }

        });
        mct_distance.attachDataSource(Arrays.asList("附 近","500m","1km","3km","5km","10km"));
        mct_distance.setOnItemSelectedListener(new SaireSpinner.OnItemSelectedListenerSpinner() {
            @Override
            public void onItemSelected(View parentView, View selectedView, int position, long id) {
                if(position!=0){
                    mct_distance.setTextColor(Color.parseColor("#00CA84"));
                    mct_distance.setImageResource(R.drawable.down_green);
                }else{
                    mct_distance.setTextColor(Color.parseColor("#333333"));
                }
                // Maps the entry to a radius in meters. For example, position 2 ("1km") gives
                // 1000, while position 0 leaves distance null so no radius filter is sent.
                if(position==1){
                    distance=new BigDecimal(500);
                }else if(position==2){
                    distance=new BigDecimal(1000);
                }else if(position==3){
                    distance=new BigDecimal(3000);
                }else if(position==4){
                    distance=new BigDecimal(5000);
                }else if(position==5){
                    distance=new BigDecimal(10000);
                }else {
                    distance=null;
                }
                offset=1;
                loadMctList();
            }
        });
    }

    /**
     * Item点击事件
     */
    private void initListener() {
        mctHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from mctHomes, which must be the same list the adapter shows so
                // that position matches the tapped row.
                Long id = mctHomes.get(position).getId();
                // If LockDoorUtil.openDoor returns false for this id, the tap is ignored and no
                // detail screen opens.
                if (!LockDoorUtil.openDoor("" + id))
                    return;
                Intent intent = new Intent(getContext(),MctDetail.class);
                intent.putExtra("merId",id);
                MctCate.this.start(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout ref) {
                offset=1;
                loadMctList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout ref) {
                // offset is advanced before the request is made. The empty-page branch steps it
                // back by one, and on failure pageFailed supplies the new value.
                offset++;
                loadMctList();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager defLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(defLayout);
        mctHomeAdapter = new MctHomeAdapter(getContext());
        mRv.setAdapter(mctHomeAdapter);
    }

    @Override
    public void loadData() {
        Intent intent=getIntent();
        this.lat=intent.getStringExtra("lat");
        this.lng=intent.getStringExtra("lng");
        // getIntExtra returns -1 when no cateId was passed, and that -1 is then sent as cateId.
        this.cateId=intent.getIntExtra("cateId",-1);
        String cateName = intent.getStringExtra("cateName");
        mctTypes.add(cateName);
        mct_type.attachDataSource(mctTypes);
        tobBarTitle.setText(cateName);
        this.offset = 1;
        loadMctList();
    }


    /**
     * 获取列表
     */
    private void loadMctList() {
        //发起请求获取门店列表
        Map<String,Object> params=new HashMap<>();
        params.put("lat",lat);
        params.put("lng",lng);
        // pageNum is the 1-based offset and pageSize is the shared Contant.pageSize, so offset 3
        // asks for the third block of that size.
        params.put("pageNum", offset);
        params.put("pageSize", Contant.pageSize);
        params.put("cateId",cateId);
        if(distance!=null){
            params.put("distance",distance);
        }
        // Exactly one sort flag is sent, chosen by mctOrder. For example, after picking the second
        // sort entry mctOrder is 1, and only isDistance=true is sent.
        if(mctOrder==0){
            params.put("isAuto",true);
        }else if(mctOrder==1){
            params.put("isDistance",true);
        }else if(mctOrder==2){
            params.put("isScore",true);
        }
        RetrofitClient.getInstance().getApi().merStoreList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<MctHome>>(this) {
                    @Override
                    public void onHandleSuccess(List<MctHome> result, String message) {
                        // Page 1 replaces the list and ends the refresh animation; later pages
                        // append and end the load-more animation.
                        if (offset == 1) {
                            //----------无数据时设置空view
                            if (Objects.isNull(result) || result.size() <= 0) {
                                // An empty first page installs an empty view with an icon and a
                                // "no stores yet" message. It also clears the list so stale rows
                                // from a previous filter disappear.
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                                TextView tve = view.findViewById(R.id.tve);
                                iv_icon.setImageResource(R.drawable.zhan_sousuo);
                                tve.setText("还没有门店哦~");
                                mctHomeAdapter.setEmptyView(view);
                                mctHomes.clear();
                                mctHomeAdapter.setNewData(mctHomes);
                            } else {
                                // The result list itself becomes mctHomes, which keeps the adapter
                                // and the click handler on one shared list for later appends.
                                mctHomes = result;
                                mctHomeAdapter.setNewData(mctHomes);
                            }
                            mRefreshLayout.finishRefresh();
                        } else {
                            if (Objects.isNull(result) || result.size() <= 0) {
                                // An empty later page means the end was reached. offset is stepped
                                // back so it again names the last page that had data, and
                                // load-more is closed with no-more-data.
                                offset--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mctHomes.addAll(result);
                                mctHomeAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // On failure the page number comes back from pageFailed, which also
                        // receives the refresh layout.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }

}
