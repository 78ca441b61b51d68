/*
 * Downloads material files and live-wallpaper videos from the CDN into the app's external files
 * directory, and reports progress through LiveData. getTask keeps one DownloadTask per material
 * id, so every caller shares the same progress and downloading flag. begin claims a task, or
 * returns null when it is busy or its file already exists. A download runs in the background
 * through enqueue or on the calling thread through downloadNow, and both paths end in save, which
 * streams into a ".tmp" file and renames it into place. Progress reaches the main thread: begin
 * posts 0, streaming posts 1 to 99, and finish posts 100 on success and -1 on failure.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 素材文件下载：每个素材一个下载状态，从 CDN 下载到 Assetbundles/Slimes/&lt;id&gt;.slm（照片素材为 Picture/&lt;id&gt;.png）
 */
public final class MaterialDownloader {
    /**
     * Keyed by material id and guarded by the class lock through the synchronized getTask and
     * begin. Entries are never removed, so a finished task is reused, and its file check decides
     * whether a later call downloads again.
     */
    private static final Map<String, DownloadTask> tasks = new HashMap<>();
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so the LiveData setValue calls run on the main thread even when
     * OkHttp's callback thread or a caller's background thread triggers them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates and caches the task on the first request. The relative path serves both as the CDN
     * path in request and as the location under getExternalFilesDir(null). For example, a picture
     * material with id "7" maps to Picture/7.png.
     */
    public static synchronized DownloadTask getTask(Material material) {
        DownloadTask task = tasks.get(material.getId());
        if (task == null) {
            String path = MaterialStore.isPictureMaterial(material)
                    ? "Picture/" + material.getId() + ".png"
                    : "Assetbundles/Slimes/" + material.getId() + ".slm";
            task = new DownloadTask(path, new File(Utils.getApp().getExternalFilesDir(null), path));
            tasks.put(material.getId(), task);
        }
        return task;
    }

    public static boolean isDownloading(Material material) {
        return getTask(material).downloading;
    }

    /**
     * Returns the shared progress even when begin returned null. A caller asking for an existing
     * or running download therefore observes the same LiveData, and nothing new is posted to it.
     */
    public static LiveData<Integer> download(Material material) {
        DownloadTask task = begin(material);
        if (task != null) {
            enqueue(task);
        }
        return getTask(material).progress;
    }

    /** 动态壁纸视频：CDN 上的 wallpaper/&lt;name&gt;.mp4 下载到 file（已在本地时进度为 100） */
    public static LiveData<Integer> downloadWallpaper(String name, File file) {
        // Not cached in tasks, so each call builds a fresh task. When the file already exists,
        // nothing is enqueued and this method posts no value to the returned LiveData.
        DownloadTask task = new DownloadTask("wallpaper/" + name + ".mp4", file);
        if (!file.exists()) {
            task.downloading = true;
            enqueue(task);
        }
        return task.progress;
    }

    /**
     * onFailure covers transport errors. Every received response, HTTP errors included, goes to
     * save on OkHttp's thread.
     */
    private static void enqueue(final DownloadTask task) {
        client.newCall(request(task)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(task, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                save(task, response);
            }
        });
    }

    /** 在当前（后台）线程下载，下载结束后返回 */
    public static void downloadNow(Material material) {
        // A null task means another download is running or the file exists; the method then
        // returns at once without waiting.
        DownloadTask task = begin(material);
        if (task == null) {
            return;
        }
        try {
            save(task, client.newCall(request(task)).execute());
        } catch (IOException e) {
            finish(task, -1);
        }
    }

    /**
     * Synchronized so that the check and the setting of downloading happen as one step: two
     * concurrent callers start only one request. The flag is cleared later in finish, on the main
     * thread.
     */
    private static synchronized DownloadTask begin(Material material) {
        DownloadTask task = getTask(material);
        if (task.downloading || task.file.exists()) {
            return null;
        }
        task.downloading = true;
        post(task, 0);
        return task;
    }

    private static Request request(DownloadTask task) {
        return new Request.Builder().url(AsmrApi.INSTANCE.getCdnUrl() + task.path).build();
    }

    /**
     * Writes to a sibling ".tmp" file, so a partial download never sits at the final path, which
     * begin treats as complete.
     */
    private static void save(DownloadTask task, Response response) {
        File temp = new File(task.file.getPath() + ".tmp");
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                finish(task, -1);
                return;
            }
            task.file.getParentFile().mkdirs();
            // contentLength is -1 when the size is unknown. In that case percent stays 0 and no
            // intermediate progress is posted.
            long total = body.contentLength();
            long done = 0;
            int posted = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // For example, 4096 of 8192 bytes gives 50. The next check keeps values below
                    // 100, so 100 is posted only after the rename succeeds. Because posted only
                    // grows, each percent is sent at most once.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent > posted && percent < 100) {
                        posted = percent;
                        post(task, percent);
                    }
                }
            }
            finish(task, temp.renameTo(task.file) ? 100 : -1);
        } catch (IOException e) {
            // Removes the partial temp file after a read or write error, before -1 is reported.
            temp.delete();
            finish(task, -1);
        }
    }

    /**
     * On the main thread the value is set directly, so the 0 from begin is visible before download
     * returns. Any other thread goes through the handler.
     */
    private static void post(DownloadTask task, int value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.progress.setValue(value);
        } else {
            handler.post(() -> task.progress.setValue(value));
        }
    }

    /**
     * Always posted, even from the main thread, so it lands after any progress values that post
     * queued earlier.
     */
    private static void finish(DownloadTask task, int value) {
        handler.post(() -> {
            task.downloading = false;
            task.progress.setValue(value);
        });
    }
}
