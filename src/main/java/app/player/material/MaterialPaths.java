/*
 * Appends "thumbnail/<fileName>.png" straight to the CDN base with no separator, so "a" gives
 * <cdn>thumbnail/a.png.
 */
package app.player.material;

import app.asmr.api.AsmrApi;

/**
 * 素材在 CDN 上的缩略图地址
 */
public final class MaterialPaths {
    public static final MaterialPaths instance = new MaterialPaths();

    public String resolve(String fileName) {
        return AsmrApi.INSTANCE.getCdnUrl() + "thumbnail/" + fileName + ".png";
    }
}
