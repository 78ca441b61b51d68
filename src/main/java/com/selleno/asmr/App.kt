/*
 * Sets up the application. It first initialises the utility library, Umeng and AppsFlyer on the
 * main thread, and flushes pending tracker events each time the app returns to the foreground. It
 * then starts two coroutines on the IO dispatcher, one for app init and one for API startup. It
 * also keeps the first-launch flag in the default SPUtils preferences.
 */
package com.selleno.asmr

import android.app.Activity
import android.app.Application
import app.ads.xi.EventTracker
import app.asmr.api.AsmrApi
import app.asmr.api.launchSafely
import app.asmr.api.startUpCoroutine
import app.startup.AppInitCoroutine
import app.startup.AppStartupCoroutine
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.selleno.unity.R
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        UMConfigure.init(this, getString(R.string.umeng_app_key), getString(R.string.umeng_channel), UMConfigure.DEVICE_TYPE_PHONE, null)
        // AppsFlyer tracks once AppInitCoroutine hands it the customer id
        AppsFlyerLib.getInstance().waitForCustomerUserId(true)
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this)
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                EventTracker.flushPendingEvents()
            }

            override fun onBackground(activity: Activity?) {
            }
        })
        // The two launches run concurrently, so nothing orders AppInitCoroutine against the
        // startup chain below.
        GlobalScope.launchSafely(Dispatchers.IO) {
            AppInitCoroutine(this@App).run()
        }
        GlobalScope.launchSafely(Dispatchers.IO) {
            AsmrApi.startUpCoroutine()
            // Runs only after AsmrApi.startUpCoroutine returns, in the same coroutine.
            AppStartupCoroutine().run()
        }
    }

    /**
     * Defaults to true when the key was never written, so a fresh install counts as a first launch
     * until setFirstLaunch(false) is called.
     */
    fun isFirstLaunch(): Boolean = SPUtils.getInstance().getBoolean("app_first_launch", true)

    fun setFirstLaunch(firstLaunch: Boolean) {
        SPUtils.getInstance().put("app_first_launch", firstLaunch)
    }
}
