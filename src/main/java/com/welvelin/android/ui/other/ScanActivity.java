/*
 * Scans a code from the live camera preview with ZXing. init titles the screen from the extra_name
 * string extra and registers for surface events. Once the surface exists, the camera streams
 * frames to onPreviewFrame, which tries to decode each one. The first successful decode releases
 * the camera and returns the text under SCAN_RESULT with RESULT_OK. A failed decode waits for the
 * next frame, and the camera is also released when the surface goes away.
 */
package com.welvelin.android.ui.other;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;

/**
 * Shows the camera preview and returns the first code read from it as "SCAN_RESULT".
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader is shared across frames and reset after each miss.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getIntent().getStringExtra("extra_name"));
        findViewById(R.id.toolbarLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure in these four steps lands in the catch, including a null from
            // Camera.open on a device with no back-facing camera.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Releases whatever was opened so the camera is not left held.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Decodes the whole frame: the luminance source reads the first width×height bytes as the
        // luma plane, e.g. a 640×480 preview uses the first 307200 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Released before finish so no more frames reach this callback after the result is
            // set.
            releaseCamera();
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            finish();
        } catch (ReaderException e) {
            // ReaderException means no code was found in this frame; reset clears the reader
            // before the next frame is tried.
            reader.reset();
        }
    }

    /**
     * Does nothing once camera is null, so both the surfaceCreated failure path and
     * surfaceDestroyed can call it; the callback is cleared before stopping so no frame is
     * delivered to a released camera.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
