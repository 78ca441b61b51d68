package app.asmr.api

import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

private const val KEY_FAKE_DEVICE_ID = "FDI_FAKE_DEVICE_ID"

/** The app's device id: made once (from the ads id when there is one) and kept. */
suspend fun getFakeDeviceId(): String {
    val sp = SPUtils.getInstance("SP_FDI")
    val saved = sp.getString(KEY_FAKE_DEVICE_ID)
    if (saved.isNotEmpty()) {
        return saved
    }
    val gaid = getGoogleAdId()
    // An absent or all-zero ads id cannot tell devices apart, so a random UUID is used.
    val id = if (gaid.isNullOrEmpty() || gaid.all { it == '0' || it == '-' }) UUID.randomUUID().toString() else gaid
    // Committed before the id is returned.
    sp.put(KEY_FAKE_DEVICE_ID, id, true)
    return id
}

/** The Google advertising id (the Android id when there is none). */
suspend fun getGoogleAdId(): String? = withContext(Dispatchers.IO) { googleAdIdCoroutine() }
