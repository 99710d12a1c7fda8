// Stand-in for the phone's camera pointed at a QR code: Robolectric shadows that create a SurfaceView's surface
// when it is attached and, once the preview starts, deliver one NV21 frame showing the code `CodeCamera.code`
// (default: system property camera.code; none shows a blank frame).
// Use with @Config(shadows = {CodeCamera.Lens.class, CodeCamera.Surface.class}).
package stubs.device;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;

public class CodeCamera {
    public static String code = System.getProperty("camera.code");

    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        @Implementation
        protected void startPreview() {
            super.startPreview();
            Camera.Size size = getParameters().getPreviewSize();
            byte[] frame = frame(code, size.width, size.height);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isPreviewing()) {
                    invokePreviewCallback(frame);
                }
            });
        }
    }

    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @Implementation
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            SurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
    }

    /** NV21: the luminance plane (the code, black on white, centred) followed by neutral chroma. */
    static byte[] frame(String text, int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        if (text == null) {
            return nv21;
        }
        try {
            int side = Math.min(width, height) * 3 / 4;
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (width - matrix.getWidth()) / 2;
            int top = (height - matrix.getHeight()) / 2;
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        nv21[(top + y) * width + left + x] = 0;
                    }
                }
            }
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        return nv21;
    }
}
