/*
 * Bottom sheet offering take photo, choose from album and cancel. Callers register one listener
 * per choice through the chained setters. onViewClicked forwards each tap, with the dialog and -1,
 * to whichever listener is set.
 */
package com.soldelin.kama.modules.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldelin.kama.R;

public class HeadImageSelectDialog extends BaseBottomDialog {

    private DialogInterface.OnClickListener mTakePhotoClickListener;
    private DialogInterface.OnClickListener mPhotoAlbumClickListener;

    public HeadImageSelectDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_head_image_select);

        ButterKnife.bind(this);
    }

    /**
     * Neither photo option dismisses, so the listener decides whether to close. A row whose
     * listener is unset does nothing, while cancel always dismisses.
     */
    @OnClick({R.id.tv_take_photo, R.id.tv_photo_album, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_take_photo:
                if (mTakePhotoClickListener != null) {
                    mTakePhotoClickListener.onClick(this, -1);
                }
                break;
            case R.id.tv_photo_album:
                if (mPhotoAlbumClickListener != null) {
                    mPhotoAlbumClickListener.onClick(this, -1);
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    /**
     * Returns this so the setters and show() can be chained. It may be called after construction,
     * since the listener is read at click time.
     */
    public HeadImageSelectDialog setTakePhotoClickListener(DialogInterface.OnClickListener listener) {
        mTakePhotoClickListener = listener;
        return this;
    }

    public HeadImageSelectDialog setPhotoAlbumClickListener(DialogInterface.OnClickListener listener) {
        mPhotoAlbumClickListener = listener;
        return this;
    }
}
