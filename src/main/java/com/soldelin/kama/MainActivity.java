/*
 * Runs the home screen: loadData starts the AMap location client, loads the merchant categories
 * into the grid, asks PackageUtils to check for an update and, for a signed-in user, checks for a
 * red packet. Each successful location fix overwrites lat and lng. A category tap and the search
 * button both pass those coordinates on, so they stay null until the first good fix. onResume
 * redraws the user label on every return. onClick sends each button to its screen, either directly
 * or through startSignedIn.
 */
package com.soldelin.kama;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.permissionx.guolindev.PermissionX;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.CateInfo;
import com.soldelin.kama.modules.agent.AgentActivity;
import com.soldelin.kama.modules.common.ScanActivity;
import com.soldelin.kama.modules.dialog.RedpaperDialog;
import com.soldelin.kama.modules.mct.MctApply;
import com.soldelin.kama.modules.mct.MctCate;
import com.soldelin.kama.modules.mct.MctInfo;
import com.soldelin.kama.modules.mct.MctSearch;
import com.soldelin.kama.modules.mine.MineAboutUs;
import com.soldelin.kama.modules.mine.MineBills;
import com.soldelin.kama.modules.mine.MineCardPack;
import com.soldelin.kama.modules.mine.MineInvite;
import com.soldelin.kama.modules.mine.MineMessage;
import com.soldelin.kama.modules.mine.MineSetting;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.PackageUtils;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen that both welcome screens open. It shows who is signed in and starts the screens
 * that no other screen starts; those that need a user go through unLogin first.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    /**
     * Tapped to reach unLogin; onResume sets its text to 登录 or to the user's name.
     */
    TextView mainUser;
    /**
     * Has no adapter until the category request succeeds, so it has no items to tap before then.
     */
    GridView mainCates;
    /**
     * Stays null until the category request succeeds, then never null; grid positions index it
     * directly.
     */
    List<CateInfo> cates;
    /**
     * Created in loadData and released in onDestroy.
     */
    AMapLocationClient locationClient;
    /**
     * The device's place, as the merchant lists want it; null until the first location comes.
     */
    String lat;
    /**
     * Written together with lat, and only on a fix with error code 0.
     */
    String lng;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mainUser = findViewById(R.id.main_user);
        // Each id here needs a matching case in onClick; an id without one would be clickable but
        // do nothing.
        for (int id : new int[]{R.id.main_user, R.id.main_scan, R.id.main_search, R.id.main_cards, R.id.main_bills,
                R.id.main_message, R.id.main_invite, R.id.main_setting, R.id.main_apply, R.id.main_mct,
                R.id.main_agent, R.id.main_about}) {
            findViewById(id).setOnClickListener(this);
        }
        mainCates = findViewById(R.id.main_cates);
        // Copies the category's id and name and the current lat and lng, which may still be null,
        // into the MctCate intent.
        mainCates.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MctCate.class);
            // intValue unboxes the Integer id, so each category must carry an id.
            intent.putExtra("cateId", cates.get(position).getId().intValue());
            intent.putExtra("cateName", cates.get(position).getName());
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            start(intent);
        });
    }

    @Override
    public void loadData() {
        // The client is built here and not in initView, so onDestroy depends on loadData having
        // run first.
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        RetrofitClient.getInstance().getApi().cateList()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<CateInfo>>(this) {
                    @Override
                    public void onHandleSuccess(List<CateInfo> result, String message) {
                        // A null result becomes an empty list, so cates is non-null after success
                        // and the grid is simply empty.
                        cates = result == null ? new ArrayList<>() : result;
                        List<String> names = new ArrayList<>();
                        for (CateInfo cate : cates) {
                            names.add(cate.getName());
                        }
                        // The names are added in the same order as cates, which keeps a grid
                        // position equal to its category's index.
                        mainCates.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, names));
                    }
                });
        PackageUtils.appUpdate(this);
        // mUser is checked once at load time, so signing in later does not trigger this check from
        // this path.
        if (mUser != null) {
            redPacket();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 is AMap's success code; any other code leaves the last good coordinates in
        // place.
        if (location.getErrorCode() == 0) {
            // String.valueOf turns a double such as 31.2304 into "31.2304", the form the merchant
            // screens receive.
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a sign-in or sign-out made elsewhere shows up
        // here.
        if (mUser == null) {
            mainUser.setText("登录");
        } else {
            // Falls back to the account when the nickname is empty; for example, nickname "" and
            // account 13800000000 shows 13800000000.
            mainUser.setText(StringUtils.isNotEmpty(mUser.getNickName()) ? mUser.getNickName() : mUser.getAccount());
            refreshUser();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client before the activity is torn down, so no fix arrives after
        // destruction.
        locationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_user:
                unLogin();
                break;
            case R.id.main_scan:
                // Asks PermissionX for the camera on every tap; the scanner starts only when every
                // requested permission is granted.
                PermissionX.init(this).permissions(Manifest.permission.CAMERA).request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        start(ScanActivity.class);
                    } else {
                        ToastUtil.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                    }
                });
                break;
            case R.id.main_search:
                // Search gets the same possibly-null coordinates as a category tap.
                Intent intent = new Intent(this, MctSearch.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                start(intent);
                break;
            case R.id.main_cards:
                startSignedIn(MineCardPack.class);
                break;
            case R.id.main_bills:
                startSignedIn(MineBills.class);
                break;
            case R.id.main_message:
                startSignedIn(MineMessage.class);
                break;
            case R.id.main_invite:
                startSignedIn(MineInvite.class);
                break;
            case R.id.main_setting:
                startSignedIn(MineSetting.class);
                break;
            case R.id.main_apply:
                startSignedIn(MctApply.class);
                break;
            case R.id.main_mct:
                startSignedIn(MctInfo.class);
                break;
            case R.id.main_agent:
                startSignedIn(AgentActivity.class);
                break;
            // About is the only button besides scan and search that starts without a signed-in
            // check.
            case R.id.main_about:
                start(MineAboutUs.class);
                break;
        }
    }

    /**
     * Screens that need a user: nobody signed in goes to the login screen instead.
     */
    private void startSignedIn(Class<?> screen) {
        // The screen starts only when unLogin returns false.
        if (!unLogin()) {
            start(screen);
        }
    }

    /**
     * An unclaimed red packet of the signed-in user shows in RedpaperDialog; 领取 claims it.
     */
    private void redPacket() {
        RetrofitClient.getInstance().getApi().getRedPacketAmount()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result, String message) {
                        // The amount is parsed from the result's text and null counts as zero; for
                        // example, "12.50" shows the dialog, while "0.00" does not, because
                        // compareTo ignores scale.
                        BigDecimal amount = result == null ? BigDecimal.ZERO : new BigDecimal(result.toString());
                        if (amount.compareTo(BigDecimal.ZERO) > 0) {
                            RedpaperDialog dialog = new RedpaperDialog(MainActivity.this, amount);
                            // The OK button claims exactly the amount shown in the dialog.
                            dialog.setOnOkClick(s -> receiveRedPacket(dialog, amount));
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Posts the amount under the key "amount"; the dialog stays open unless the claim succeeds.
     */
    private void receiveRedPacket(RedpaperDialog dialog, BigDecimal amount) {
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        RetrofitClient.getInstance().getApi().receiveRedPacketAmount(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object result, String message) {
                        // Dismissing only after success lets the user press 领取 again if the
                        // request fails.
                        dialog.dismiss();
                        ToastUtil.showSuccess("领取成功");
                    }
                });
    }
}
