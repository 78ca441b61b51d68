/*
 * A named, described group of items that Gson fills from JSON and that can be written into a
 * Parcel with its items inlined. materials is the only field with a setter, so a group's list can
 * be replaced after parsing. writeToParcel and CREATOR share one layout: desc, name, a count or
 * -1, each item's fields, then isNew.
 */
package app.asmr.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MaterialGroup implements Parcelable {
    @SerializedName("desc")
    public String desc;
    @SerializedName("name")
    public String name;
    @SerializedName("materials")
    public List<Material> materials;
    @SerializedName("is_new")
    public boolean isNew;

    public MaterialGroup(String desc, String name, List<Material> materials, boolean isNew) {
        this.desc = desc;
        this.name = name;
        this.materials = materials;
        this.isNew = isNew;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Material> getMaterials() {
        return this.materials;
    }

    public final void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MaterialGroup) {
                MaterialGroup other = (MaterialGroup) obj;
                return Objects.equals(this.desc, other.desc) && Objects.equals(this.name, other.name)
                        && Objects.equals(this.materials, other.materials) && this.isNew == other.isNew;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.desc, this.name, this.materials, this.isNew);
    }

    @Override
    public String toString() {
        return "ASMRMaterialGroup(desc=" + this.desc + ", name=" + this.name + ", materials=" + this.materials + ", isNew=" + this.isNew + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.desc);
        out.writeString(this.name);
        // -1 marks a null list so it reads back as null, while 0 stands for an empty list. Three
        // items, for example, write 3 followed by three item records.
        if (this.materials == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(this.materials.size());
            for (Material material : this.materials) {
                // Each item is written inline without a class tag, which is why CREATOR reads
                // items straight through Material.CREATOR. A null element in the list throws here.
                material.writeToParcel(out, flags);
            }
        }
        out.writeInt(this.isNew ? 1 : 0);
    }

    public static final Parcelable.Creator<MaterialGroup> CREATOR = new Parcelable.Creator<MaterialGroup>() {
        @Override
        public MaterialGroup createFromParcel(Parcel in) {
            String desc = in.readString();
            String name = in.readString();
            int size = in.readInt();
            List<Material> materials = null;
            // Any negative count yields a null list, and the known count is used as the capacity.
            if (size >= 0) {
                materials = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    materials.add(Material.CREATOR.createFromParcel(in));
                }
            }
            // isNew is read last, after all the items, matching its place in writeToParcel.
            return new MaterialGroup(desc, name, materials, in.readInt() != 0);
        }

        @Override
        public MaterialGroup[] newArray(int size) {
            return new MaterialGroup[size];
        }
    };
}
