/*
 * Lets a merchant view and edit the store profile. loadData fills the form and three image grids
 * from the server. The user edits the text, picks a location on a map and adds images, and
 * modifyCommit validates everything and posts it back. Picked images come back through
 * onActivityResult, whose request code (101 store, 102 service, 103 card background) is carried
 * through photoPath into imageUploads so the returned URLs land in the matching list and adapter.
 * The three URL lists and lat/lng are state shared by the grids, the upload and map callbacks and
 * the final submit.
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
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.ImageUrl;
import com.soldelin.kama.bean.MctManagerInfo;
import com.soldelin.kama.modules.common.AmapActivity;
import com.soldelin.kama.modules.dialog.HeadImageSelectDialog;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.GlideUtil;
import com.soldelin.kama.utils.ImgCompressUtil;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.GlideEngine;
import com.soldelin.kama.widget.GridViewAddImgesAdpter;
import com.soldelin.kama.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MctInfoManager extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.mct_name)
    TextView mct_name;
    @BindView(R.id.mct_address)
    EditText mct_address;
    @BindView(R.id.mct_vip_remark)
    EditText mct_vip_remark;
    @BindView(R.id.mct_vip_remark_number)
    TextView mct_vip_remark_number;
    @BindView(R.id.mct_type)
    EditText mct_type;
    @BindView(R.id.open_start)
    EditText open_start;
    @BindView(R.id.open_end)
    EditText open_end;
    @BindView(R.id.mct_images)
    MyGridView mct_images;
    @BindView(R.id.mct_remark)
    EditText mct_remark;
    @BindView(R.id.mct_remark_number)
    TextView mct_remark_number;
    @BindView(R.id.server_images)
    MyGridView server_images;
    @BindView(R.id.server_bg_images)
    MyGridView server_bg_images;
    /**
     * Holds the URL of the single image uploaded under request code 110; imageUpload writes it,
     * and the submit map does not include it.
     */
    String mctPhoto;
    /**
     * Coordinates kept as strings, set by loadData when the server supplies them or by the map
     * result, and sent with the submit only when non-empty.
     */
    String lat;
    String lng;
    /**
     * Mirror the two text boxes for the character counters; modifyCommit reads the views directly
     * rather than these fields.
     */
    String mctRemark = "";
    String vipInfo = "";
    private GridViewAddImgesAdpter mctImagesAdpter;
    private GridViewAddImgesAdpter serverImagesAdpter;
    private GridViewAddImgesAdpter cardBgImagesAdpter;
    /**
     * URL lists backing the three grids: each adapter is built on one of them, upload callbacks
     * append to them, and modifyCommit joins them for the request, so replacing a list means
     * rebuilding its adapter.
     */
    private List<String> mctImagesList = new ArrayList<>();
    private List<String> serverImagesList = new ArrayList<>();
    private List<String> cardBgImagesList = new ArrayList<>();
    /**
     * Per-grid image limits; the picker is only asked for the limit minus the images already in
     * the list.
     */
    private static final int MCT_IMAGES_MAX = 6;
    private static final int SERVER_IMAGES_MAX = 20;
    private static final int BG_IMAGES_MAX = 1;

    @Override
    public int getLayoutId() {
        return R.layout.mct_info_manager;
    }

    @Override
    public void initView() {
        tobBarTitle.setText("商家信息管理");
        // Stops typing in the address box; taps on it go through onClick to openMap, so the
        // address comes from the map screen.
        mct_address.setFocusable(false);

        mct_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher refreshes both counters, so editing the store intro also redraws
                // the member-card counter; a counter shows only the current length, e.g. 37
                // characters gives "37/200".
                mctRemark = mct_remark.getText().toString();
                vipInfo = mct_vip_remark.getText().toString();
                if (StringUtils.isNotEmpty(mctRemark)) {
                    mct_remark_number.setText(mctRemark.length() + "/200");
                } else {
                    mct_remark_number.setText("0/200");
                }
                if (StringUtils.isNotEmpty(vipInfo)) {
                    mct_vip_remark_number.setText(vipInfo.length() + "/200");
                } else {
                    mct_vip_remark_number.setText("0/200");
                }
            }
        });

        mct_vip_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the member-card counter is refreshed here.
                vipInfo = mct_vip_remark.getText().toString();
                if (StringUtils.isNotEmpty(vipInfo)) {
                    mct_vip_remark_number.setText(vipInfo.length() + "/200");
                } else {
                    mct_vip_remark_number.setText("0/200");
                }
            }
        });
        // The grids start on the empty lists; loadData rebuilds any grid for which the server
        // returns images.
        initMctImagesView();
        initServerImagesView();
        initBgImagesView();
    }

    private void initMctImagesView() {
        // Tapping any cell, whatever its position, opens the multi-select gallery with request
        // code 101.
        mctImagesAdpter = new GridViewAddImgesAdpter(mctImagesList, this);
        mctImagesAdpter.setMaxImages(MCT_IMAGES_MAX);
        mct_images.setAdapter(mctImagesAdpter);
        mct_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showdialog(MCT_IMAGES_MAX, 101, mctImagesList);
            }
        });
    }

    private void initServerImagesView() {
        // Same as the store grid, but with a limit of 20 and request code 102.
        serverImagesAdpter = new GridViewAddImgesAdpter(serverImagesList, this);
        serverImagesAdpter.setMaxImages(SERVER_IMAGES_MAX);
        server_images.setAdapter(serverImagesAdpter);
        server_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showdialog(SERVER_IMAGES_MAX, 102, serverImagesList);
            }
        });
    }

    /**
     * Request code 103 routes uploaded URLs back into cardBgImagesList. The background is cropped
     * to the card's shape.
     */
    private void initBgImagesView() {
        cardBgImagesAdpter = new GridViewAddImgesAdpter(cardBgImagesList, this);
        cardBgImagesAdpter.setMaxImages(BG_IMAGES_MAX);
        server_bg_images.setAdapter(cardBgImagesAdpter);
        server_bg_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the cropping picker instead of showdialog, under request code 103.
                showImagePicker(BG_IMAGES_MAX, 103, cardBgImagesList);
            }
        });
    }

    private void showdialog(int count, int requestCode, List<String> list) {
        // Remaining slots: with a limit of 6 and 2 images present, the gallery allows 4 more
        // picks.
        int num = count - list.size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .maxSelectNum(num)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode);
    }

    @Override
    public void loadData() {
        // Fetches the current profile; results arrive on the main thread, and bindAutoDispose ties
        // the subscription to this activity.
        RetrofitClient.getInstance().getApi()
                .getMctManageInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<MctManagerInfo>(this) {
                    @Override
                    public void onHandleSuccess(MctManagerInfo mctManagerInfo, String msg) {
                        // A null payload leaves the form as initView set it up.
                        if (null != mctManagerInfo) {
                            mct_name.setText(mctManagerInfo.getName());
                            mct_address.setText(mctManagerInfo.getAddress());

                            // Optional fields overwrite their views only when non-empty, so an
                            // empty server value keeps what the view already shows.
                            if (StringUtils.isNotEmpty(mctManagerInfo.getMemberInfo())) {
                                mct_vip_remark.setText(mctManagerInfo.getMemberInfo());
                            }
                            if (StringUtils.isNotEmpty(mctManagerInfo.getLat())) {
                                lat = mctManagerInfo.getLat();
                            }
                            if (StringUtils.isNotEmpty(mctManagerInfo.getLng())) {
                                lng = mctManagerInfo.getLng();
                            }
                            mct_type.setText(mctManagerInfo.getLabel());

                            if (StringUtils.isNotEmpty(mctManagerInfo.getOpenStart())) {
                                open_start.setText(mctManagerInfo.getOpenStart());
                            }
                            if (StringUtils.isNotEmpty(mctManagerInfo.getOpenEnd())) {
                                open_end.setText(mctManagerInfo.getOpenEnd());
                            }

                            mct_remark.setText(mctManagerInfo.getBrief());

                            if (StringUtils.isNotEmpty(mctManagerInfo.getStoreImg())) {
                                // The list field is replaced by a new object, so the grid gets a
                                // new adapter around it; later uploads append to this same field,
                                // which keeps the grid and the submitted data in step.
                                mctImagesList = StringUtils.stringToList(mctManagerInfo.getStoreImg());
                                initMctImagesView();
                            }

                            if (StringUtils.isNotEmpty(mctManagerInfo.getServeImg())) {
                                serverImagesList = StringUtils.stringToList(mctManagerInfo.getServeImg());
                                initServerImagesView();
                            }

                            if (StringUtils.isNotEmpty(mctManagerInfo.getMemberBackdropImg())) {
                                cardBgImagesList = StringUtils.stringToList(mctManagerInfo.getMemberBackdropImg());
                                initBgImagesView();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.mct_address, R.id.mct_address_fl, R.id.modify_commit})
    public void onClick(View view) {
        // The address box and its surrounding layout both open the map.
        switch (view.getId()) {
            case R.id.mct_address:
            case R.id.mct_address_fl:
                openMap();
                break;
            case R.id.modify_commit:
                modifyCommit();
                break;
        }
    }

    private void uploadPhoto() {
        // Runtime permission prompts exist only from API 23; on older versions the chooser opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白"))
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                selectHeadImane();
                            } else {
                                // If any permission is denied, only a toast is shown and no
                                // chooser opens.
                                ToastUtil.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                            }
                        }
                    });
        } else {
            selectHeadImane();
        }
    }

    /**
     * Both choices use request code 110 and at most one image, which onActivityResult sends to
     * imageUpload rather than into a grid.
     */
    private void selectHeadImane() {
        HeadImageSelectDialog dialog = new HeadImageSelectDialog(this);
        dialog.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PictureSelector.create(MctInfoManager.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .forResult(110);
                // The dialog is dismissed after the picker is launched.
                dialogInterface.dismiss();
            }
        }).setPhotoAlbumClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PictureSelector.create(MctInfoManager.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(110);
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with an error toast.
     * Nothing is sent until every text field and all three image lists are filled.
     */
    private void modifyCommit() {
        String name = mct_name.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showError("请输入商家名称");
            return;
        }
        String address = mct_address.getText().toString();
        if (StringUtils.isEmpty(address)) {
            ToastUtil.showError("请输入详细的商家地址");
            return;
        }

        String type = mct_type.getText().toString();
        if (StringUtils.isEmpty(type)) {
            ToastUtil.showError("请输入服务标签");
            return;
        }

        String startStr = open_start.getText().toString();
        if (StringUtils.isEmpty(startStr)) {
            ToastUtil.showError("请输入营业开始时间");
            return;
        }
        // A full-width colon is converted to an ASCII one before validation, and the converted
        // text is what gets sent.
        startStr = startStr.replace("：", ":");
        // matches() must cover the whole string: hours 0–23 with one or two digits and two-digit
        // minutes, or exactly "24:00". For example, "8：30" becomes "8:30", where "8" matches
        // [0-1]?[0-9] and "30" matches [0-5][0-9], so it is accepted. "24:30" matches neither hour
        // pattern and is not "24:00", so it is rejected.
        String regex = "^((?:(?:([0-2])?[0-3])|(?:([0-1])?[0-9])):[0-5][0-9])|(24:00)$";
        if (!startStr.matches(regex)) {
            ToastUtil.showError("请输入正确的开始时间格式");
            return;
        }
        String endStr = open_end.getText().toString();
        if (StringUtils.isEmpty(endStr)) {
            ToastUtil.showError("请输入营业结束时间");
            return;
        }
        endStr = endStr.replace("：", ":");
        String endRegex = "^((?:(?:([0-2])?[0-3])|(?:([0-1])?[0-9])):[0-5][0-9])|(24:00)$";
        if (!endStr.matches(endRegex)) {
            ToastUtil.showError("请输入正确的结束时间格式");
            return;
        }
        String remark = mct_remark.getText().toString();
        if (StringUtils.isEmpty(remark)) {
            ToastUtil.showError("请输入商家介绍或服务");
            return;
        }
        // This local shadows the vipInfo field.
        String vipInfo = mct_vip_remark.getText().toString();
        if (StringUtils.isEmpty(vipInfo)) {
            ToastUtil.showError("请输入会员卡介绍");
            return;
        }
        if (null == mctImagesList || mctImagesList.isEmpty()) {
            ToastUtil.showError("请至少上传一张店铺照片");
            return;
        }
        if (serverImagesList.isEmpty()) {
            ToastUtil.showError("请至少上传一张服务照片");
            return;
        }
        if (cardBgImagesList.isEmpty()) {
            ToastUtil.showError("请上传一张会员卡背景照片");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("address", address);
        map.put("brief", remark);
        map.put("memberInfo", vipInfo);
        map.put("openStart", startStr);
        map.put("openEnd", endStr);
        // The service label text is sent as both categoryId and label.
        map.put("categoryId", type);
        map.put("label", type);

        // listToString joins each URL list into a single value.
        map.put("serveImg", StringUtils.listToString(serverImagesList));
        map.put("storeImg", StringUtils.listToString(mctImagesList));
        map.put("memberBackdropImg", StringUtils.listToString(cardBgImagesList));

        // Coordinates are sent only when known from the server or the map result.
        if (StringUtils.isNotEmpty(lat)) {
            map.put("lat", lat);
        }
        if (StringUtils.isNotEmpty(lng)) {
            map.put("lng", lng);
        }

        RetrofitClient.getInstance().getApi()
                .mctModify(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object o, String msg) {
                        // Only success is handled here: a toast, then the screen closes.
                        ToastUtil.showSuccess("提交成功");
                        MctInfoManager.this.finish();
                    }
                });
    }

    private void openMap() {
        // Only coarse location is requested before the map screen opens.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(permissions)
                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白"))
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
        // On RESULT_OK, code 110 goes to the single upload; every other code goes to photoPath
        // with the code, which passes it on to imageUploads.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                List<LocalMedia> selectedMedia = PictureSelector.obtainMultipleResult(data);
                // Only the first selection is used, taken from its real path rather than a
                // compressed copy.
                LocalMedia media = selectedMedia.get(0);
                String img = media.getRealPath();
                imageUpload(img);
            } else {
                photoPath(data, requestCode);
            }

        }
        // The map result is checked apart from resultCode. Location and address change only when
        // data carries a "lat" extra; otherwise the previous values stay.
        if (requestCode == 888 && null != data) {
            if (null != data.getStringExtra("lat")) {
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                String address = data.getStringExtra("address");
                mct_address.setText(address);
            }
        }
    }

    private void imageUpload(String img) {
        // The file goes as a single "files" form part typed image/jpeg.
        File file = new File(img);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);

        RetrofitClient.getInstance().getApi(30, "application/octet-stream")
                .imageUpload(part)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<ImageUrl>>(this) {
                    @Override
                    public void onHandleSuccess(List<ImageUrl> list, String msg) {
                        // Only the first returned URL is kept.
                        String url = list.get(0).getUrl();
                        mctPhoto = url;

                    }
                });
    }

    public void photoPath(Intent data, int code) {
        // Each picked image is reoriented from its EXIF data before upload, working from the
        // compressed file path.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        List<String> mctPhotosList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            String compressPath = selectList.get(i).getCompressPath();
            Bitmap bitmap = BitmapFactory.decodeFile(compressPath);
            try {
                ExifInterface exifInterface = new ExifInterface(compressPath);
                // A missing tag defaults to ORIENTATION_FLIP_HORIZONTAL, which is not one of the
                // rotation cases, so rotate stays 0; any other non-rotation value does the same.
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_FLIP_HORIZONTAL);
                Matrix matrix = new Matrix();
                int rotate = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
                matrix.postRotate(rotate);

                // If reading EXIF or rotating throws, the stack trace is printed and the unrotated
                // bitmap is kept.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bitmap is written through GlideUtil.bitmapToFile using the compressed path, and
            // the returned path is collected for upload.
            mctPhotosList.add(GlideUtil.bitmapToFile(bitmap, compressPath));
        }
        imageUploads(mctPhotosList, code);
    }

    /**
     * Sends all paths in one multipart request; each file is compressed again by ImgCompressUtil
     * and added as a "files" part typed image/jpeg.
     */
    private void imageUploads(List<String> list, int code) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (String filePath : list) {
            File file = ImgCompressUtil.compressToFile(this, new File(filePath));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }

        // The body is built only to extract its parts list, which is what the upload call takes.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitClient.getInstance().getApi(30, "application/octet-stream")
                .imageUploads(parts)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<ImageUrl>>(this) {
                    @Override
                    public void onHandleSuccess(List<ImageUrl> list, String msg) {
                        // An empty response changes nothing.
                        if (!list.isEmpty()) {
                            // The request code routes the URLs: 101 to store images, 102 to
                            // service images, any other code to the card background, then that
                            // grid is redrawn.
                            if (code == 101) {
                                for (ImageUrl imageUrl : list) {
                                    mctImagesList.add(imageUrl.getUrl());
                                }
                                mctImagesAdpter.notifyDataSetChanged();
                            } else if (code == 102) {
                                for (ImageUrl imageUrl : list) {
                                    serverImagesList.add(imageUrl.getUrl());
                                }
                                serverImagesAdpter.notifyDataSetChanged();
                            } else {
                                for (ImageUrl imageUrl : list) {
                                    cardBgImagesList.add(imageUrl.getUrl());
                                }
                                cardBgImagesAdpter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void showImagePicker(int count, int requestCode, List<String> list) {
        // With the background limit of 1, an empty list allows 1 pick and an existing image leaves
        // 0.
        int num = count - list.size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)
                .maxSelectNum(num)
                .isMaxSelectEnabledMask(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)
                .showCropGrid(false)
                .withAspectRatio(127, 94)
                .setCropDimmedColor(ContextCompat.getColor(getContext(), R.color.ucrop_color_default_dimmed))
                .forResult(requestCode);
    }
}
