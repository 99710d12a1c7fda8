// Stand-in for a Bluetooth label printer: Robolectric shadows that make discovery find it and connect to it,
// decode the PrinterPort commands the app writes, answer "OK" per page and save each page as a PNG.
// Settings (system properties): printer.name (default QR-STANDIN), printer.out (default target/printed),
// printer.refuse=true (it refuses connections). Use with @Config(shadows = {Printer.Adapter.class,
// Printer.Device.class, Printer.Socket.class}).
package stubs.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class Printer {
    public static final String ADDRESS = "02:00:00:00:00:01";
    /** Every page printed, in order. */
    public static final List<BufferedImage> pages = new CopyOnWriteArrayList<>();

    public static String name() {
        return System.getProperty("printer.name", "QR-STANDIN");
    }

    /** The phone's adapter: discovery finds the printer, then finishes. */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean startDiscovery() {
            super.startDiscovery();
            new Handler(Looper.getMainLooper()).post(() -> {
                BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
                ((ShadowBluetoothDevice) Shadow.extract(device)).setName(name());
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
                cancelDiscovery();
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            });
            return true;
        }
    }

    /** A remote device: each RFCOMM socket is a new one that knows its address. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject
        BluetoothDevice real;

        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            ((Socket) Shadow.extract(socket)).address = real.getAddress();
            return socket;
        }
    }

    /** The connection: only the printer's address answers, unless printer.refuse is set. */
    @Implements(BluetoothSocket.class)
    public static class Socket extends ShadowBluetoothSocket {
        String address;

        @Implementation
        protected void connect() throws IOException {
            if (!ADDRESS.equals(address) || Boolean.getBoolean("printer.refuse")) {
                close();
                throw new IOException("connection refused");
            }
            super.connect();
            Thread thread = new Thread(this::serve);
            thread.setDaemon(true);
            thread.start();
        }

        private void serve() {
            InputStream sink = getOutputStreamSink();
            DataInputStream in = new DataInputStream(new InputStream() {
                @Override
                public int read() throws IOException {
                    while (true) {
                        try {
                            return sink.read();
                        } catch (IOException e) {
                            // The app's writing thread has ended; wait for the next one while connected.
                            if (!isConnected()) {
                                throw e;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException ie) {
                                throw e;
                            }
                        }
                    }
                }
            });
            try {
                OutputStream reply = getInputStreamFeeder();
                while (true) {
                    int opcode = in.readUnsignedByte();
                    byte[] payload = new byte[in.readInt()];
                    in.readFully(payload);
                    if (opcode == 0x20 || opcode == 0x21) {
                        print(payload, opcode == 0x21 ? 2 : 0);
                        reply.write(new byte[]{'O', 'K', '\r', '\n'});
                        reply.flush();
                    }
                }
            } catch (IOException e) {
                // disconnected
            }
        }
    }

    /** Raster: bytes per row (2), height (2), rows; a set bit is a black dot, leftmost pixel first. */
    private static void print(byte[] p, int at) throws IOException {
        int rowBytes = ((p[at] & 0xFF) << 8) | (p[at + 1] & 0xFF);
        int height = ((p[at + 2] & 0xFF) << 8) | (p[at + 3] & 0xFF);
        BufferedImage page = new BufferedImage(Math.max(1, rowBytes * 8), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < rowBytes * 8; x++) {
                boolean dot = (p[at + 4 + y * rowBytes + x / 8] & (0x80 >> (x % 8))) != 0;
                page.setRGB(x, y, dot ? 0x000000 : 0xFFFFFF);
            }
        }
        pages.add(page);
        File dir = new File(System.getProperty("printer.out", "target/printed"));
        dir.mkdirs();
        ImageIO.write(page, "png", new File(dir, String.format("page-%03d.png", pages.size())));
    }
}
