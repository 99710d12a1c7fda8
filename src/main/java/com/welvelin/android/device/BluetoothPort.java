/*
 * Keeps one RFCOMM connection at a time. open closes any previous socket, stops discovery and
 * connects on a helper thread within a timeout, then starts a reader thread that queues every
 * chunk the printer sends. write sends and flushes, read takes the next queued chunk, and close
 * drops the socket. An exception in open or an I/O failure in write closes the port, which clears
 * isOpen.
 */
package com.welvelin.android.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The serial-port (RFCOMM) connection to a printer. A reader thread queues what the printer sends.
 */
public class BluetoothPort {
    /**
     * Service UUID that the RFCOMM socket is created for.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public boolean isOpen;
    private BluetoothSocket socket;
    private OutputStream out;
    /**
     * The reader thread adds one array per read, trimmed to the bytes actually read; read takes
     * them out in order.
     */
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    public boolean open(String address, int timeoutMs) {
        close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        // Cancels any running device discovery before connecting, since discovery slows down or
        // disturbs connection attempts.
        adapter.cancelDiscovery();
        try {
            final BluetoothSocket s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
            socket = s;
            FutureTask<Void> connecting = new FutureTask<>(new Callable<Void>() {
                @Override
                public Void call() throws IOException {
                    s.connect();
                    return null;
                }
            });
            new Thread(connecting).start();
            // Waits at most timeoutMs; on a timeout get throws, and the catch closes the socket,
            // which makes the pending connect fail on its thread.
            connecting.get(timeoutMs, TimeUnit.MILLISECONDS);
            out = s.getOutputStream();
            final InputStream in = s.getInputStream();
            // Drops replies left from an earlier connection before the new reader starts.
            received.clear();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[256];
                    try {
                        int n;
                        // The loop ends when read returns -1 or throws once the socket closes;
                        // with a 256-byte buffer, a longer reply arrives as several queue entries.
                        while ((n = in.read(buffer)) > 0) {
                            received.add(Arrays.copyOf(buffer, n));
                        }
                    } catch (IOException ignored) {
                    }
                }
            }).start();
            isOpen = true;
        } catch (Exception e) {
            close();
        }
        return isOpen;
    }

    public void write(byte[] data) {
        if (!isOpen || data == null) {
            return;
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    /**
     * What arrived within timeoutMs (one reply), or null.
     */
    public byte[] read(int timeoutMs) {
        try {
            // Blocks until a chunk arrives or the timeout passes; an interrupt also gives null.
            return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public void close() {
        isOpen = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
