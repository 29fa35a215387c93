// Stand-in for BGAQRCode's QRCodeView: shows the camera preview (android.hardware.Camera) under a
// ScanBoxView, hands preview frames to the subclass's decoder while spotting, and reports to a
// Delegate: the decoded text, dark surroundings, or a camera that won't open.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SurfaceView preview;
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private Camera camera;
    private boolean spotting, surfaceReady, dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The text of the QR code in a camera frame (NV21), or null. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new IllegalStateException("no back camera");
            if (surfaceReady) startPreview();
        } catch (RuntimeException | java.io.IOException e) {
            camera = null;
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    private void startPreview() throws java.io.IOException {
        camera.setPreviewDisplay(preview.getHolder());
        camera.startPreview();
        if (spotting) requestFrame();
    }

    public void stopCamera() {
        spotting = false;
        if (camera == null) return;
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        // In BGAQRCode, starting to spot also opens the camera, but here startCamera() must come
        // too; until then requestFrame does nothing, and startPreview asks for the first frame.
        spotting = true;
        requestFrame();
    }

    public void openFlashlight() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlash(String mode) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    /** Decodes the image file off the main thread; the delegate gets the text, or null. */
    public void decodeQRCode(String picturePath) {
        new Thread(() -> {
            String result = QRCodeDecoder.syncDecodeQRCode(picturePath);
            main.post(() -> {
                if (delegate != null) delegate.onScanQRCodeSuccess(result);
            });
        }).start();
    }

    private void requestFrame() {
        if (camera == null || !spotting) return;
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            new Thread(() -> onFrame(data, size.width, size.height)).start();
        });
    }

    private void onFrame(byte[] data, int width, int height) {
        long sum = 0;
        int pixels = width * height;
        for (int i = 0; i < pixels; i += 10) sum += data[i] & 0xFF;
        boolean isDark = sum * 10 / Math.max(pixels, 1) < 60;
        String result = processData(data, width, height);
        main.post(() -> {
            if (isDark != dark) {
                dark = isDark;
                if (delegate != null) delegate.onCameraAmbientBrightnessChanged(isDark);
            }
            if (!spotting) return;
            if (result != null) {
                spotting = false;
                if (delegate != null) delegate.onScanQRCodeSuccess(result);
            } else {
                requestFrame();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera == null) return;
        try {
            startPreview();
        } catch (java.io.IOException e) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
