package app.common.base.core.ext.util

import app.asmr.api.getFakeDeviceId

/** The id the app reports its user under. */
suspend fun fetchCustomerId(): String = getFakeDeviceId()
