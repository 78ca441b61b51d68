/*
 * Talks to the backend and keeps its results both in memory and in the ASMRApi preference store.
 * Calls to the backend paths go through buildCommonParams, buildCommonData and
 * createCommonRequestBuilder, so device and app fields become either a JSON body or a query
 * string. The envelope helper unpacks responses whose meta holds code, server time and message and
 * whose data is Base64-encoded JSON. Settings, the material list and the little-game list are read
 * from memory first and then from preferences, and they are written to both. The fetch methods and
 * the token methods refresh these values from the server.
 */
package app.asmr.api

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.selleno.unity.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * The app's backend: common request parameters, the access token, and the cached
 * settings, confirm data, material list and little games.
 */
object AsmrApi {
    /**
     * Backend paths; createCommonRequestBuilder trims the leading slash and joins each one to
     * baseUrl.
     */
    private const val PATH_LOGIN = "/v1/login"
    private const val PATH_REFRESH = "/v1/refresh"
    private const val PATH_SETTINGS = "/v1/settings"
    private const val PATH_CONFIRM = "/v1/confirm"
    private const val PATH_RESOURCE = "/v1/resource"
    private const val PATH_LITTLE_GAME = "/v1/little_game"

    /**
     * Preference keys. The material timestamp lets fetchUrlMaterials skip a download when the list
     * has not changed.
     */
    private const val KEY_SETTINGS = "settings"
    private const val KEY_CONFIRM = "confirm_data"
    private const val KEY_MATERIAL_LIST = "material_list"
    private const val KEY_MATERIAL_TIMESTAMP = "material_list_timestamp"
    private const val KEY_LITTLE_GAME = "little_game"
    private const val KEY_CDN_HOST = "cdn_host"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"

    @JvmField
    val gson: Gson = GsonHolder.gson

    /**
     * One shared client, with the timeouts set by ApiUtils.configure, serves every request made
     * here.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder().also { ApiUtils.configure(it) }.build()

    /**
     * Opened on first use of a stored value or token.
     */
    private val sp: SPUtils by lazy { SPUtils.getInstance("ASMRApi") }

    /** Base URL of the backend, a setting of the app. */
    val baseUrl: String
        get() = Utils.getApp().getString(R.string.api_base_url)

    /** Host the material files are served from (given with the material list). */
    val cdnUrl: String
        get() = sp.getString(KEY_CDN_HOST, "").ifEmpty { baseUrl + "cdn/" }

    /**
     * In-memory copies in front of the preference store; null means not loaded yet.
     */
    private var settingsCache: SettingsData? = null
    private var materialListCache: List<MaterialGroup>? = null
    private var littleGameCache: List<Material>? = null

    /**
     * Looks in memory, then in the stored JSON, then falls back to an empty SettingsData.
     * Whichever is found is kept in memory, so later calls skip the store.
     */
    fun getSettings(): SettingsData {
        settingsCache?.let { return it }
        val cached = CachedLookupWithTypeFunction(sp, KEY_SETTINGS, null).invoke() as SettingsData?
        return (cached ?: SettingsData()).also { settingsCache = it }
    }

    /**
     * Writes both layers: getSettings returns this object from memory, and the stored JSON is read
     * after a restart.
     */
    fun setSettings(settings: SettingsData) {
        settingsCache = settings
        sp.put(KEY_SETTINGS, gson.toJson(settings))
    }

    /**
     * Java sees this property as settings() through JvmName. It performs the same lookup as
     * getSettings.
     */
    val settings: SettingsData
        @JvmName("settings") get() = getSettings()

    /**
     * No in-memory copy here: each read goes through CachedLookupFunction on the store.
     */
    var cachedConfirmData: UserData?
        get() = CachedLookupFunction(sp, KEY_CONFIRM, null).invoke() as UserData?
        set(value) {
            // A null value is written as Gson's JSON text for null.
            sp.put(KEY_CONFIRM, gson.toJson(value))
        }

    /**
     * Null when no confirm data is stored or the stored data has no rate config.
     */
    val cachedRateConfig: RateConfig?
        get() = cachedConfirmData?.rateConfig

    /**
     * A missing or unparsable entry gives null and leaves the cache empty, so the next read tries
     * the store again.
     */
    private var materialList: List<MaterialGroup>?
        get() = materialListCache ?: readJson<List<MaterialGroup>>(KEY_MATERIAL_LIST, ModelListTypeToken().type)
            ?.also { materialListCache = it }
        set(value) {
            materialListCache = value
            sp.put(KEY_MATERIAL_LIST, gson.toJson(value))
        }

    /**
     * Locks on the object passed in. Passing AsmrApi shares the monitor that
     * getMaterialListSnapshot holds, so a write cannot interleave with a snapshot read.
     */
    @JvmStatic
    fun setMaterialList(api: AsmrApi, list: List<MaterialGroup>?) {
        synchronized(api) { api.materialList = list }
    }

    /** The catalogue: the downloaded material list, or the bundled one. */
    @Suppress("UNCHECKED_CAST")
    fun getMaterialListSnapshot(): List<MaterialGroup> = synchronized(this) {
        // When neither memory nor the store has a list, the bundled assets are loaded and kept in
        // memory only; they are not written to the store.
        materialList ?: (MaterialAssetLoader.INSTANCE.invoke() as List<MaterialGroup>).also { materialListCache = it }
    }

    /**
     * Empty when nothing is stored or the entry cannot be parsed. That empty list is then cached,
     * so the store is not read again until fetchLittleGame sets a new list.
     */
    var littleGame: List<Material>
        get() = littleGameCache
            ?: (readJson<List<Material>>(KEY_LITTLE_GAME, MaterialListType().type) ?: emptyList()).also { littleGameCache = it }
        /**
         * Private setter; within this object only fetchLittleGame replaces the list.
         */
        private set(value) {
            littleGameCache = value
            sp.put(KEY_LITTLE_GAME, gson.toJson(value))
        }

    /**
     * Any parse error is printed and turned into null, so callers fall back to their own defaults.
     */
    private fun <T> readJson(key: String, type: Type): T? =
        try {
            gson.fromJson<T>(sp.getString(key), type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

    /**
     * Suspends for the stored device id and the advertising id. If the advertising id is null,
     * JSONObject.put leaves the gaid key out.
     */
    suspend fun buildCommonParams(): JSONObject {
        val deviceId = getFakeDeviceId()
        val gaid = getGoogleAdId()
        return JSONObject()
            .put("bundle_id", AppUtils.getAppPackageName())
            .put("app_version", AppUtils.getAppVersionName())
            .put("platform", "android")
            .put("os_version", Build.VERSION.RELEASE)
            .put("device_id", deviceId)
            .put("gaid", gaid)
    }

    /**
     * Wraps a request as method, path and data, so createCommonRequestBuilder can read all three
     * back.
     */
    fun buildCommonData(method: String, path: String, params: JSONObject): JSONObject =
        JSONObject()
            .put("method", method)
            .put("path", path)
            .put("data", params)

    /**
     * Example: method GET, path /v1/settings and params {platform: android} give baseUrl +
     * v1/settings?platform=android. Any other method sends the params as a JSON body.
     */
    fun createCommonRequestBuilder(data: JSONObject): Request.Builder {
        val params = data.getJSONObject("data")
        val url = HttpUrl.get(baseUrl + data.getString("path").trimStart('/'))
        return if (data.getString("method") == "GET") {
            val urlBuilder = url.newBuilder()
            // Each key becomes one query parameter holding the string form of its value.
            params.keys().forEach { urlBuilder.addQueryParameter(it, params.opt(it)?.toString()) }
            Request.Builder().url(urlBuilder.build()).get()
        } else {
            Request.Builder().url(url)
                .method(data.getString("method"), RequestBody.create(MediaType.get("application/json; charset=utf-8"), params.toString()))
        }
    }

    fun newRequestBuilder(data: JSONObject): Request.Builder = createCommonRequestBuilder(data)

    /** Unwraps the envelope `{meta, data: base64}` into an [ApiResponse] of [type]. */
    private fun <T> envelope(type: Type): (Response) -> ApiResponse<T> = { response ->
        val body = response.body()?.string()
        try {
            // A null body or a body that is not JSON throws here and ends in the catch below.
            val json = JSONObject(body)
            val meta = json.getJSONObject("meta")
            var data: T? = null
            // Data is decoded only on code 200. Any other code gives null data along with the
            // server's time, code and message.
            if (meta.getInt("code") == 200) {
                // The data field is Base64 text of JSON; it is decoded as UTF-8 and then parsed
                // into the requested type.
                val decoded = String(android.util.Base64.decode(json.getString("data"), android.util.Base64.DEFAULT), Charsets.UTF_8)
                data = gson.fromJson<T>(decoded, type)
            }
            ApiResponse(data, meta.getLong("server_time"), meta.getInt("code"), meta.optString("message"))
        } catch (e: Throwable) {
            // On any failure the result carries the local clock, the HTTP status code and the raw
            // body, or the exception message when the body is null.
            ApiResponse<T>(null, System.currentTimeMillis(), response.code(), body ?: e.message)
        }
    }

    /**
     * Without params the common device params are sent. The call suspends on the shared client
     * until the envelope has been parsed.
     */
    private suspend fun <T> call(method: String, path: String, type: Type, params: JSONObject? = null): ApiResponse<T> {
        val data = params ?: buildCommonParams()
        val request = createCommonRequestBuilder(buildCommonData(method, path, data)).build()
        return httpClient.executeAsync(request, envelope<T>(type)).await()
    }

    /**
     * Both tokens are stored only when the response has data. Otherwise this returns null and any
     * stored tokens stay as they were.
     */
    private suspend fun login(): String? {
        val response = call<LoginData>("POST", PATH_LOGIN, LoginData::class.java)
        val loginData = response.data ?: return null
        sp.put(KEY_ACCESS_TOKEN, loginData.accessToken)
        sp.put(KEY_REFRESH_TOKEN, loginData.refreshToken)
        return loginData.accessToken
    }

    /**
     * Needs a stored refresh token. Only the new access token is kept; the stored refresh token is
     * left unchanged.
     */
    private suspend fun refreshToken(): String? {
        val refreshToken = sp.getString(KEY_REFRESH_TOKEN)
        if (refreshToken.isEmpty()) {
            return null
        }
        val params = buildCommonParams().put("refresh_token", refreshToken)
        val response = call<RefreshData>("POST", PATH_REFRESH, RefreshData::class.java, params)
        val accessToken = response.data?.accessTokenStr ?: return null
        sp.put(KEY_ACCESS_TOKEN, accessToken)
        return accessToken
    }

    /** Runs [block] with an access token; on a rejected token refreshes it (or logs in again) and runs it once more. */
    suspend fun <T> callTokenRequiredApi(block: suspend (String) -> Deferred<ApiResponse<T>>): ApiResponse<T> {
        // Uses the stored token first, then a fresh login if none is stored, and an empty string
        // if the login also fails.
        val token = sp.getString(KEY_ACCESS_TOKEN).ifEmpty { null } ?: login() ?: ""
        val response = block(token).await()
        // Only a 401 code triggers the retry; every other code, including other errors, is
        // returned at once.
        if (response.code != 401) {
            return response
        }
        // Tries a refresh first and logs in when the refresh gives nothing. The block therefore
        // runs at most twice per call.
        val newToken = refreshToken() ?: login() ?: ""
        return block(newToken).await()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("fetchSettingsData")
    suspend fun fetchSettingsData(): Result<ApiResponse<SettingsData>> {
        val params = buildCommonParams()
        val request = createCommonRequestBuilder(buildCommonData("GET", PATH_SETTINGS, params)).build()
        // Parsing and saving are separate steps: the completion handler receives the finished
        // Deferred, while the caller gets it wrapped by awaitResult.
        val deferred = httpClient.executeAsync(request, SettingsResponseParser.INSTANCE as (Response) -> ApiResponse<SettingsData>)
        // The handler runs however the Deferred completes, including failure or cancellation.
        deferred.invokeOnCompletion(SettingsSaveAction(deferred) as (Throwable?) -> Unit)
        return awaitResult(deferred)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchUrlMaterials(): Result<List<MaterialGroup>> {
        // A failed pointer request becomes a failed Result. A response without data fails with its
        // message.
        val resourceResult = runCatching { call<Resource>("GET", PATH_RESOURCE, Resource::class.java) }
        val resource = resourceResult.getOrElse { return Result.failure(it) }.data
            ?: return Result.failure(IllegalStateException(resourceResult.getOrNull()?.message))
        val host = resource.host
        // The host is stored as soon as it is given, even if the list download below fails, and
        // cdnUrl uses it from then on.
        if (host != null) {
            sp.put(KEY_CDN_HOST, host)
        }
        val pointer = resource.material ?: return Result.failure(IllegalStateException("no material list"))
        val cached = materialList
        // Skips the download when a list is cached and the pointer's timestamp equals the one
        // saved by the last successful download. Example: saved 100 and pointer 100 return the
        // cached list; pointer 101 downloads again.
        if (cached != null && pointer.timestamp != null && pointer.timestamp == sp.getLong(KEY_MATERIAL_TIMESTAMP, -1L)) {
            return Result.success(cached)
        }
        val url = pointer.url
        val request = Request.Builder().url(if (url.startsWith("http")) url else cdnUrl + url.trimStart('/')).build()
        val deferred = httpClient.executeAsync(request, ListResponseParser.INSTANCE as (Response) -> List<MaterialGroup>)
        deferred.invokeOnCompletion(ListCachePersister(deferred) as (Throwable?) -> Unit)
        val result = awaitResult(deferred)
        // The timestamp is saved only after a successful download, so after a failure the next
        // call downloads again.
        if (result.isSuccess && pointer.timestamp != null) {
            sp.put(KEY_MATERIAL_TIMESTAMP, pointer.timestamp)
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("fetchConfirmData")
    suspend fun fetchConfirmData(): Result<ApiResponse<UserData>> {
        val params = buildCommonParams()
        val request = createCommonRequestBuilder(buildCommonData("GET", PATH_CONFIRM, params)).build()
        val deferred = httpClient.executeAsync(request, UserResponseParser.INSTANCE as (Response) -> ApiResponse<UserData>)
        // Same pattern as fetchSettingsData: the handler gets the finished Deferred while the
        // caller awaits it.
        deferred.invokeOnCompletion(CachePersister(deferred) as (Throwable?) -> Unit)
        return awaitResult(deferred)
    }

    /** Fetches the little-game list and caches it. */
    fun fetchLittleGame(): Deferred<ApiResponse<List<Material>>> = GlobalScope.async(Dispatchers.IO) {
        // Runs on the IO dispatcher in GlobalScope, so no screen's lifecycle cancels it.
        val response = call<List<Material>>("GET", PATH_LITTLE_GAME, MaterialListType().type)
        // Only a response with data replaces the cached list; a failed call leaves the old list in
        // place.
        response.data?.let { littleGame = it }
        response
    }
}
