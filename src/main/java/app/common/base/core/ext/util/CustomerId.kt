package app.common.base.core.ext.util

import c.g.b.c.e.a.Vh

/** The id the app reports its user under. */
suspend fun fetchCustomerId(): String = Vh.a()
