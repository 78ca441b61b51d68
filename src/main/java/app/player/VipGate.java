/*
 * Decides VIP, guide, retry and ad behaviour from cached remote configuration, stored preferences
 * and one random bucket. The static initializer records whether this is the first launch and loads
 * the configs, so checks see whatever AsmrApi had cached when the class was first used; loadConfig
 * refreshes them. The probability checks all compare the same per-process bucket, and several
 * persist their outcome in the ASMRApi preferences so the answer holds across launches.
 */
package app.player;

import android.app.Activity;

import app.asmr.api.AppSettings;
import app.asmr.api.AsmrApi;
import app.asmr.api.LaunchConfig;
import app.asmr.api.Material;
import app.asmr.api.RateConfig;
import app.asmr.api.VipConfig;
import app.iap.billing.AdManager;

import com.blankj.utilcode.util.SPUtils;

import com.selleno.unity.common.vip.RetryVipActivity;
import com.selleno.unity.common.vip.UnlockVipActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 会员判断
 */
public class VipGate {

    /**
     * These are null until loadConfig finds them, and most methods return a fixed default when one
     * is missing.
     */
    public static VipConfig vipConfig = null;
    public static RateConfig rateConfig = null;
    public static LaunchConfig remoteConfig = null;
    /**
     * Channel and country values checked by isVip.
     */
    public static final List<String> whitelist = Arrays.asList("mahavira", "kalam", "bardeen", "keldysh", "clever", "happy", "noyce", "pedantic", "youthful", "sleepy", "zen", "sad");
    public static boolean enabled = true;
    public static SPUtils prefs = SPUtils.getInstance("ASMRApi");
    public static boolean firstLaunch = false;
    /**
     * A value from 0 to 99, drawn once per process. A check of the form bucket < p passes for p
     * percent of draws; for example, p = 30 accepts buckets 0 to 29.
     */
    public static int randomBucket = new Random().nextInt(100);

    static {
        // The flag lives in the default preference store and is written false at once, so only the
        // first run ever sees true. This run keeps its value in firstLaunch.
        firstLaunch = SPUtils.getInstance().getBoolean("is_first_launch", true);
        if (firstLaunch) {
            SPUtils.getInstance().put("is_first_launch", false);
        }
        loadConfig();
    }

    public enum VipStyle {
        STYLE_ZERO(0),
        STYLE_ONE(1),
        STYLE_TWO(2);

        /**
         * The number passed in is discarded. Callers compare ordinal, which for VipStyle equals
         * the same number.
         */
        VipStyle(int i) {
        }
    }

    public enum VipSource {
        LAUNCHVIP(0),
        GUIDEVIP(1),
        FUNCVIP(2),
        RESOURCEVIP(3);

        VipSource(int i) {
        }
    }

    public enum RetryVipCategory {
        RETRYLAUNCHVIP(0),
        RETRYGUIDEVIP(1);

        public final int value;

        RetryVipCategory(int i) {
            value = i;
        }

        /**
         * Inverse of value: 0 and 1 map to the two constants, and any other number throws
         * IllegalArgumentException.
         */
        public static RetryVipCategory fromValue(int i) {
            if (i == 0) {
                return RETRYLAUNCHVIP;
            }
            if (i == 1) {
                return RETRYGUIDEVIP;
            }
            throw new IllegalArgumentException("RetryVipCategory has no value: " + i);
        }
    }


    public static boolean shouldStartWithoutVip() {
        // With no remote config, a config that allows starting without VIP, or no VIP config, the
        // answer is true and preferences are not touched.
        if (remoteConfig == null || remoteConfig.getStartWhithoutVip()) {
            return true;
        }
        if (vipConfig == null) {
            return true;
        }
        boolean lastStartWithoutVip = prefs.getBoolean("last_start_without_vip", false);
        // A stored true is sticky: once a user has started without VIP, every later launch does
        // too.
        if (lastStartWithoutVip) {
            return true;
        }
        int lastProbability = prefs.getInt("last_start_without_vip_probability", -1);
        // 首次按概率决定,之后只在概率调高时重新决定
        if (lastProbability == -1) {
            int probability = vipConfig.getStartWithoutVipProbability();
            prefs.put("last_start_without_vip_probability", probability);
            boolean startWithoutVip = randomBucket < probability;
            prefs.put("last_start_without_vip", startWithoutVip);
            return startWithoutVip;
        }
        int newProbability = vipConfig.getStartWithoutVipProbability();
        prefs.put("last_start_without_vip_probability", newProbability);
        // The new probability is stored before the comparison, so it becomes the next baseline. If
        // it has not risen, the earlier false stands. For example, stored 30, config 50 and bucket
        // 42 give 42 < 50, so true is stored and kept from then on.
        if (newProbability <= lastProbability) {
            return false;
        }
        boolean startWithoutVip = randomBucket < newProbability;
        prefs.put("last_start_without_vip", startWithoutVip);
        return startWithoutVip;
    }

    public static long getLaunchDelay() {
        // On first launch the configured delay is used, otherwise a fixed 3000.
        if (firstLaunch) {
            return vipConfig.getLaunchDelay();
        }
        return 3000L;
    }

    public static long getGuideDelay() {
        if (firstLaunch) {
            return vipConfig.getGuideDelay();
        }
        return 3000L;
    }

    public static boolean isVip() {
        // With no remote config the result is false. A standard-VIP config gives true without
        // looking at the whitelist.
        if (remoteConfig == null) {
            return false;
        }
        if (remoteConfig.getIsStandardVip()) {
            return true;
        }
        // 两个值都在白名单中时返回 false
        boolean whitelisted = false;
        // A missing rate config counts as not whitelisted, so the result is then true.
        if (rateConfig != null && whitelist.contains(rateConfig.getChannel()) && whitelist.contains(rateConfig.getCountry())) {
            whitelisted = true;
        }
        if (whitelisted) {
            return false;
        }
        return true;
    }

    public static boolean shouldShowGuide() {
        // Remote config disabling the guide wins every time. Otherwise, show_guide false means the
        // guide was never shown, so the first call sets the flag and returns true.
        if (remoteConfig != null && !remoteConfig.getHasGuide()) {
            return false;
        }
        boolean showGuide = prefs.getBoolean("show_guide", false);
        if (!showGuide) {
            prefs.put("show_guide", true);
            return true;
        }
        if (remoteConfig != null && !remoteConfig.getStartWhithoutVip()) {
            return true;
        }
        VipConfig config = vipConfig;
        if (config == null) {
            return true;
        }
        // Later calls show the guide when the bucket is at or above the probability. For example,
        // probability 60 shows it for buckets 60 to 99, which is 40 percent of runs.
        int guideProbability = config.getGuideProbability();
        return randomBucket >= guideProbability;
    }

    /**
     * vip引导页视图入口
     */
    public static void showVipPage(Activity activity, VipSource vipSource, Material material, int index, boolean fromDownload, boolean fromImport, int entry) {
        if (remoteConfig == null) {
            return;
        }
        // style stays 0, which is STYLE_ZERO, when the source is null.
        int style = 0;
        if (vipSource == VipSource.LAUNCHVIP) {
            Integer launchStyle = remoteConfig.getLaunchVipStyle();
            style = launchStyle;
        } else if (vipSource == VipSource.GUIDEVIP) {
            Integer guideStyle = remoteConfig.getGuideVipStyle();
            style = guideStyle;
        } else if (vipSource == VipSource.FUNCVIP) {
            Integer funcStyle = remoteConfig.getFuncVipStyle();
            style = funcStyle;
        } else if (vipSource == VipSource.RESOURCEVIP) {
            Integer resourceStyle = remoteConfig.getResourceVipStyle();
            style = resourceStyle;
        }
        // Both branches start the same screen for styles 0 to 2 and differ only in the flag
        // passed, which is the isVip result. Any other style shows nothing.
        if (isVip()) {
            if (style == VipStyle.STYLE_ZERO.ordinal() || style == VipStyle.STYLE_ONE.ordinal() || style == VipStyle.STYLE_TWO.ordinal()) {
                UnlockVipActivity.start(activity, style, material, index, fromDownload, fromImport, true, entry);
                return;
            }
            return;
        }
        if (style == VipStyle.STYLE_ZERO.ordinal() || style == VipStyle.STYLE_ONE.ordinal() || style == VipStyle.STYLE_TWO.ordinal()) {
            UnlockVipActivity.start(activity, style, material, index, fromDownload, fromImport, false, entry);
        }
    }

    /**
     * 重试会员页入口
     */
    public static void showRetryVip(Activity activity, RetryVipCategory retryVipCategory) {
        // The retry screen receives the current isVip result.
        RetryVipActivity.start(activity, retryVipCategory, isVip());
    }

    /**
     * 是否展示重试会员页
     */
    public static boolean shouldShowRetryVip() {
        if (remoteConfig == null) {
            return false;
        }
        if (vipConfig == null) {
            return false;
        }
        if (isVip()) {
            return false;
        }
        int retryProbability = vipConfig.getRetryProbability();
        // The bucket decides only when both configs exist and isVip is false. For example, retry
        // probability 25 shows the screen for buckets 0 to 24.
        return randomBucket < retryProbability;
    }

    public static boolean isFreeUser() {
        return !isVip();
    }

    public static boolean shouldShowAd() {
        // A missing remote config defaults to showing ads, and a config without launch VIP turns
        // them off. Otherwise only non-subscribers see ads.
        if (remoteConfig == null) {
            return true;
        }
        if (!remoteConfig.getHasLaunchVip()) {
            return false;
        }
        return !AdManager.Companion.isSubscribed();
    }

    public static void loadConfig() {
        AppSettings configCache = AsmrApi.INSTANCE.getSettings().getAppSettings();
        // Launch and VIP configs are replaced only when settings are cached, so older values
        // survive a missing cache. rateConfig is overwritten on every call.
        if (configCache != null) {
            remoteConfig = configCache.getLaunchConfig();
            vipConfig = configCache.getVipConfig();
        }
        rateConfig = AsmrApi.INSTANCE.getCachedRateConfig();
    }

    public static boolean consumeUserGuideFlag() {
        // Returns the previous flag and sets it, so the first call ever returns false and every
        // later call returns true.
        boolean showUserGuide = prefs.getBoolean("showed_user_guide", false);
        if (!showUserGuide) {
            prefs.put("showed_user_guide", true);
        }
        return showUserGuide;
    }
}
