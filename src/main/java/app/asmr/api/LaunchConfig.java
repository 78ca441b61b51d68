/*
 * Gson-mapped launch settings from the server: numeric style codes, a list of guide strings and a
 * set of boolean switches. Every field is a boxed type or a list, so any key missing from the JSON
 * leaves its field null, and callers must treat a null from a getter as unset. equals, hashCode
 * and toString each cover all thirteen fields in declaration order.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LaunchConfig {
    @SerializedName("func_vip_style")
    public Integer funcVipStyle;
    @SerializedName("guide_list")
    public List<String> guideList;
    @SerializedName("guide_vip_style")
    public Integer guideVipStyle;
    @SerializedName("has_guide")
    public Boolean hasGuide;
    @SerializedName("has_launch_vip")
    public Boolean hasLaunchVip;
    @SerializedName("is_organic_standard")
    public Boolean isOrganicStandard;
    @SerializedName("is_show_little_game")
    public Boolean isShowLittleGame;
    @SerializedName("is_standard_vip")
    public Boolean isStandardVip;
    @SerializedName("launch_vip_style")
    public Integer launchVipStyle;
    @SerializedName("resource_vip_style")
    public Integer resourceVipStyle;
    @SerializedName("show_famous")
    public Boolean showFamous;
    @SerializedName("show_vip_bubble")
    public Boolean showVipBubble;
    /**
     * Gson matches the key exactly as written in the annotation, so changing the
     * start_whithout_vip string would stop this field from being filled by JSON that carries that
     * key.
     */
    @SerializedName("start_whithout_vip")
    public Boolean startWhithoutVip;

    /**
     * Getters return the raw boxed values, null included. isOrganicStandard and showVipBubble have
     * no getter and are read as public fields.
     */
    public final Integer getFuncVipStyle() {
        return this.funcVipStyle;
    }

    /**
     * Returns the same list object Gson built, not a copy, so changes made through it also change
     * this config and its hash.
     */
    public final List<String> getGuideList() {
        return this.guideList;
    }

    public final Integer getGuideVipStyle() {
        return this.guideVipStyle;
    }

    public final Boolean getHasGuide() {
        return this.hasGuide;
    }

    public final Boolean getHasLaunchVip() {
        return this.hasLaunchVip;
    }

    public final Integer getLaunchVipStyle() {
        return this.launchVipStyle;
    }

    public final Integer getResourceVipStyle() {
        return this.resourceVipStyle;
    }

    public final Boolean getShowFamous() {
        return this.showFamous;
    }

    public final Boolean getStartWhithoutVip() {
        return this.startWhithoutVip;
    }

    public final Boolean getIsShowLittleGame() {
        return this.isShowLittleGame;
    }

    public final Boolean getIsStandardVip() {
        return this.isStandardVip;
    }

    @Override
    public boolean equals(Object o) {
        // After an identity shortcut, all thirteen fields are compared pairwise with null-safe
        // equality. guideList uses List.equals, so both the elements and their order must match.
        if (this != o) {
            if (o instanceof LaunchConfig) {
                LaunchConfig other = (LaunchConfig) o;
                return Intrinsics.areEqual(this.funcVipStyle, other.funcVipStyle)
                    && Intrinsics.areEqual(this.guideList, other.guideList)
                    && Intrinsics.areEqual(this.guideVipStyle, other.guideVipStyle)
                    && Intrinsics.areEqual(this.hasGuide, other.hasGuide)
                    && Intrinsics.areEqual(this.hasLaunchVip, other.hasLaunchVip)
                    && Intrinsics.areEqual(this.isOrganicStandard, other.isOrganicStandard)
                    && Intrinsics.areEqual(this.isShowLittleGame, other.isShowLittleGame)
                    && Intrinsics.areEqual(this.isStandardVip, other.isStandardVip)
                    && Intrinsics.areEqual(this.launchVipStyle, other.launchVipStyle)
                    && Intrinsics.areEqual(this.resourceVipStyle, other.resourceVipStyle)
                    && Intrinsics.areEqual(this.showFamous, other.showFamous)
                    && Intrinsics.areEqual(this.showVipBubble, other.showVipBubble)
                    && Intrinsics.areEqual(this.startWhithoutVip, other.startWhithoutVip);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes the 31-based polynomial over the thirteen fields in order, counting null as 0.
        // Each step adds the field hash and then multiplies, and the first multiply happens at the
        // guideList step. Early fields get large powers of 31, and int overflow wraps silently,
        // which hashing tolerates.
        Integer number = this.funcVipStyle;
        int lastHash = 0;
        int result;
        if (number != null) {
            result = number.hashCode();
        } else {
            result = 0;
        }

        // List.hashCode depends on element order, so the same guides in a different order hash
        // differently.
        List<String> list = this.guideList;
        int fieldHash;
        if (list != null) {
            fieldHash = list.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result * 31 + fieldHash) * 31;
        number = this.guideVipStyle;
        if (number != null) {
            fieldHash = number.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Boolean flag = this.hasGuide;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        flag = this.hasLaunchVip;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        flag = this.isOrganicStandard;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        flag = this.isShowLittleGame;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        flag = this.isStandardVip;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        number = this.launchVipStyle;
        if (number != null) {
            fieldHash = number.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        number = this.resourceVipStyle;
        if (number != null) {
            fieldHash = number.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        flag = this.showFamous;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        // Example: with only showVipBubble = true (hash 1231), result is still 0 here, the next
        // step gives (0 + 1231)*31 = 38161, and with startWhithoutVip null the method returns
        // 38161.
        flag = this.showVipBubble;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        flag = this.startWhithoutVip;
        // startWhithoutVip is added after the last multiply, so true alone yields 1231 and false
        // alone yields 1237.
        if (flag != null) {
            lastHash = flag.hashCode();
        }

        return result + lastHash;
    }

    @Override
    public String toString() {
        // Log text starts with Launch( rather than the class name.
        StringBuilder builder = new StringBuilder();
        builder.append("Launch(funcVipStyle=");
        builder.append(this.funcVipStyle);
        builder.append(", guideList=");
        builder.append(this.guideList);
        builder.append(", guideVipStyle=");
        builder.append(this.guideVipStyle);
        builder.append(", hasGuide=");
        builder.append(this.hasGuide);
        builder.append(", hasLaunchVip=");
        builder.append(this.hasLaunchVip);
        builder.append(", isOrganicStandard=");
        builder.append(this.isOrganicStandard);
        builder.append(", isShowLittleGame=");
        builder.append(this.isShowLittleGame);
        builder.append(", isStandardVip=");
        builder.append(this.isStandardVip);
        builder.append(", launchVipStyle=");
        builder.append(this.launchVipStyle);
        builder.append(", resourceVipStyle=");
        builder.append(this.resourceVipStyle);
        builder.append(", showFamous=");
        builder.append(this.showFamous);
        builder.append(", showVipBubble=");
        builder.append(this.showVipBubble);
        builder.append(", startWhithoutVip=");
        builder.append(this.startWhithoutVip);
        builder.append(")");
        return builder.toString();
    }
}
