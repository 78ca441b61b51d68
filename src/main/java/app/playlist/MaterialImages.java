/*
 * uriOf delegates to MaterialStore.getPictureUri and returns the result as a plain Object; loader
 * is the shared instance.
 */
package app.playlist;

import app.asmr.api.Material;
import app.asmr.api.MaterialStore;

/**
 * "我的"素材的本地图片：照片素材为 Picture/&lt;id&gt;.png，自制素材为 Picture/asmr_pattern_&lt;id&gt;.png
 */
public final class MaterialImages {
    public static final MaterialImages loader = new MaterialImages();

    public Object uriOf(Material material) {
        return MaterialStore.getPictureUri(material);
    }
}
