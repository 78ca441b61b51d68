package app.asmr.api;

import app.player.VipGate;
import app.playlist.PlaylistAdapter;

public final class SettingsSaveAction extends f.e.b.j_2 implements f.e.a.l {
    public final g.b.L $scope;

    public SettingsSaveAction(g.b.L deferred) {
        super(1);
        this.$scope = deferred;
    }

    @Override
    public Object a(Object o) {
        Throwable th = (Throwable) o;
        if (th == null) {
            SettingsData settingsData = (SettingsData) ((ApiResponse) this.$scope.c()).data;
            if (settingsData != null) {
                ASMRApi.INSTANCE.setSettings(settingsData);
                VipGate.loadConfig();
                PlaylistAdapter.refresh();
            }
        }
        return f.r.a;
    }
}
