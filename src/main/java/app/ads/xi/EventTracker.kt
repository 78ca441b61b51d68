/*
 * Sends analytics events for launch, first launch and ads, each filled with shared app, device and
 * network fields, and keeps events that fail to send in an in-memory queue. The track and record
 * methods build a small JSON object and pass it to sendEvent, which adds the common fields, wraps
 * the result for the API and hands it to sendOrQueue. Failed events wait in pendingEvents until
 * flushPendingEvents drains the queue and sends them again.
 */
package app.ads.xi

import android.net.ConnectivityManager
import android.os.Build
import app.asmr.api.AsmrApi as ASMRApi
import app.asmr.api.ApiUtils
import app.api.preference
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import app.asmr.api.getFakeDeviceId
import app.asmr.api.getGoogleAdId
import com.blankj.utilcode.util.Utils
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

/**
 * 事件跟踪（启动、首次启动、广告事件），发送失败的事件暂存于队列。
 */
internal object EventTracker {
    private val httpClient = OkHttpClient.Builder().also { ApiUtils.configure(it) }.build()
    /**
     * SimpleDateFormat is not thread-safe, so every use locks on SDF; the literal 'Z' is only
     * correct because the zone is UTC.
     */
    private val SDF: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Read once when the object is first used, so later locale changes are not picked up; an empty
     * country becomes "US".
     */
    private val countryCode: String = Utils.getApp().getResources().getConfiguration().locale.getCountry().ifEmpty { "US" }
    /**
     * Held only in memory and guarded by its own lock, because flushes and sends can run on
     * different threads.
     */
    private val pendingEvents = LinkedList<JSONObject>()
    // 首次初始化时间，持久化在 SP 中。
    private var BornTime by SPUtils.getInstance().preference("XiApi.BornTime", "")

    /**
     * Writes only when the stored value is empty, so the first run's time stays fixed across later
     * launches.
     */
    init {
        if (BornTime.isEmpty()) {
            BornTime = getFormattedNow()
        }
    }

    fun getFormattedNow(): String =
        synchronized(SDF) { SDF.format(GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC")).time) }

    /**
     * Mutates and returns the same object, and put overwrites existing keys, so the caller's
     * "time" is replaced by a fresh one. wifi is false when there is no manager or no active
     * network.
     */
    suspend fun buildCommonData(jsonObj: JSONObject): JSONObject {
        val connectivityManager = Utils.getApp().getSystemService(
            android.content.Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo
        return jsonObj
            .put("bundle_id", AppUtils.getAppPackageName())

            .put("app_name", "Android_AMV1N109lanc6")
            .put("platform", "android")
            .put("app_version", AppUtils.getAppVersionName())
            .put("os_version", Build.VERSION.RELEASE)
            .put("country_code", countryCode)
            .put("wifi", if (activeNetwork != null) activeNetwork.getType() == ConnectivityManager.TYPE_WIFI else false)
            .put("init_time", BornTime)
            .put("time", getFormattedNow())
            .put("customer_user_id", getFakeDeviceId())
            .put("android_id", DeviceUtils.getAndroidID())
            .put("gaid", getGoogleAdId())
    }

    suspend fun sendOrQueue(event: JSONObject) {
        val request = ASMRApi.newRequestBuilder(event).build()
        val result = ApiUtils.awaitResult(ApiUtils.executeAsync(httpClient, request) { true })
        result.onFailure { it.printStackTrace() }
        // 请求失败或结果为 false 时放回队列，等待下次刷新
        if (result.isFailure || result.getOrNull() == false) {
            synchronized(pendingEvents) {
                pendingEvents.add(event)
            }
        }
    }

    suspend fun sendEvent(event: JSONObject) {
        // The queued object is already wrapped, so a retry resends the original timestamps without
        // rebuilding them.
        sendOrQueue(ASMRApi.buildCommonData("POST", "/ELKy8z/xkERW6", buildCommonData(event)))
    }

    fun flushPendingEvents() {
        // The copy and clear share one lock, so an event is never sent twice. Sends that fail
        // again go back into the queue for a later flush.
        val eventsToSend = synchronized(pendingEvents) {
            val arr = pendingEvents.toTypedArray()
            pendingEvents.clear()
            arr
        }
        if (eventsToSend.isEmpty()) {
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            eventsToSend.forEach { event ->
                sendOrQueue(event)
            }
        }
    }

    /** 记录启动事件。 */
    suspend fun trackLaunch() {
        val event = JSONObject()
            .put("event_name", "launch")
            .put("time", getFormattedNow())
        sendEvent(event)
    }

    /** 记录首次启动事件。 */
    suspend fun trackFirstLaunch() {
        val event = JSONObject()
            .put("event_name", "first_launch")
            .put("time", getFormattedNow())
        sendEvent(event)
    }

    /** 记录广告事件。 */
    suspend fun recordAdEvent(
        eventName: String,
        adPlatform: String,
        placementKey: String,
        placementId: String
    ) {
        val event = JSONObject()
            .put("event_name", eventName)
            .put("ad_platform", adPlatform)
            .put("placement_key", placementKey)
            .put("placement_id", placementId)
            .put("time", getFormattedNow())
        sendEvent(event)
    }

    fun trackAdEvent(
        eventName: String,
        adPlatform: String,
        placementKey: String,
        placementId: String
    ) {
        // Fire-and-forget: the caller cannot await or cancel the send.
        GlobalScope.launch {
            recordAdEvent(eventName, adPlatform, placementKey, placementId)
        }
    }
}
