/*
 * Writes a true flag into private shared preferences once the auto-play choice is made; nothing
 * here reads the flag.
 */
package app.prefs

import android.content.Context

/**
 * 记住用户已在引导里选过自动播放的史莱姆
 */
object AutoPlayPrefs {
    private const val NAME = "auto_play"
    private const val KEY_CHOSEN = "auto_play_chosen"

    fun save(context: Context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_CHOSEN, true).apply()
    }
}
