/*
 * Static pass-throughs to MaterialDownloader. state returns the shared per-material DownloadTask,
 * creating it if needed, and isDownloading reads its flag.
 */
package app.player.material;

import app.asmr.api.Material;
import app.download.DownloadTask;
import app.download.MaterialDownloader;

public final class MaterialStates {

    public static DownloadTask state(Material material) {
        return MaterialDownloader.getTask(material);
    }

    public static boolean isDownloading(Material material) {
        return MaterialDownloader.isDownloading(material);
    }
}
