/*
 * Exposes one SPUtils-backed SharedPreferences entry as a delegated property. The runtime type of
 * the default value fixes which typed getter and put are used.
 */
package app.api

import com.blankj.utilcode.util.SPUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in this SharedPreferences file under [key]. */
@Suppress("UNCHECKED_CAST")
fun <T> SPUtils.preference(key: String, default: T): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // The default's class picks the getter, so a default of 0 reads through getInt. A null
        // default, or an unsupported type such as Double, throws.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Writes dispatch on the new value's type, so assigning null throws here.
            when (value) {
                is String -> put(key, value)
                is Int -> put(key, value)
                is Long -> put(key, value)
                is Boolean -> put(key, value)
                is Float -> put(key, value)
                else -> throw IllegalArgumentException("unsupported preference type")
            }
        }
    }
