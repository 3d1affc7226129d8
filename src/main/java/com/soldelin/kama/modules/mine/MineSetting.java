/*
 * Settings screen: it shows the avatar, nickname and app version, checks the server for a newer
 * version, and starts the password-reset, nickname, avatar and account-cancellation flows. Avatar
 * flow: tap, permission request on API 23 and above, source dialog, PictureSelector with request
 * code 100, onActivityResult, file upload, then uploadUserInfo(1, url) and saving mUser to
 * SpUtils. Nickname flow: input dialog, uploadUserInfo(0, nickName), then save. updateFlag, set by
 * the version check, decides whether tapping the version row launches XUpdate.
 */
package com.soldelin.kama.modules.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.soldelin.kama.bean.ImageUrl;
import com.soldelin.kama.bean.UpdateBean;
import com.soldelin.kama.bean.User;
import com.soldelin.kama.modules.dialog.HeadImageSelectDialog;
import com.soldelin.kama.modules.dialog.InputAlertDialog;
import com.soldelin.kama.net.BaseSubscriber;
import com.soldelin.kama.net.Contant;
import com.soldelin.kama.net.RetrofitClient;
import com.soldelin.kama.net.RxScheduler;
import com.soldelin.kama.utils.GlideUtil;
import com.soldelin.kama.utils.PackageUtils;
import com.soldelin.kama.utils.SpUtils;
import com.soldelin.kama.utils.StringUtils;
import com.soldelin.kama.utils.ToastUtil;
import com.soldelin.kama.widget.CustomUpdateParser;
import com.soldelin.kama.widget.GlideEngine;
import com.xuexiang.xupdate.XUpdate;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 设置
 */
public class MineSetting extends BaseActivity {


    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;

    @BindView(R.id.user_photo_image)
    CircleImageView user_photo_image;


    @BindView(R.id.mine_user_info_ll)
    LinearLayout mine_user_info_ll;

    @BindView(R.id.nick_name_ll)
    LinearLayout nick_name_ll;
    @BindView(R.id.nike_name_edit)
    TextView nike_name_edit;
    /**
     * Holds the nickname last accepted by the dialog; updateNickName reads it from this field
     * rather than taking a parameter.
     */
    String nickName;

    @BindView(R.id.set_version_code)
    TextView set_version_code;
    @BindView(R.id.set_version_red)
    TextView set_version_red;

    /**
     * Stays false until checkVer returns a non-null UpdateBean, so tapping the version row does
     * nothing until then.
     */
    boolean updateFlag = false;


    @Override
    public int getLayoutId() {
        return R.layout.mine_setting;
    }


    @Override
    public void initView() {
        tobBarTitle.setText("设置");
        User user = getCurrentUser();
        // The avatar is loaded only when non-null, and the nickname is set only when non-empty;
        // otherwise the layout's defaults remain.
        if (user.getAvatar() != null) {
            GlideUtil.load(getContext(),user.getAvatar(),user_photo_image);
        }
        nickName = user.getNickName();
        if (StringUtils.isNotEmpty(nickName)) {
            nike_name_edit.setText(nickName);
        }

    }

    @Override
    public void loadData() {
        // Shown immediately; both update_ver callbacks later replace it with either the update
        // text or the up-to-date text.
        set_version_code.setText("V"+ PackageUtils.getPackageVersionName(this));
        update_ver();
    }


    public void update_ver() {
        Map<String, Object> map = new HashMap<>();
        // Sends the installed version code with deviceType 2. Any non-null UpdateBean in the reply
        // is treated as an available update.
        map.put("ver", PackageUtils.getPackageVersionCode(this));
        map.put("deviceType", 2);
        RetrofitClient.getInstance().getApi().checkVer(map)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<UpdateBean>(this) {
                    @Override
                    public void onHandleSuccess(UpdateBean info, String msg) {
                        if (info != null) {
                            set_version_red.setVisibility(View.VISIBLE); //需更新
                            set_version_code.setText("可更新至V"+info.getVersion()+"版本");
                            updateFlag = true;
                        } else {
                            set_version_red.setVisibility(View.GONE);
                            set_version_code.setText("已是最新版本V"+ PackageUtils.getPackageVersionName(MineSetting.this));
                            updateFlag = false;
                        }
                    }

                    // An error gives the same display and flag as a null reply, so a failed check
                    // never offers an update.
                    @Override
                    public void onHandleError(Integer code, String msg) {
                        set_version_red.setVisibility(View.GONE);
                        set_version_code.setText("已是最新版本V"+ PackageUtils.getPackageVersionName(MineSetting.this));
                        updateFlag = false;
                    }
                });
    }

    @OnClick({R.id.set_version, R.id.login_password, R.id.pay_password, R.id.resign_btn,
              R.id.nick_name_ll, R.id.user_photo_image})
    public void onClick(View view) {
        // One Intent is built for every click, but only the two password cases use it, passing
        // "type" as the string "1" or "2".
        Intent intent = new Intent(getContext(), MineSetPassword.class);
        switch (view.getId()) {
            case R.id.login_password: //重设登录密码
                intent.putExtra("type", "1");
                start(intent);
                break;
            case R.id.pay_password: //忘记支付密码
                intent.putExtra("type", "2");
                start(intent);
                break;
            case R.id.nick_name_ll: //修改昵称
                InputAlertDialog inputAlertDialog = new InputAlertDialog(
                        getContext(),
                        "修改昵称",
                        "请输入昵称",
                        "昵称请输入20字以内",
                        "保存");
                inputAlertDialog.setOnOkClick(content -> {
                    // length() counts UTF-16 units: 20 Chinese characters pass, 21 show the toast
                    // and keep the dialog open.
                    if (content.length() > 20) {
                        ToastUtil.showShortToast("昵称请输入20字以内");
                        return;
                    }
                    // Assigned before the request; the label and mUser change only in
                    // updateNickName's success callback.
                    nickName = content;
                    inputAlertDialog.dismiss();
                    updateNickName();
                });
                inputAlertDialog.show();
                break;
            case R.id.resign_btn: //注销账号
                WebUserCenterActivity.init(this, 3);
                break;
            case R.id.user_photo_image: //修改头像
                //手机相册权限申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                @Override
                                public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                    scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白");
                                }
                            })
                            .onForwardToSettings(new ForwardToSettingsCallback() {
                                @Override
                                public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                    scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白");
                                }
                            })
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    // The picker opens only when both camera and storage are
                                    // granted; a partial grant only shows the toast.
                                    if (allGranted) {
                                        selectHeadImane();
                                    } else {
                                        ToastUtil.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                                    }
                                }
                            });
                } else {
                    selectHeadImane();
                }
                break;
            case R.id.set_version:
                if (updateFlag) { // 版本更新
                    // Runs only after a successful check. CustomUpdateParser with the SETTING type
                    // parses the response from Contant.mUpdateUrl.
                    XUpdate.newBuild(this)
                            .updateUrl(Contant.mUpdateUrl)
                            .promptThemeColor(getResources().getColor(R.color.color_F7DDAB)) //提示设置背景色
                            .promptTopResId(R.drawable.bj_ver) //提示设置背景图
                            .updateParser(new CustomUpdateParser(CustomUpdateParser.Type.SETTING))
                            .update();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 选择图片上传
     */
    private void selectHeadImane() {
        new HeadImageSelectDialog(this).setTakePhotoClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Camera and gallery share request code 100, so onActivityResult handles
                        // both the same way; the gallery is limited to one image.
                        PictureSelector.create(MineSetting.this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(100);
                        dialog.dismiss();
                    }
                })
                .setPhotoAlbumClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureSelector.create(MineSetting.this).openGallery(PictureMimeType.ofImage()).compress(true).loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).forResult(100);
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different request is ignored; only the first selected item is used,
        // through its real file path.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String imgStr = selectList.get(0).getRealPath();
                imageUpload(imgStr);
            }
        }
    }


    /**
     * 上传头像
     *
     * @param imgStr
     */
    private void imageUpload(String imgStr) {
        File file = new File(imgStr);
        // The part is always labelled image/jpeg and sent under form field "files" with the file's
        // own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        //multipart 包装
        MultipartBody.Part photo = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        RetrofitClient.getInstance().getApi(30, "application/octet-stream")
                .imageUpload(photo)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<ImageUrl>>(this) {
                    @Override
                    public void onHandleSuccess(List<ImageUrl> info, String msg) {
                        // Only the first returned URL is used. It is shown at once, then saved to
                        // the profile by uploadUserPhoto.
                        String url = info.get(0).getUrl();
                        GlideUtil.load(MineSetting.this.getContext(), url, user_photo_image);
                        uploadUserPhoto(url);
                    }
                });
    }


    /**
     * 上传个人头像
     *
     * @param url
     */
    private void uploadUserPhoto(String url) {
        // The first argument is 1 here for the avatar and 0 in updateNickName for the nickname.
        RetrofitClient.getInstance().getApi().uploadUserInfo(1, url)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object info, String msg) {
                        ToastUtil.showShortToast("上传成功");
                        // mUser is updated and persisted as JSON under "user" only after the
                        // server accepts the new avatar.
                        mUser.setAvatar(url);
                        SpUtils.put("user", new Gson().toJson(mUser));
                    }
                });
    }


    /**
     * 更新用户昵称
     */
    private void updateNickName() {
        RetrofitClient.getInstance().getApi().uploadUserInfo(0, nickName)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object info, String msg) {
                        // The cached user and the label change only on success, and the toast
                        // shows the server's message.
                        mUser.setNickName(nickName);
                        SpUtils.put("user", new Gson().toJson(mUser));
                        ToastUtil.showSuccess(msg);
                        nike_name_edit.setText(nickName);
                    }
                });
    }
}
