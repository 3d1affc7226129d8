/*
 * Stand-in for BGAQRCode's QRCodeView (not served here). The camera preview is a device and stays a
 * plain black view; decoding a picture hands on to zxing (see ZXingView).
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    protected Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
    }

    public void showScanRect() {
    }

    public void startSpot() {
    }

    public void stopCamera() {
    }

    public void onDestroy() {
        delegate = null;
    }

    /** Reads the QR code in the picture at path; a code found goes to onScanQRCodeSuccess. */
    public abstract void decodeQRCode(String path);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
