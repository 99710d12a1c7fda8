// Replacement for OkServer 2 (com.lzy.okserver): downloads one request into the OkDownload folder with OkGo's client.
package com.lzy.okserver.download;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTask implements Runnable {

    private final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private String fileName;
    private volatile boolean running;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        // Without fileName() the file is named after the tag; the library takes the name from the
        // response or url.
        fileName = tag;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** Keeps the task in OkDownload until it ends, so request() with the same tag returns it. */
    public DownloadTask save() {
        OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Queues the download unless it is already queued or running. */
    public synchronized void start() {
        if (running) return;
        // Each start downloads from byte zero into a fresh file; the library resumes a partial
        // file with a Range header.
        running = true;
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    @Override
    public void run() {
        Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(() -> {
            for (DownloadListener l : listeners) l.onStart(progress);
        });
        // Until setFolder is called the folder is null and the path is relative; the library's
        // OkDownload has a default download folder.
        File file = new File(OkDownload.getInstance().getFolder(), fileName);
        try (okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            file.getParentFile().mkdirs();
            long total = response.body().contentLength();
            long current = 0;
            int percent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    // At most one update per whole percent; the last one comes after the loop.
                    float fraction = total > 0 ? current / (float) total : 0;
                    if ((int) (fraction * 100) != percent && fraction < 1) {
                        percent = (int) (fraction * 100);
                        postProgress(delivery, fraction);
                    }
                }
            }
            postProgress(delivery, 1f);
            end(delivery, () -> {
                for (DownloadListener l : listeners) l.onFinish(file, progress);
            });
        } catch (Exception e) {
            file.delete();
            end(delivery, () -> {
                for (DownloadListener l : listeners) l.onError(progress);
            });
        }
    }

    private void postProgress(Handler delivery, float fraction) {
        delivery.post(() -> {
            progress.fraction = fraction;
            for (DownloadListener l : listeners) l.onProgress(progress);
        });
    }

    private void end(Handler delivery, Runnable event) {
        OkDownload.getInstance().getTaskMap().remove(progress.tag, this);
        running = false;
        delivery.post(event);
    }
}
