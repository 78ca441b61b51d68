/*
 * Shows two switches for the game's sound and vibration, each starting from the value kept in the
 * "plugin_settings" preferences. A flip first stores the new value, then calls UnityAPI to turn
 * that feature on or off in the game. The static prefs, isSoundOn and isVibrationOn helpers read
 * the same file with the same defaults, so other code can read the choices without opening this
 * screen.
 */
package com.selleno.unity.common.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import app.main.BaseActivity;
import app.player.R;

import com.selleno.unity.UnityAPI;

// The settings screen: the game's sound and vibration, each choice sent to the game and kept.
public class PluginSettingsActivity extends BaseActivity {
    public static final String PREFS = "plugin_settings";
    public static final String KEY_SOUND = "sound_on";
    public static final String KEY_VIBRATION = "vibration_on";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Sound defaults to on and vibration to off until the user flips a switch.
     */
    public static boolean isSoundOn(Context context) {
        return prefs(context).getBoolean(KEY_SOUND, true);
    }

    public static boolean isVibrationOn(Context context) {
        return prefs(context).getBoolean(KEY_VIBRATION, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_plugin_settings);
        CompoundButton sound = findViewById(R.id.sw_sound);
        CompoundButton vibration = findViewById(R.id.sw_vibration);
        sound.setChecked(isSoundOn(this));
        vibration.setChecked(isVibrationOn(this));
        // The listeners are attached only after setChecked, so filling in the stored values
        // neither writes them back nor calls the game.
        sound.setOnCheckedChangeListener((button, on) -> {
            prefs(this).edit().putBoolean(KEY_SOUND, on).apply();
            if (on) {
                UnityAPI.enableSound();
            } else {
                UnityAPI.unableSound();
            }
        });
        vibration.setOnCheckedChangeListener((button, on) -> {
            prefs(this).edit().putBoolean(KEY_VIBRATION, on).apply();
            if (on) {
                UnityAPI.enableVibrator();
            } else {
                UnityAPI.unableVibrator();
            }
        });
        findViewById(R.id.iv_settings_back).setOnClickListener(v -> finish());
    }
}
