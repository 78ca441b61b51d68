/*
 * Completion callback for a Deferred holding the settings ApiResponse. After a successful
 * completion with data it stores the settings on AsmrApi, then reloads the VipGate config and
 * refreshes the playlist, in that order.
 */
package app.asmr.api;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.Deferred;

import app.player.VipGate;
import app.playlist.PlaylistAdapter;

public final class SettingsSaveAction extends Lambda implements Function1 {
    public final Deferred $scope;

    public SettingsSaveAction(Deferred deferred) {
        super(1);
        this.$scope = deferred;
    }

    @Override
    public Object invoke(Object o) {
        Throwable th = (Throwable) o;
        // A non-null throwable means failure or cancellation, when getCompleted would throw, so
        // the result is read only when no error was passed.
        if (th == null) {
            SettingsData settingsData = (SettingsData) ((ApiResponse) this.$scope.getCompleted()).data;
            // Null data, from a non-200 code or a parse fallback, leaves the current settings
            // unchanged and skips both refreshes.
            if (settingsData != null) {
                AsmrApi.INSTANCE.setSettings(settingsData);
                VipGate.loadConfig();
                PlaylistAdapter.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
