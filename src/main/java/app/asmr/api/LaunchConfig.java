package app.asmr.api;

import java.util.List;

public final class LaunchConfig {
    @c.g.d.a.c_2("func_vip_style")
    public Integer funcVipStyle;
    @c.g.d.a.c_2("guide_list")
    public List<String> guideList;
    @c.g.d.a.c_2("guide_vip_style")
    public Integer guideVipStyle;
    @c.g.d.a.c_2("has_guide")
    public Boolean hasGuide;
    @c.g.d.a.c_2("has_launch_vip")
    public Boolean hasLaunchVip;
    @c.g.d.a.c_2("is_organic_standard")
    public Boolean isOrganicStandard;
    @c.g.d.a.c_2("is_show_little_game")
    public Boolean isShowLittleGame;
    @c.g.d.a.c_2("is_standard_vip")
    public Boolean isStandardVip;
    @c.g.d.a.c_2("launch_vip_style")
    public Integer launchVipStyle;
    @c.g.d.a.c_2("resource_vip_style")
    public Integer resourceVipStyle;
    @c.g.d.a.c_2("show_famous")
    public Boolean showFamous;
    @c.g.d.a.c_2("show_vip_bubble")
    public Boolean showVipBubble;
    @c.g.d.a.c_2("start_whithout_vip")
    public Boolean startWhithoutVip;

    public final Integer getFuncVipStyle() {
        return this.funcVipStyle;
    }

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
        if (this != o) {
            if (o instanceof LaunchConfig) {
                LaunchConfig other = (LaunchConfig) o;
                return f.e.b.i_2.a(this.funcVipStyle, other.funcVipStyle)
                    && f.e.b.i_2.a(this.guideList, other.guideList)
                    && f.e.b.i_2.a(this.guideVipStyle, other.guideVipStyle)
                    && f.e.b.i_2.a(this.hasGuide, other.hasGuide)
                    && f.e.b.i_2.a(this.hasLaunchVip, other.hasLaunchVip)
                    && f.e.b.i_2.a(this.isOrganicStandard, other.isOrganicStandard)
                    && f.e.b.i_2.a(this.isShowLittleGame, other.isShowLittleGame)
                    && f.e.b.i_2.a(this.isStandardVip, other.isStandardVip)
                    && f.e.b.i_2.a(this.launchVipStyle, other.launchVipStyle)
                    && f.e.b.i_2.a(this.resourceVipStyle, other.resourceVipStyle)
                    && f.e.b.i_2.a(this.showFamous, other.showFamous)
                    && f.e.b.i_2.a(this.showVipBubble, other.showVipBubble)
                    && f.e.b.i_2.a(this.startWhithoutVip, other.startWhithoutVip);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Integer number = this.funcVipStyle;
        int lastHash = 0;
        int result;
        if (number != null) {
            result = number.hashCode();
        } else {
            result = 0;
        }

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
        flag = this.showVipBubble;
        if (flag != null) {
            fieldHash = flag.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        flag = this.startWhithoutVip;
        if (flag != null) {
            lastHash = flag.hashCode();
        }

        return result + lastHash;
    }

    @Override
    public String toString() {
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
