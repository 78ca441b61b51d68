/*
 * Turns one or more feedback names or millisecond durations into a single vibrator waveform and
 * plays it. vibrate splits the text, asks patternOf for each piece's wait/vibrate timings, and
 * joins them with a 50 ms pause between feedbacks. The result is played through VibrationEffect on
 * API 26 and later, or through the older waveform call below that.
 */
package com.selleno.unity.common.vibrator;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Plays the game's haptic feedback (named after the iOS feedback styles) on the Android vibrator.
public final class VibratorHelper {
    public static final VibratorHelper INSTANCE = new VibratorHelper();

    private VibratorHelper() {
    }

    // states: one or more feedback names or durations in ms, separated by ',', '|' or ';'.
    public void vibrate(Context context, String states, boolean repeat) {
        // Without a context, text or a vibrator nothing is played.
        if (context == null || states == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        List<Long> timings = new ArrayList<>();
        for (String state : states.split("[,|;]")) {
            long[] part = patternOf(state.trim());
            if (part == null) {
                continue;
            }
            // a short pause before each feedback but the first
            part[0] = timings.isEmpty() ? 0 : 50;
            for (long time : part) {
                timings.add(time);
            }
        }
        if (timings.isEmpty()) {
            return;
        }
        long[] pattern = new long[timings.size()];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = timings.get(i);
        }
        // Index 0 loops the whole pattern from its start until cancelled; -1 plays it once.
        int repeatIndex = repeat ? 0 : -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeatIndex));
        } else {
            vibrator.vibrate(pattern, repeatIndex);
        }
    }

    // Wait/vibrate pairs in ms for one feedback, starting with a wait.
    private long[] patternOf(String state) {
        if (state.isEmpty()) {
            return null;
        }
        // Names match in any case, in both the long style and the short form.
        switch (state.toLowerCase(Locale.ROOT)) {
            case "selection":
            case "selectionchanged":
                return new long[]{0, 5};
            case "light":
            case "impactlight":
                return new long[]{0, 10};
            case "medium":
            case "impactmedium":
                return new long[]{0, 20};
            case "heavy":
            case "impactheavy":
                return new long[]{0, 40};
            case "success":
                return new long[]{0, 15, 60, 15};
            case "warning":
                return new long[]{0, 25, 80, 15};
            case "failure":
            case "error":
                return new long[]{0, 30, 60, 30, 60, 30};
            // Text that is neither a name nor a number gets the 20 ms medium pulse; a number at or
            // below zero returns null, so "0" or "-5" adds nothing.
            default:
                try {
                    long duration = Long.parseLong(state);
                    return duration > 0 ? new long[]{0, duration} : null;
                } catch (NumberFormatException e) {
                    return new long[]{0, 20};
                }
        }
    }
}
