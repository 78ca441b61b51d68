/*
 * Maps each PendingAction ordinal to a case number: START_DOWNLOAD gets 1 and START_AUTO_PLAY gets
 * 2, while any other constant keeps the array default of 0.
 */
package app.player;

import com.selleno.unity.MainActivity;

// Switch indexes for MainActivity.PendingAction.
public final class MainActivityTypeMap {
    public static final int[] $SwitchMap$com$slime$unity$MainActivity$PendingAction = new int[MainActivity.PendingAction.values().length];

    static {
        $SwitchMap$com$slime$unity$MainActivity$PendingAction[MainActivity.PendingAction.START_DOWNLOAD.ordinal()] = 1;
        $SwitchMap$com$slime$unity$MainActivity$PendingAction[MainActivity.PendingAction.START_AUTO_PLAY.ordinal()] = 2;
    }
}
