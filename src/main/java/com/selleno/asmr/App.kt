package com.selleno.asmr

import android.app.Activity
import android.app.Application
import app.ads.xi.EventTracker
import app.asmr.api.AsmrApi
import app.asmr.api.launchSafely
import app.asmr.api.startUpCoroutine
import app.startup.AppInitCoroutine
import app.startup.AppStartupCoroutine
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                EventTracker.flushPendingEvents()
            }

            override fun onBackground(activity: Activity?) {
            }
        })
        GlobalScope.launchSafely(Dispatchers.IO) {
            AppInitCoroutine(this@App).run()
        }
        GlobalScope.launchSafely(Dispatchers.IO) {
            AsmrApi.startUpCoroutine()
            AppStartupCoroutine().run()
        }
    }

    fun isFirstLaunch(): Boolean = SPUtils.getInstance().getBoolean("is_first_launch", true)

    fun setFirstLaunch(firstLaunch: Boolean) {
        SPUtils.getInstance().put("is_first_launch", firstLaunch)
    }
}
