package com.selleno.unity.common.rate

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils

/** What the app keeps about rating it: when the user was sent to rate, whether they did, the stars. */
object RatePrefs {
    /**
     * Keys are prefixed with the package name. For example, "com.example.app" gives
     * "com.example.app_rate_time".
     */
    private fun rateKey(name: String): String = AppUtils.getAppPackageName() + name

    /** Time the user was sent to rate the app, 0 when none. */
    @JvmStatic
    fun getRateTime(): Long = SPUtils.getInstance().getLong(rateKey("_rate_time"), 0L)

    @JvmStatic
    fun setRateTime(time: Long) {
        SPUtils.getInstance().put(rateKey("_rate_time"), time)
    }

    /** Whether the user has rated the app. */
    @JvmStatic
    fun isRated(): Boolean = SPUtils.getInstance().getBoolean(rateKey("_rated"), false)

    @JvmStatic
    fun setRated(rated: Boolean) {
        SPUtils.getInstance().put(rateKey("_rated"), rated)
    }

    /**
     * Returns an empty string when no star value was kept.
     */
    @JvmStatic
    fun getRateStar(): String = SPUtils.getInstance().getString(rateKey("_rate_star"), "")

    @JvmStatic
    fun setRateStar(value: String) {
        SPUtils.getInstance().put(rateKey("_rate_star"), value)
    }

    /** The screen the user was sent to rate from. */
    @JvmStatic
    fun getRateContext(): String = SPUtils.getInstance().getString(rateKey("_rate_context"), "")

    @JvmStatic
    fun setRateContext(value: String) {
        SPUtils.getInstance().put(rateKey("_rate_context"), value)
    }
}
