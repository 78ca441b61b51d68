/*
 * The constructor is package-private, so only this package creates tasks. downloading is volatile,
 * so a change made on one thread is visible on others.
 */
package app.download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;

/**
 * 一个素材的下载状态：进度 0-100，-1 为失败，文件已在本地时为 100
 */
public final class DownloadTask {
    public final MutableLiveData<Integer> progress;
    final String path;
    final File file;
    volatile boolean downloading;

    DownloadTask(String path, File file) {
        this.path = path;
        this.file = file;
        // The file is checked only once, at construction, so a file that appears later does not
        // change this starting value.
        progress = new MutableLiveData<>(file.exists() ? 100 : 0);
    }

    public LiveData<Integer> getState() {
        return progress;
    }
}
