/*
 * Stand-in for BGAQRCode's ZXingView (see QRCodeView): decodes pictures with zxing core.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void decodeQRCode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || delegate == null) {
            return;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // The multiple-code reader weighs every three finder-pattern candidates, so it also
            // reads the codes whose data misleads QRCodeReader's single pick.
            String text = new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))))[0].getText();
            delegate.onScanQRCodeSuccess(text);
        } catch (Exception e) {
            // No code in the picture.
        }
    }
}
