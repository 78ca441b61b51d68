/*
 * Keeps the user's own material group as JSON in the ASMRApi preferences under
 * MyASMRMaterialGroup, with cachedGroup as the in-memory copy. Adding and removing both reload
 * from preferences, edit the list, then write the result to the cache and to preferences; removal
 * also deletes the material's files under the app's external Picture and Assetbundles folders.
 * Picture and slime materials are told apart only by their key prefix, which also decides file
 * paths and picture URIs.
 */
package app.asmr.api;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import app.iap.billing.AdManager;
import com.blankj.utilcode.util.SPUtils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialStore {
    /**
     * Holds both the saved group JSON and the picture-name counter.
     */
    public static SPUtils materialPrefs = SPUtils.getInstance("ASMRApi");

    public static Gson gson = new Gson();

    /**
     * Last group read or written; loadGroup overwrites it even when the stored value parses to
     * null.
     */
    public static MaterialGroup cachedGroup;

    /**
     * Removal relies on Material.equals matching this probe built from id, key and name, with its
     * other fields set to 0, null or false.
     */
    public static void removeMaterial(String key, String name, String id) {
        Material material = new Material(id, key, 0, 0, name, null, 0, false);
        MaterialGroup materialGroup = loadGroup();
        // With nothing stored or an empty list, returns before touching preferences or files.
        if (materialGroup == null || materialGroup.getMaterials() == null || materialGroup.getMaterials().isEmpty()) {
            return;
        }
        List<Material> materials = materialGroup.getMaterials();
        materials.remove(material);
        materialGroup.setMaterials(materials);
        cachedGroup = materialGroup;
        materialPrefs.put("MyASMRMaterialGroup", gson.toJson(materialGroup));
        // A picture material owns Picture/<id>.png; any other owns Slimes/<id>.slm plus
        // Picture/asmr_pattern_<id>.png. Files are deleted whether or not the list contained the
        // material.
        if (isPictureMaterial(material)) {
            FileUtils.delete(Utils.getApp().getExternalFilesDir("Picture").getAbsolutePath() + File.separator + material.getId() + ".png");
            return;
        }
        FileUtils.delete(Utils.getApp().getExternalFilesDir("Assetbundles").getAbsolutePath() + File.separator + "Slimes" + File.separator + material.getId() + ".slm");
        FileUtils.delete(Utils.getApp().getExternalFilesDir("Picture").getAbsolutePath() + File.separator + "asmr_pattern_" + material.getId() + ".png");
    }

    /**
     * Returns the cache when set, otherwise rereads preferences, which may still give null.
     */
    public static MaterialGroup getCachedGroup() {
        MaterialGroup materialGroup = cachedGroup;
        if (materialGroup != null) {
            return materialGroup;
        }
        return loadGroup();
    }

    public static MaterialGroup loadGroup() {
        String json = materialPrefs.getString("MyASMRMaterialGroup");
        // Rereads preferences on every call and replaces cachedGroup with the result, even when
        // that result is null.
        cachedGroup = gson.fromJson(json, MaterialGroup.class);
        return cachedGroup;
    }

    /**
     * Uses the same file naming as removal: picture id photo3 gives .../Picture/photo3.png, slime
     * id abc gives .../Picture/asmr_pattern_abc.png.
     */
    public static String getPictureUri(Material material) {
        StringBuilder builder;
        if (isPictureMaterial(material)) {
            builder = new StringBuilder("file:///");
            builder.append(Utils.getApp().getExternalFilesDir("Picture").getAbsolutePath());
            builder.append(File.separator);
            builder.append(material.getId());
        } else {
            builder = new StringBuilder("file:///");
            builder.append(Utils.getApp().getExternalFilesDir("Picture").getAbsolutePath());
            builder.append(File.separator);
            builder.append("asmr_pattern_");
            builder.append(material.getId());
        }
        builder.append(".png");
        return builder.toString();
    }

    public static String nextPictureName() {
        // Increments and saves the counter before returning, so successive calls give photo1.png,
        // photo2.png and so on.
        int index = materialPrefs.getInt("my_asmr_material_picture_index", 0) + 1;
        materialPrefs.put("my_asmr_material_picture_index", index);
        return "photo" + index + ".png";
    }

    public static void addMaterial(Material material) {
        MaterialGroup materialGroup = loadGroup();
        // With nothing stored or an empty list, starts a new group titled My holding only this
        // material; otherwise it appends without checking for duplicates.
        if (materialGroup == null || materialGroup.getMaterials() == null || materialGroup.getMaterials().isEmpty()) {
            ArrayList<Material> arrayList = new ArrayList<>();
            arrayList.add(material);
            materialGroup = new MaterialGroup("New slimes added every week", "My", arrayList, false);
        } else {
            List<Material> materials = materialGroup.getMaterials();
            materials.add(material);
            materialGroup.setMaterials(materials);
        }
        cachedGroup = materialGroup;
        materialPrefs.put("MyASMRMaterialGroup", gson.toJson(materialGroup));
    }

    public static void addSlimeMaterial(String name, String id) {
        // The my_material_slime_ prefix keeps isPictureMaterial false, selecting the slime file
        // paths.
        String key = "my_material_slime_" + id;
        addMaterial(new Material(id, key, 0, 0, name, null, 0, false));
    }

    public static void addPictureMaterial(String name, String id) {
        // The my_material_picture_ prefix makes isPictureMaterial true, selecting the
        // Picture/<id>.png path.
        String key = "my_material_picture_" + id;
        addMaterial(new Material(id, key, 0, 0, name, null, 0, false));
    }

    public static MaterialGroup getSelectedGroup() {
        return getCachedGroup();
    }

    public static boolean isLocked(Material material) {
        Integer unlockType = material.getUnlockType();
        // Locked only when unlockType is set, non-zero, and there is no subscription: unlockType 1
        // while unsubscribed gives true, and unlockType 0 gives false.
        return unlockType != null && unlockType != 0 && !AdManager.SubscriptionState.isSubscribed();
    }

    public static boolean isPictureMaterial(Material material) {
        // A null material or empty key counts as not a picture.
        if (material == null) {
            return false;
        }
        String key = material.getKey();
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return key.startsWith("my_material_picture_");
    }
}
