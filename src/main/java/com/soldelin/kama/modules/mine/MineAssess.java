/*
 * Lets the user rate a merchant for one bill and attach photos. loadData reads the bill id,
 * merchant name and merchant id from the launching intent. Tapping the image grid opens the
 * gallery picker for the slots still free. Picked photos are rotated according to their EXIF
 * orientation, saved, compressed and uploaded, and the returned URLs are appended to
 * mctImagesList. That list backs the grid and is also what the submit sends. Submit posts the
 * three ratings, the joined image URLs and any text, then returns RESULT_OK and closes on success.
 */
package com.soldelin.kama.modules.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.soldelin.kama.bean.ImageUrl;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineAssess extends BaseActivity {

    @BindView(R.id.tobBarTitle)
    TextView tobBarTitle;
    @BindView(R.id.mct_name)
    TextView mct_name;
    @BindView(R.id.assess_content)
    EditText assess_content;

    @BindView(R.id.all_ratingbar)
    RatingBar all_ratingbar;
    /**
     * Filled only in assessCommit from the matching rating bar. A rating of 3.5 stars gives
     * BigDecimal 3.5, because float half steps are exact in binary; envScore and serverScore work
     * the same way.
     */
    BigDecimal entityScore;
    @BindView(R.id.huan_ratingbar)
    RatingBar huan_ratingbar;
    BigDecimal envScore;
    @BindView(R.id.server_ratingbar)
    RatingBar server_ratingbar;
    BigDecimal serverScore;
    @BindView(R.id.assess_image)
    MyGridView assess_image;

    /**
     * Set in loadData from the "id" extra and sent as flowId. getStringExtra gives null if the
     * caller left the extra out, and merId behaves the same.
     */
    String id;
    String merId;
    Intent intent;
    /**
     * 商家图片
     */
    private GridViewAddImgesAdpter mctImagesAdpter;
    /**
     * URLs of the images uploaded so far. The same list object is handed to the grid adapter,
     * appended to after each upload, and joined into "imgs" on submit.
     */
    private List<String> mctImagesList = new ArrayList<>();

    private static final int MCT_IMAGES_MAX = 9;//商家图片最大数量

    @Override
    public void initView() {
        tobBarTitle.setText("评价");
        initMctImagesView();

    }

    /**
     * 商家图片
     */
    private void initMctImagesView() {
        mctImagesAdpter = new GridViewAddImgesAdpter(mctImagesList, this);
        mctImagesAdpter.setMaxImages(MCT_IMAGES_MAX);
        assess_image.setAdapter(mctImagesAdpter);
        // A tap on any grid cell opens the picker with request code 101.
        assess_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //弹出选择
                showdialog(MCT_IMAGES_MAX, 101, mctImagesList);
            }
        });
    }

    private void showdialog(int imgesMax, int requestCode, List<String> list) {
        // Only the slots still free can be picked: with a maximum of 9 and 4 images uploaded, up
        // to 5 more can be chosen.
        int maxSelectNum = imgesMax - list.size();
        // compress(true) matters because photoPath reads each result's compressed path.
        PictureSelector.create(MineAssess.this)
                .openGallery(PictureMimeType.ofImage())//相册在前用openGallery而并非openCamera
                .compress(true)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode);
    }

    @Override
    public void loadData() {
        // The extras are read here rather than in initView; mct_name shows the merchant name
        // passed by the caller.
        intent = getIntent();

        id = intent.getStringExtra("id");
        String mctName = intent.getStringExtra("mctName");
        merId = intent.getStringExtra("merId");
        mct_name.setText(mctName);
    }

    @OnClick({R.id.assess_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.assess_commit:
                assessCommit();
                break;
        }
    }

    private void assessCommit() {
        // getRating returns a float, and new BigDecimal(float) widens it to double and keeps that
        // exact value.
        entityScore = new BigDecimal(all_ratingbar.getRating());
        envScore = new BigDecimal(huan_ratingbar.getRating());
        serverScore = new BigDecimal(server_ratingbar.getRating());

        Map<String, Object> map = new HashMap<>();
        map.put("flowId", id); //账单id
        map.put("merId", merId); //商家id
        map.put("entityScore", entityScore);
        map.put("envScore", envScore);
        map.put("serverScore", serverScore);
        //图片
        map.put("imgs", StringUtils.listToString(mctImagesList));

        // The text is sent only when it is non-empty, while "imgs" is always sent, even with no
        // images picked.
        String content = assess_content.getText().toString();
        if (StringUtils.isNotEmpty(content))
            map.put("content", content);

        // This subscriber overrides only onHandleSuccess. On success the caller gets RESULT_OK and
        // the screen finishes, which is how the previous screen learns that a review was posted.
        RetrofitClient.getInstance().getApi().addMerComment(map)
                .compose(RxScheduler.<Object>Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<Object>(this) {
                    @Override
                    public void onHandleSuccess(Object object, String message) {
                        ToastUtil.showSuccess("提交成功");
                        setResult(RESULT_OK);
                        MineAssess.this.finish();
                    }
                });
    }

    //相册回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as picker output whatever the request code, since the picker is
        // the only thing this screen starts for a result.
        if (resultCode == RESULT_OK) {
            photoPath(data);
        }
    }

    public void photoPath(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        List<String> photoPathList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            // The compressed copy produced by the picker; its decoded bitmap is what gets rotated
            // and saved.
            String path = selectList.get(i).getCompressPath();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            try {
                ExifInterface exif = new ExifInterface(path);
                // A missing orientation tag defaults to ORIENTATION_FLIP_HORIZONTAL. That value,
                // like NORMAL, matches no case below, so the degree stays 0.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_FLIP_HORIZONTAL);

                Matrix matrix = new Matrix();
                int degree = 0;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
                // For 90 or 270 degrees the result swaps width and height: a 4000x3000 photo
                // tagged ROTATE_90 comes out 3000x4000. At 0 degrees an unrotated copy is still
                // made.
                matrix.postRotate(degree);

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The path returned from saving the bitmap is what imageUploads compresses and sends.
            photoPathList.add(GlideUtil.bitmapToFile(bitmap, path));
        }
        imageUploads(photoPathList);
    }

    private void imageUploads(List<String> photoPathList) {
        String type = "files";

        // Every photo becomes a form part named "files" with type image/jpeg, and only the list of
        // parts is passed to the upload call.
        MultipartBody.Builder imgBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String photoPath : photoPathList) {
            // Each saved file is compressed again, and the part takes the compressed file's name.
            File file = ImgCompressUtil.compressToFile(this, new File(photoPath));

            RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            imgBuilder.addFormDataPart(type, file.getName(), imgBody);
        }

        List<MultipartBody.Part> parts = imgBuilder.build().parts();

        RetrofitClient.getInstance().getApi(30, "application/octet-stream").imageUploads(parts)
                .compose(RxScheduler.<List<ImageUrl>>Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseSubscriber<List<ImageUrl>>(this) {
                    @Override
                    public void onHandleSuccess(List<ImageUrl> imageUrls, String message) {

                        // New URLs are added after those already in the list, so several picker
                        // rounds accumulate up to the maximum. An empty reply leaves the list and
                        // the grid unchanged.
                        if (!imageUrls.isEmpty()) {
                            for (ImageUrl item : imageUrls) {
                                mctImagesList.add(item.getUrl());
                            }
                            mctImagesAdpter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_assess;
    }
}
