/*
 * Describes one item as Gson reads it, and lets it travel in a Parcel as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order, because a Parcel carries no field
 * names. Equality and hashing cover all eight fields. getFileName and getDisplayName return key
 * and name under other names.
 */
package app.asmr.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Material implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("key")
    public String key;
    /**
     * This is boxed so that a missing unlock_type stays null rather than 0; mark is boxed for the
     * same reason.
     */
    @SerializedName("unlock_type")
    public Integer unlockType;
    @SerializedName("tag_type")
    public int tagType;
    @SerializedName("name")
    public String name;
    @SerializedName("mark")
    public Integer mark;
    @SerializedName("famous")
    public int famous;
    @SerializedName("is_new")
    public boolean isNew;

    public Material(String id, String key, Integer unlockType, int tagType, String name, Integer mark, int famous, boolean isNew) {
        this.id = id;
        this.key = key;
        this.unlockType = unlockType;
        this.tagType = tagType;
        this.name = name;
        this.mark = mark;
        this.famous = famous;
        this.isNew = isNew;
    }

    public final String getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    // the key is the material's file name
    public final String getFileName() {
        return this.key;
    }

    public final Integer getUnlockType() {
        return this.unlockType;
    }

    public final int getTagType() {
        return this.tagType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDisplayName() {
        return this.name;
    }

    public final Integer getMark() {
        return this.mark;
    }

    public final int getFamous() {
        return this.famous;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Material) {
                Material other = (Material) obj;
                return Objects.equals(this.id, other.id) && Objects.equals(this.key, other.key)
                        && Objects.equals(this.unlockType, other.unlockType) && this.tagType == other.tagType
                        && Objects.equals(this.name, other.name) && Objects.equals(this.mark, other.mark)
                        && this.famous == other.famous && this.isNew == other.isNew;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.key, this.unlockType, this.tagType, this.name, this.mark, this.famous, this.isNew);
    }

    @Override
    public String toString() {
        return "ASMRMaterial(id=" + this.id + ", key=" + this.key + ", unlockType=" + this.unlockType + ", tagType=" + this.tagType
                + ", name=" + this.name + ", mark=" + this.mark + ", famous=" + this.famous + ", isNew=" + this.isNew + ")";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.key);
        // writeValue records the value's kind along with it, so a null unlockType or mark survives
        // the round trip; writeInt could not carry null.
        out.writeValue(this.unlockType);
        out.writeInt(this.tagType);
        out.writeString(this.name);
        out.writeValue(this.mark);
        out.writeInt(this.famous);
        // isNew travels as an int, 1 or 0, and reads back as true for any non-zero value.
        out.writeInt(this.isNew ? 1 : 0);
    }

    public static final Parcelable.Creator<Material> CREATOR = new Parcelable.Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel in) {
            // Reads in exactly the write order: id, key, unlockType, tagType, name, mark, famous,
            // isNew. Java evaluates arguments left to right, so the constructor's parameter order
            // is the read order, and reordering either side shifts every later field.
            return new Material(in.readString(), in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()),
                    in.readInt(), in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()),
                    in.readInt(), in.readInt() != 0);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
}
