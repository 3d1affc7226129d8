/*
 * Shows one merchant's details and a paged list of its customer comments, both fetched from the
 * API with the merId passed in the launching intent. initView sets up the two lists and the
 * pull-to-refresh listeners, then loadData reads merId and sends the detail request and the first
 * comment-page request. The detail response fills the header views and caches the name, address,
 * coordinates and phone number in fields, which the navigation and call buttons read later. offset
 * is the 1-based comment page number shared by refresh, load-more and the comment response
 * handler.
 */
package com.soldelin.kama.modules.mct;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.MctDetailInfo;
import com.soldelin.kama.bean.StoreComment;
import com.soldelin.kama.modules.common.MyPagerAdapter;
import com.soldelin.kama.modules.dialog.IntentSelectDialog;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.Contant;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.GlideUtil;
import com.soldelin.kama.utils.PackageUtils;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.ShapImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MctDetail extends BaseActivity{
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.mct_name)
    TextView mct_name;
    @BindView(R.id.score_number)
    TextView score_number;
    @BindView(R.id.mct_type)
    TextView mct_type;
    @BindView(R.id.mct_time)
    TextView mct_time;
    @BindView(R.id.mct_address)
    TextView mct_address;
    @BindView(R.id.mct_remark)
    TextView mct_remark;
    @BindView(R.id.mct_photo)
    ShapImageView mct_photo;
    @BindView(R.id.mct_ratingbar)
    RatingBar mct_ratingbar;
    @BindView(R.id.mct_images)
    ViewPager mct_images;
    @BindView(R.id.server_images)
    RecyclerView server_images;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mct_tell)
    LinearLayout mct_tell;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * imageRvAdapter feeds the horizontal service-image strip; storeListAdapter feeds the vertical
     * comment list.
     */
    ImageRvAdapter imageRvAdapter;
    StoreListAdapter storeListAdapter;

    /**
     * Page views for the store-image ViewPager, rebuilt each time a detail response carries store
     * images.
     */
    private List<View> mctViews;
    /**
     * 1-based comment page number: reset to 1 on refresh, raised on load-more and lowered again
     * when a later page comes back empty.
     */
    int offset = 1;
    /**
     * These fields are cached from the detail response for gotoDaoHang and the call flow; they
     * stay null until that response arrives.
     */
    String mctName;
    String address;
    String lat;
    String lng;
    String tell;

    /**
     * Read from the intent in loadData; it is -1 when the extra is missing, and that value still
     * goes into both request paths.
     */
    Long merId;
    /**
     * URLs of the service images, kept so a tap in the strip can open the full-screen preview at
     * the tapped index.
     */
    List<String> serverImages;
    /**
     * The list last handed to storeListAdapter on page 1; later pages are appended to it in place.
     */
    List<StoreComment> stores;

    @Override
    public void initView() {
        tobBarTitle.setText("商家详情");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        // Refresh restarts at page 1, so the response handler replaces the list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 1;
                loadStoreList();
            }
        });
        // offset is raised before the request, and the handler lowers it again if that page is
        // empty.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset++;
                loadStoreList();
            }
        });
    }

    private void initRecyclerView() {
        // Comments scroll vertically with a list_line divider drawn between rows.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mRv.setLayoutManager(manager);

        storeListAdapter = new StoreListAdapter(getContext());
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.list_line));
        mRv.addItemDecoration(decoration);
        mRv.setAdapter(storeListAdapter);

        // Service images scroll horizontally in a separate RecyclerView with its own adapter and
        // item layout.
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
        server_images.setLayoutManager(manager2);
        imageRvAdapter = new ImageRvAdapter(getContext(), R.layout.item_mct_server);
        server_images.setAdapter(imageRvAdapter);
        imageRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap before the detail arrives, or when there are no service images, does
                // nothing; otherwise the preview starts at position, e.g. the third thumbnail
                // opens index 2.
                if(serverImages!=null&&!serverImages.isEmpty()){
                    ImagePreview.getInstance()
                            .setContext(MctDetail.this)
                            .setIndex(position)
                            .setImageList(serverImages)
                            .start();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // getLongExtra returns -1 when no merId was passed, and that -1 then ends both request
        // paths.
        merId = getIntent().getLongExtra("merId",-1);
        // The two requests run independently and neither waits for the other, so their responses
        // can arrive in either order.
        loadMctDetail();
        loadStoreList();
    }

    private void loadMctDetail() {
        // merId is appended to the path, e.g. 42 gives index/merStore/42; a null result leaves
        // every header view unchanged.
        RetrofitClient.getInstance().getApi().getMctDetail("index/merStore/"+merId)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<MctDetailInfo>(this){
                    @Override
                    public void onHandleSuccess(MctDetailInfo result, String message) {
                        if(result!=null){
                            mct_name.setText(result.getName());
                            mctName = result.getName();
                            GlideUtil.load(getContext(),result.getAvatar(),mct_photo);
                            // The rating bar and the score text are only set when a score is
                            // present.
                            if(result.getScore()!=null){
                                mct_ratingbar.setRating(result.getScore().floatValue());
                                // ROUND_DOWN shows 4.87 as "4.8", never rounded up to "4.9".
                                score_number.setText(""+result.getScore().setScale(1, BigDecimal.ROUND_DOWN));
                            }
                            mct_type.setText(result.getLabel());
                            // Hours show only when both start and end are non-empty, as the prefix
                            // plus start-end, e.g. 09:00-21:00; otherwise mct_time keeps its
                            // layout text.
                            if(StringUtils.isNotEmpty(result.getOpenStart())&&StringUtils.isNotEmpty(result.getOpenEnd())){
                                mct_time.setText("营业中 "+result.getOpenStart()+"-"+result.getOpenEnd());
                            }
                            mct_address.setText(result.getAddress());
                            address = result.getAddress();
                            tell = result.getTell();
                            mct_remark.setText(result.getBrief());
                            // Each store image becomes its own inflated page with a Glide-loaded
                            // ImageView, and a new MyPagerAdapter replaces any earlier one.
                            if(StringUtils.isNotEmpty(result.getStoreImg())){
                                List<String> list = StringUtils.stringToList(result.getStoreImg());
                                mctViews = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    // Because the parent is null, the root layout params declared
                                    // in item_mct_detail are not applied.
                                    View v = LayoutInflater.from(getContext()).inflate(R.layout.item_mct_detail,null);
                                    ImageView iv = v.findViewById(R.id.iv);
                                    GlideUtil.load(getContext(),list.get(i),iv);
                                    mctViews.add(v);
                                }
                                mct_images.setAdapter(new MyPagerAdapter(mctViews));
                            }
                            // With service images the strip gets them as data; without any, it
                            // shows a placeholder empty view and is made taller to fit it.
                            if(StringUtils.isNotEmpty(result.getServeImg())){
                                serverImages = StringUtils.stringToList(result.getServeImg());
                                imageRvAdapter.setNewData(serverImages);
                            }else{
                                View v = LayoutInflater.from(getContext()).inflate(R.layout.list_empty,null);
                                ImageView iv = v.findViewById(R.id.iv_icon);
                                iv.setImageResource(R.drawable.zhan_shangchuan);
                                TextView tve = v.findViewById(R.id.tve);
                                tve.setText("商家暂未上传");
                                imageRvAdapter.setEmptyView(v);

                                ViewGroup.LayoutParams params = server_images.getLayoutParams();
                                // A height of 0 is skipped. Multiplying before dividing keeps
                                // integer precision: 90px becomes 110 and 100px becomes 122.
                                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) come out unchanged
                                // because integer division truncates toward zero, e.g. -220/90 =
                                // -2.
                                if(params.height != 0){
                                    // 从布局管理中获取到相关的布局属性之后，对其高度进行放大
                                    params.height =params.height*110/90;
                                    // 给列表重新设置布局属性
                                    server_images.setLayoutParams(params);
                                }
                            }
                            // The coordinates are replaced only as a pair; if either is empty,
                            // both fields keep their earlier values.
                            if(StringUtils.isNotEmpty(result.getLat())&&StringUtils.isNotEmpty(result.getLng())){
                                lat = result.getLat();
                                lng = result.getLng();
                            }
                        }
                    }
                });
    }

    private void loadStoreList() {
        // pageNum carries the current offset and pageSize the shared Contant.pageSize.
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",offset);
        map.put("pageSize", Contant.pageSize);
        // Comments for the merchant come from index/merStoreComment/<merId>, with the paging map
        // as the query.
        RetrofitClient.getInstance().getApi()
                .getMctStoreList("index/merStoreComment/"+merId,map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<StoreComment>>(this) {
                    @Override
                    public void onHandleSuccess(List<StoreComment> result, String message) {
                        // Page 1 replaces the list: an empty result installs the no-comments empty
                        // view over a new empty list, otherwise result itself becomes stores.
                        if (offset == 1) {
                            if (result == null || result.size() <= 0) {
                                //显示空布局
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_empty, null);
                                ImageView iv = view.findViewById(R.id.iv_icon);
                                iv.setImageResource(R.drawable.zhan_wupingjia);
                                TextView tve = view.findViewById(R.id.tve);
                                tve.setText("还没有评论哦~");
                                storeListAdapter.setEmptyView(view);
                                stores = new ArrayList<>();
                                storeListAdapter.setNewData(stores);
                            }else{
                                stores = result;
                                storeListAdapter.setNewData(stores);
                            }
                            mRefreshLayout.finishRefresh();//完成刷新
                        } else {
                            //上滑加载数据
                            if (result == null || result.size() <= 0) {
                                //显示底部数据为空
                                offset--;
                                // offset was just lowered, so if load-more fires again it requests
                                // the same page; e.g. with pages 1 to 3 loaded and page 4 empty,
                                // offset returns to 3 and the next attempt asks for 4 again.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            // The new page goes into stores, the list given to setNewData on page
                            // 1, and the whole list is then redrawn.
                            stores.addAll(result);
                            storeListAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailed() {
                        // offset is replaced by whatever pageFailed returns for the current page.
                        offset = pageFailed(mRefreshLayout, offset);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mct_detail;
    }

    @OnClick({R.id.daohang,R.id.mct_tell})
    public void onClick(View view){
        // Both bound clicks arrive here, and the view id picks navigation or calling.
        switch(view.getId()){
            case R.id.daohang://打开导航
                gotoDaoHang();
                break;
            case R.id.mct_tell:
                // With no phone number, only an error toast is shown.
                if(StringUtils.isEmpty(tell)){
                    ToastUtil.showError("抱歉，该商家未刘联系方式");
                    return;
                }
                String[] permissions = new String[1];
                permissions[0] = Manifest.permission.CALL_PHONE;
                // CALL_PHONE is a runtime permission from Android 6.0 (M) onward; below that it is
                // granted at install, so the dialog opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The explain and settings callbacks supply the texts PermissionX shows when
                    // the permission is refused; the call dialog opens only when allGranted is
                    // true.
                    PermissionX.init(this)
                            .permissions(permissions)
                            .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                                String message = "即将申请的权限是程序必须依赖的权限";
                                scope.showRequestReasonDialog(deniedList, message, "我已明白");
                            })
                            .onForwardToSettings((scope, deniedList) -> {
                                String message = "您需要去应用程序设置当中手动开启权限";
                                scope.showForwardToSettingsDialog(deniedList, message, "我已明白");
                            })
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        showTellDialog();
                                    } else {
                                        ToastUtil.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                                    }
                                }
                            });
                }else{
                    showTellDialog();
                }
                break;
        }
    }

    //打开导航
    private void gotoDaoHang() {
        // Map apps are tried in order: Amap if installed, then Baidu Maps if installed, then any
        // app that handles the Tencent Maps URI, and finally Amap's store page.
        if (PackageUtils.isAvilible(getContext(), "com.autonavi.minimap")) {//传入指定应用包名
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // Amap navigates to the cached lat and lng, labelled with mctName.
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname&poiname="+mctName+"&lat="+lat+"&lon="+lng+"&dev=0&style=2"));
            start(intent);
        } else if(PackageUtils.isAvilible(getContext(), "com.baidu.BaiduMap")){//传入指定应用包名
            Intent intent = new Intent();
            // Baidu Maps routes by the address text rather than by coordinates, in driving mode.
            intent.setData(Uri.parse("baidumap://map/direction?destination=name:"+address+"&mode=driving&&"
                    + "src=appname" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
            startActivity(intent);
        }else { //尝试腾讯地图
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // Tencent Maps gets lat,lng as the destination coordinate, and this branch checks
            // resolveActivity before starting, where the two branches above rely on the package
            // check.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=目的地&tocoord="+lat+","+ lng));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {//有可处理的应用
                startActivity(intent);
            }else {
                ToastUtil.showUpgrade("您未安装导航软件");
                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                //有应用市场时跳转到下载页
                if (it.resolveActivity(getContext().getPackageManager())!= null) {
                    start(it);
                }
            }
        }
    }

    private void showTellDialog(){
        // The dialog shows tell; confirming starts ACTION_CALL, which dials at once without the
        // dialer's own confirm step and needs CALL_PHONE, and then closes the dialog.
        new IntentSelectDialog(this,tell).setIntentClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL);//直接拨打
                intent.setData(Uri.parse("tel:"+tell));
                start(intent);
                dialog.dismiss();
            }
        }).show();

    }
}
