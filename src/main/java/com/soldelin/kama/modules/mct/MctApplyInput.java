/*
 * Collects a merchant application form, prefills it from a saved application and submits it with
 * the URLs of uploaded images. loadData fetches the category list first and only then the saved
 * application, because matching the saved category id needs that list. Image picks come back
 * through onActivityResult by request code: 100 and 101 upload one license or icon image, and
 * other successful codes upload a batch of shop photos that are appended to the list the grid
 * adapter shows. Map results set the address and coordinates. applyCommit checks the fields in a
 * fixed order, stops at the first missing one, and posts a parameter map; on success the screen
 * closes.
 */
package com.soldelin.kama.modules.mct;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.CateInfo;
import com.soldelin.kama.bean.ImageUrl;
import com.soldelin.kama.bean.MctApplyInfo;
import com.soldelin.kama.modules.common.AmapActivity;
import com.soldelin.kama.modules.dialog.HeadImageSelectDialog;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.GlideUtil;
import com.soldelin.kama.utils.ImgCompressUtil;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.CustomAgreementView;
import com.soldelin.kama.widget.GlideEngine;
import com.soldelin.kama.widget.GridViewAddImgesAdpter;
import com.soldelin.kama.widget.MyGridView;
import com.soldelin.kama.widget.ShapImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Form state is split between the bound views (text fields, checkboxes) and the fields below,
 * which hold values that come from uploads, the map picker or the saved application and have no
 * editable view.
 */
public class MctApplyInput extends BaseActivity {

    @BindView(R.id.cav)
    CustomAgreementView cav;
    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.mct_photo)
    ShapImageView mct_photo;
    @BindView(R.id.mct_name)
    TextView mct_name;
    @BindView(R.id.mct_address)
    EditText mct_address;
    @BindView(R.id.mct_type)
    TextView mct_type;
    @BindView(R.id.mct_person_name)
    EditText mct_person_name;
    @BindView(R.id.mct_person_id)
    EditText mct_person_id;
    @BindView(R.id.mct_mobile)
    EditText mct_mobile;
    @BindView(R.id.mct_remark)
    EditText mct_remark;
    @BindView(R.id.mct_remark_number)
    TextView mct_remark_number;
    @BindView(R.id.gw_business_show_chart1)
    MyGridView mGwBusinessShowChart;
    @BindView(R.id.remind_text)
    TextView remind_text;
    @BindView(R.id.meituan)
    CheckBox meituan;
    @BindView(R.id.dazhong)
    CheckBox dazhong;
    @BindView(R.id.elem)
    CheckBox elem;
    @BindView(R.id.business_code)
    ImageView business_code;

    /**
     * Adapter for the shop-photo grid; it is built over businessShowCharts, so it must be rebuilt
     * whenever that field is pointed at a different list.
     */
    private GridViewAddImgesAdpter businessShowChartAdpter;
    /**
     * Request code for the multi-photo gallery pick; onActivityResult sends every successful code
     * other than 100 and 101 to photoPath.
     */
    private static final int IMAGES_CODE = 200;
    /**
     * Upper limit on shop photos, applied both to the adapter and to how many more the gallery may
     * return.
     */
    private static final int BUSINESS_SHOW_CHART = 6;

    /**
     * Sentinel -1 means no category chosen; applyCommit rejects the form while it stays -1.
     */
    Integer mctType = -1;
    /**
     * mctPhoto and businessCodePath hold server image URLs, either from the saved application or
     * from a finished upload, never local file paths; lat and lng stay null until the saved data
     * or the map supplies them.
     */
    String mctPhoto, lat, lng, businessCodePath, mctRemark = "";
    /**
     * Display names kept index-aligned with formList, so a dialog position maps straight back to a
     * category id.
     */
    String[] mctTypes;
    List<CateInfo> formList;
    /**
     * The shared list of uploaded shop-photo URLs; the grid adapter reads the same list object,
     * which is why appending to it and notifying the adapter updates the grid.
     */
    private List<String> businessShowCharts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mct_apply_input;
    }

    @Override
    public void initView() {
        tobBarTitle.setText("商家入驻");
        // Not focusable so the address cannot be typed; a tap on it goes through onClick to the
        // map picker instead.
        mct_address.setFocusable(false);
        // Html.fromHtml is used so the leading asterisk renders in red ahead of the plain reminder
        // text.
        remind_text.setText(Html.fromHtml("<font color=\"#ff0000\">*</font>请认真核对信息填写真实有效且正确"));
        cav.getTvIsCheck().setBackgroundResource(R.drawable.selector_checkbox_rules);
        //处理多图展示
        initImageUpload();

        mct_remark.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps the counter in sync with the text, including text set by loadMctApplyData; for
            // example three typed characters show "3/200". The 200 is only displayed here and is
            // not enforced by this listener.
            @Override
            public void afterTextChanged(Editable s) {
                // Also refreshes mctRemark, so the field always mirrors the current remark text.
                mctRemark = mct_remark.getText().toString();
                if (StringUtils.isNotEmpty(mctRemark)) {
                    mct_remark_number.setText(mctRemark.length()+ "/200");
                } else {
                    mct_remark_number.setText("0/200");
                }
            }
        });
    }

    /**
     * Binds the grid to the current businessShowCharts list; called again after the saved
     * application replaces that list so the adapter does not keep the old one.
     */
    private void initImageUpload() {
        businessShowChartAdpter = new GridViewAddImgesAdpter(businessShowCharts,this);
        businessShowChartAdpter.setMaxImages(BUSINESS_SHOW_CHART);
        mGwBusinessShowChart.setAdapter(businessShowChartAdpter);

        // Any grid cell opens the multi-photo gallery under IMAGES_CODE; the position is not used.
        mGwBusinessShowChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showdialog(IMAGES_CODE);
            }
        });
    }

    /**
     * Opens the gallery limited to the slots still free; with 2 photos already uploaded and a
     * limit of 6, up to 4 more can be picked.
     */
    private void showdialog(int requestCode) {
        int selectNum = BUSINESS_SHOW_CHART - businessShowCharts.size();

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .maxSelectNum(selectNum)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode);
    }

    /**
     * Loads the categories first; only when that call succeeds is the saved application requested,
     * so formList is ready before loadMctApplyData matches a category id against it.
     */
    @Override
    public void loadData() {
        RetrofitClient.getInstance().getApi().cateList()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<CateInfo>>(this) {
                    @Override
                    public void onHandleSuccess(List<CateInfo> result, String msg) {
                        // A null result leaves mctTypes and formList unset and skips loading the
                        // saved application.
                        if (result != null) {
                            formList = result;
                            // Fills mctTypes so that mctTypes[i] is the name of formList.get(i),
                            // the pairing the category dialog depends on.
                            mctTypes = new String[formList.size()];
                            for (int i =0;i< formList.size();i++) {
                                CateInfo categoryInfo = formList.get(i);
                                mctTypes[i] = categoryInfo.getNameUnit();
                            }
                            loadMctApplyData();
                        }
                    }
                });
    }

    /**
     * Copies each non-null field of the saved application into the form; fields that come back
     * null keep whatever the screen already holds.
     */
    private void loadMctApplyData() {
        RetrofitClient.getInstance().getApi().getApplyInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<MctApplyInfo>(this) {
                    @Override
                    public void onHandleSuccess(MctApplyInfo result, String msg) {
                        if (result != null) {
                            if (result.getAvatar() != null) {
                                GlideUtil.load(getContext(), result.getAvatar(), mct_photo);
                                // Stores the saved URL so the icon check in applyCommit passes
                                // without a new upload.
                                mctPhoto = result.getAvatar();
                            }
                            if (result.getName() != null) {
                                mct_name.setText(result.getName());
                            }
                            if (result.getAddress() != null) {
                                mct_address.setText(result.getAddress());
                            }
                            // Coordinates are kept only in fields, not shown, and are sent back
                            // unchanged unless the map picker replaces them.
                            if (result.getLng() != null) {
                                lng = result.getLng();
                            }
                            if (result.getLat() != null) {
                                lat = result.getLat();
                            }
                            // Shows the name of the matching category by id; when no category
                            // matches, the id is still kept in mctType but the label stays as it
                            // was.
                            if (result.getCategoryId() != null) {
                                mctType = result.getCategoryId();
                                for (CateInfo category : formList) {
                                    if (mctType.equals(category.getId())) {
                                        mct_type.setText(category.getNameUnit());
                                        mct_type.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            }
                            if (result.getLegalName() != null) {
                                mct_person_name.setText(result.getLegalName());
                            }
                            if (result.getLegalId() != null) {
                                mct_person_id.setText(result.getLegalId());
                            }
                            if (result.getTell() != null) {
                                mct_mobile.setText(result.getTell());
                            }
                            if (result.getBrief() != null) {
                                mct_remark.setText(result.getBrief());
                            }
                            if (result.getBusinessImg() != null) {
                                GlideUtil.load(getContext(), result.getBusinessImg(), business_code);
                                // The saved license URL counts as uploaded for applyCommit's null
                                // check.
                                businessCodePath = result.getBusinessImg();
                            }
                            if (result.getStoreImg() != null) {
                                // Replaces the list object itself, so the grid adapter has to be
                                // rebuilt on the next line to show the saved photos and take later
                                // uploads.
                                businessShowCharts = StringUtils.stringToList(result.getStoreImg());
                                initImageUpload();
                            }
                            // The stored platform list is turned back into ticks on the three
                            // checkboxes by exact label match; unknown labels are ignored.
                            if (result.getPutPlatform() != null) {
                                List<String> putPlatform = StringUtils.stringToList(result.getPutPlatform());
                                for (String item : putPlatform) {
                                    if ("美团".equals(item)) {
                                        meituan.setChecked(true);
                                    }
                                    if ("大众点评".equals(item)) {
                                        dazhong.setChecked(true);
                                    }
                                    if ("饿了么".equals(item)) {
                                        elem.setChecked(true);
                                    }
                                }
                            }
                        }
                    }

                    // Errors while loading the saved application are left without handling here,
                    // so the form simply stays empty.
                    @Override
                    public void onHandleError(Integer code, String msg) {

                    }
                });
    }

    /**
     * The address field and its button share the map action; the license image and the icon use
     * request codes 100 and 101, which onActivityResult later reads to tell the two uploads apart.
     */
    @OnClick({R.id.apply_commit, R.id.mct_photo, R.id.mct_address, R.id.mct_address_get, R.id.mct_type_ll, R.id.business_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mct_address:
            case R.id.mct_address_get:
                //地图获取商家地址
                openMap();
                break;
            case R.id.apply_commit:
                //提交申请
                applyCommit();
                break;
            case R.id.business_code:
                uploadPhoto(100);
                break;
            case R.id.mct_photo:
                uploadPhoto(101);
                break;
            case R.id.mct_type_ll:
                //选择商家分类
                // The dialog takes the position of the chosen category, -1 for none yet.
                int chosen = -1;
                // Scans the whole list for the current id, so if ids repeated, the last match
                // would be the one preselected.
                for (int i = 0; i < formList.size(); i++) {
                    if (mctType.equals(formList.get(i).getId())) {
                        chosen = i;
                    }
                }
                DialogUIUtils.showSingleChoose(this, "选择分类", chosen, mctTypes, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // The picked position is turned back into an id through formList, relying
                        // on its index alignment with mctTypes.
                        mctType = formList.get(position).getId();
                        mct_type.setText(mctTypes[position]);
                        mct_type.setVisibility(View.VISIBLE);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * On Android 6.0 and later, camera and storage permissions are requested at runtime and the
     * picker opens only when both are granted; on earlier versions permissions are granted at
     * install time, so it opens directly.
     */
    private void uploadPhoto(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                            // Shows the library's rationale dialog for the denied permissions
                            // before asking again.
                            scope.showRequestReasonDialog(
                                    deniedList,
                                    "即将申请的权限是程序必须依赖的权限",
                                    "我已明白");
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                            // Points the user to app settings once the permissions can no longer
                            // be requested in-app.
                            scope.showForwardToSettingsDialog(
                                    deniedList,
                                    "您需要去应用程序设置当中手动开启权限",
                                    "我已明白");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                selectHeadImane(requestCode);
                            } else {
                                // If either permission is denied, only a toast is shown and no
                                // picker opens.
                                ToastUtil.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                            }
                        }
                    });
        } else {
            selectHeadImane(requestCode);
        }
    }

    /**
     * Checks run in a fixed order with the agreement first; the first one that fails shows its
     * toast and returns, so only one problem is reported per tap.
     */
    private void applyCommit() {
        if (!cav.isSelect()) {
            ToastUtil.showCenterToast("请阅读并同意协议", ToastUtil.ToastType.WARN);
            return;
        }

        // The icon is checked through mctPhoto, which is set only by a finished upload or the
        // saved data, so a picked image that is still uploading does not count yet.
        if (StringUtils.isEmpty(mctPhoto)) {
            ToastUtil.showCenterToast("请上传店铺图标", ToastUtil.ToastType.ERROR);
            return;
        }

        String mctName = mct_name.getText().toString();
        if (StringUtils.isEmpty(mctName)) {
            ToastUtil.showCenterToast("请输入商家名称", ToastUtil.ToastType.ERROR);
            return;
        }

        String mctAddress = mct_address.getText().toString();
        if (StringUtils.isEmpty(mctAddress)) {
            ToastUtil.showCenterToast("请输入详细的商家地址", ToastUtil.ToastType.ERROR);
            return;
        }

        // The Integer is unboxed for the comparison against the -1 sentinel.
        if (mctType == -1) {
            ToastUtil.showCenterToast("请选择商家分类", ToastUtil.ToastType.ERROR);
            return;
        }

        String legalName = mct_person_name.getText().toString();
        if (StringUtils.isEmpty(legalName)) {
            ToastUtil.showCenterToast("请输入商家法人姓名", ToastUtil.ToastType.ERROR);
            return;
        }

        String idCard = mct_person_id.getText().toString();
        if (StringUtils.isEmpty(idCard)) {
            ToastUtil.showCenterToast("请输入商家法人证件号", ToastUtil.ToastType.ERROR);
            return;
        }

        String mobile = mct_mobile.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showCenterToast("请输入商家联系方式", ToastUtil.ToastType.ERROR);
            return;
        }

        String remark = mct_remark.getText().toString();
        if (StringUtils.isEmpty(remark)) {
            ToastUtil.showCenterToast("请输入商家介绍或服务", ToastUtil.ToastType.ERROR);
            return;
        }

        // The license URL is only checked for null, unlike the text fields, which go through
        // StringUtils.isEmpty.
        if (businessCodePath == null) {
            ToastUtil.showCenterToast("请上传营业执照", ToastUtil.ToastType.ERROR);
            return;
        }

        // At least one uploaded shop photo is required; photos still uploading are not in the list
        // yet.
        if (businessShowCharts.isEmpty()) {
            ToastUtil.showCenterToast("请至少上传一张店铺照片", ToastUtil.ToastType.ERROR);
            return;
        }

        // Platforms are sent as the labels of the ticked boxes, in a fixed order, using the same
        // labels loadMctApplyData matches when it reads them back.
        List<String> platform = new ArrayList<>();
        if (meituan.isChecked()) {
            platform.add("美团");
        }
        if (dazhong.isChecked()) {
            platform.add("大众点评");
        }
        if (elem.isChecked()) {
            platform.add("饿了么");
        }

        // Keys are the server's field names; both list values are joined by
        // StringUtils.listToString, the same helper whose inverse stringToList reads them back
        // when the application is loaded.
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", mctPhoto);
        params.put("address", mctAddress);
        params.put("brief", remark);
        params.put("businessImg", businessCodePath);
        params.put("categoryId", mctType);
        params.put("legalId", idCard);
        params.put("legalName", legalName);
        params.put("name", mctName);
        params.put("tell", mobile);
        params.put("storeImg", StringUtils.listToString(businessShowCharts));
        params.put("putPlatform", StringUtils.listToString(platform));
        // Coordinates are left out entirely when unknown rather than sent as null.
        if (lat != null) {
            params.put("lat", lat);
        }
        if (lng != null) {
            params.put("lng", lng);
        }

        RetrofitClient.getInstance().getApi().mctApply(params)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object t, String msg) {
                        // Only the success callback is overridden; on failure the screen stays
                        // open with its data.
                        ToastUtil.showCenterToast("提交成功", ToastUtil.ToastType.SUCCESS);
                        finish();
                    }
                });
    }

    /**
     * Offers camera or album and passes the caller's request code through unchanged, so the result
     * reaches onActivityResult as 100 or 101 whichever source is used.
     */
    private void selectHeadImane(int code) {
        new HeadImageSelectDialog(MctApplyInput.this)
                .setTakePhotoClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A camera capture returns one compressed image under the same code.
                        PictureSelector.create(MctApplyInput.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(code);
                        // The chooser is dismissed right after the picker starts, so it does not
                        // stay behind the picker.
                        dialog.dismiss();
                    }
                })
                .setPhotoAlbumClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureSelector.create(MctApplyInput.this)
                                .openGallery(PictureMimeType.ofImage())// 图片
                                .compress(true)// 是否压缩
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)// 最大图片选择数量
                                .forResult(code);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks only for coarse location before opening the map screen, with the same explain and
     * forward-to-settings dialogs used for the photo permissions.
     */
    private void openMap() {
        String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(PERMISSIONS_LOCATION)
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                            scope.showRequestReasonDialog(
                                    deniedList,
                                    "即将申请的权限是程序必须依赖的权限",
                                    "我已明白");
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                            scope.showForwardToSettingsDialog(
                                    deniedList,
                                    "您需要去应用程序设置当中手动开启权限",
                                    "我已明白");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                startForResult(AmapActivity.class);
                            } else {
                                ToastUtil.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                            }
                        }
                    });
        } else {
            startForResult(AmapActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are handled only on RESULT_OK; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                //营业证件
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Uploads the real path of the first picked item; type 1 tells imageUpload to
                // store the returned URL as the license.
                imageUpload(selectList.get(0).getRealPath(), 1);
            } else if (requestCode == 101) {
                //商家icon
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Type 2 routes the returned URL to the shop icon.
                imageUpload(selectList.get(0).getRealPath(), 2);
            } else {
                //多张图片处理
                photoPath(data);
            }
        }

        // The code 888 branch is read regardless of resultCode and is taken as the map-picker
        // reply carrying lat, lng and address extras.
        if (requestCode == 888) {
            //坐标
            if (data != null) {
                // The lat extra decides whether the reply is used; if it is present, lng and the
                // address are copied too even when they are null, so for example a reply with lat
                // but no lng clears lng and it is then left out of the submission.
                if (data.getStringExtra("lat") != null) {
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    String address = data.getStringExtra("address");
                    mct_address.setText(address);
                }
            }
        }
    }

    /**
     * For each picked image it takes the compressed file path, decodes it and rotates it upright
     * from its EXIF orientation, writes it back through GlideUtil.bitmapToFile, and then uploads
     * every resulting path in one batch.
     */
    public void photoPath(Intent data) {
        List<LocalMedia> selectlist = PictureSelector.obtainMultipleResult(data);
        List<String> filename = new ArrayList<>();
        for (int i = 0; i < selectlist.size(); i++) {
            String str = selectlist.get(i).getCompressPath();
            Bitmap bitmap = BitmapFactory.decodeFile(str);

            try {
                ExifInterface exifInterface = new ExifInterface(str);
                // A missing orientation tag falls back to FLIP_HORIZONTAL, which has no case below
                // and so leaves the matrix as identity.
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL);
                Matrix matrix = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                    default:

                        break;
                }
                // With an identity matrix this yields an unrotated copy; filtering is turned on to
                // smooth the rotated pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            filename.add(GlideUtil.bitmapToFile(bitmap, str));
        }

        imageUploads(filename);
    }

    /**
     * Sends one image as a multipart part named files with a JPEG media type, using a client made
     * with a 30 value and an octet-stream content type; type 1 stores the returned URL as the
     * license and any other type as the shop icon.
     */
    private void imageUpload(String path, Integer type) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);

        RetrofitClient.getInstance().getApi(30,"application/octet-stream").imageUpload(body)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<ImageUrl>>(this) {
                    @Override
                    public void onHandleSuccess(List<ImageUrl> result, String msg) {
                        // Only the first returned URL is used, matching the single file sent.
                        String url = result.get(0).getUrl();

                        if (type == 1) {
                            businessCodePath = url;
                            GlideUtil.load(getContext(), url, business_code);
                        } else {
                            mctPhoto = url;
                            GlideUtil.load(getContext(), url, mct_photo);
                        }
                    }
                });
    }

    /**
     * Compresses each file again through ImgCompressUtil and adds it as a repeated files part, so
     * the whole batch goes in one request.
     */
    private void imageUploads(List<String> filename) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : filename) {
            File file = new File(path);
            File handleFile = ImgCompressUtil.compressToFile(this, file);
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), handleFile);
            builder.addFormDataPart("files", handleFile.getName(), imageBody);
        }

        // The builder is used only to produce the list of parts that imageUploads takes.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitClient.getInstance().getApi(30,"application/octet-stream").imageUploads(parts)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<ImageUrl>>(this) {
                    @Override
                    public void onHandleSuccess(List<ImageUrl> result, String msg) {
                        // Returned URLs are appended in the server's order to the list the adapter
                        // already holds, then the grid is refreshed; an empty result leaves the
                        // grid untouched.
                        if (!result.isEmpty()) {
                            for (ImageUrl imageUrl : result) {
                                businessShowCharts.add(imageUrl.getUrl());
                            }
                            businessShowChartAdpter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
