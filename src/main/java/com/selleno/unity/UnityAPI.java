/*
 * Connects the Android side and the Unity player. Some methods act on the native side: they log,
 * report an analytics event, vibrate, or call into the current MainActivity. The other methods
 * forward a fixed message name and an argument to the Unity object named "Canvas" through
 * UnitySendMessage. onBeginPlaySlimeOnce maps a file name to a Material for reporting and, for
 * non-VIP users, raises the shared AppCounters.playSlimeCount toward a configured limit. openGuide
 * builds the welcome-panel payload and turns VipGate.enabled off, which onCallOpenVip then reads.
 */
package com.selleno.unity;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;

import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialGroup;
import app.asmr.api.MaterialStore;
import com.selleno.util.UiRunnable;
import app.analytics.EventReporter;
import app.iap.billing.AdManager;
import app.player.VipGate;
import com.selleno.unity.common.vibrator.VibratorHelper;

import com.blankj.utilcode.util.Utils;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;
import java.util.List;

public class UnityAPI {

    public static final String TAG = "UnityAPI";

	/**
	 * arg must be non-null because arg.equals is called on it. The search checks the material list
	 * snapshot, then the little games, then the cached group, and the first match wins. A play is
	 * still counted below when no Material matches.
	 */
	public static void onBeginPlaySlimeOnce(String arg) {
		Log.d(TAG, "onBeginPlaySlimeOnce: " + arg);
		Material material = null;
		// look the slime up in the material groups, then in the little games, then in the cached group
		Iterator<MaterialGroup> it = AsmrApi.INSTANCE.getMaterialListSnapshot().iterator();
		// The labeled break leaves both loops on the first match. A plain break would only end the
		// inner loop, so a later group with the same file name could overwrite the match.
		search:
		while (it.hasNext()) {
			List<Material> materials = it.next().getMaterials();
			// Groups with a null material list are skipped, not treated as an error.
			if (materials == null) {
				continue;
			}
			Iterator<Material> it4 = materials.iterator();
			while (it4.hasNext()) {
				Material next2 = it4.next();
				if (arg.equals(next2.getFileName())) {
					material = next2;
					break search;
				}
			}
		}
		if (material == null) {
			Iterator<Material> it2 = AsmrApi.INSTANCE.getLittleGame().iterator();
			while (it2.hasNext()) {
				Material next = it2.next();
				if (arg.equals(next.getFileName())) {
					material = next;
					break;
				}
			}
		}
		if (material == null) {
			MaterialGroup cachedGroup = MaterialStore.getCachedGroup();
			// The cached group itself may be null, so its materials are read only when it exists.
			List<Material> cachedMaterials = cachedGroup != null ? cachedGroup.getMaterials() : null;
			if (cachedMaterials != null) {
				Iterator<Material> it3 = cachedMaterials.iterator();
				while (it3.hasNext()) {
					Material next3 = it3.next();
					if (arg.equals(next3.getFileName())) {
						material = next3;
						break;
					}
				}
			}
		}
		// The analytics event uses the matched material's file name, so it is sent only when one
		// of the three sources knows arg.
		if (material != null) {
			EventReporter.reportFileEvent("play_slime_count", material.getFileName());
		}
		// VIP users return here, so their plays neither raise the counter nor reach the limit
		// check.
		if (AdManager.INSTANCE.isVip()) {
			return;
		}
		// once the play count passes the configured limit, run the limit action on the UI thread
		AppCounters.playSlimeCount.setValue(AppCounters.playSlimeCount.getValue() + 1);
		// The comparison is strict. With a limit of 3, plays 1 to 3 set the counter to 1, 2 and 3
		// and pass. The fourth play makes it 4 > 3 and triggers the action. Nothing here resets
		// the counter, so every later play triggers it again.
		if (AppCounters.playSlimeCount.getValue() > AsmrApi.INSTANCE.getSettings().getData().getConfig().getPlayLimit().intValue()) {
            Activity act = ActivityUtils.getTopActivity();
            PlayLimitReachedAction action = new PlayLimitReachedAction();
            act.runOnUiThread(new UiRunnable(action));
        }
    }

    /**
     * Unity's create panel is hidden first, then the top activity, which must be a MainActivity
     * for the cast, starts creating the slime.
     */
    public static void onCallASMRCreateSlime(String name, String file_name) {
        Log.d(TAG, "onCallASMRCreateSlime,name: "+name+",file_name: "+file_name);
        closeCustomSlime("");
        ((MainActivity)ActivityUtils.getTopActivity()).onCreateSlime(name, file_name);
    }

    /**
     * Hides Unity's create panel, then tells the top activity, cast to MainActivity, that slime
     * creation was closed.
     */
    public static void onCallCloseCreateSlime(String Parameters) {
        Log.d(TAG, "onCallCloseCreateSlime: "+Parameters);
        closeCustomSlime("");
        ((MainActivity)ActivityUtils.getTopActivity()).onCreateSlimeClosed();
    }

    /**
     * Notifies every MainActivity in the activity stack, matched by component class name, not only
     * the top activity.
     */
    public static void onCallIOSForWelClose(String ContentDescription) {
        Log.d(TAG, "onCallIOSForWelClose1: "+ContentDescription);

        List<Activity> list = ActivityUtils.getActivityList();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getComponentName().getClassName().equals(MainActivity.class.getName())) {
                ((MainActivity) list.get(i)).onWelcomeClosed();
            }
        }
    }

    public static void onCallOpenVip(String ImgName) {
        Log.d(TAG, "onCallOpenVip: "+ImgName+",openVip: "+ VipGate.enabled);
        // The VIP screen opens only while VipGate.enabled is true, and openGuide sets that flag
        // false.
        if (VipGate.enabled){
            ((MainActivity)ActivityUtils.getTopActivity()).openVip(null);
        }
    }

    public static void onAutoPlayStateChanged(String screenshot_path) {
        Log.d(TAG, "onAutoPlayStateChanged: "+screenshot_path);
    }

    public static void onVideoPlay() {
        UnityPlayer.UnitySendMessage("Canvas","OnVideoPlay","");
    }

    public static void onVideoPause() {
        UnityPlayer.UnitySendMessage("Canvas","OnVideoPause","");
    }

    public static void openCustomSlime(String call_name) {
        UnityPlayer.UnitySendMessage("Canvas","OnShowCreatePanel",call_name);
    }

    public static void closeCustomSlime(String call_name) {
        UnityPlayer.UnitySendMessage("Canvas","OnHideCreatePanel",call_name);
    }

    /**
     * Each requested name, in list order, adds at most one "|name|group" pair per group, and the
     * inner break stops at the group's first match. For example, ["foo"] with group "Hot" holding
     * foo_1 and foo_2 and group "New" holding foo_3 gives "|foo|Hot|foo|New", which is sent as
     * "foo|Hot|foo|New".
     */
    public static void openGuide(List<String> alist) {
        if (alist == null || alist.isEmpty()){
            return;
        }
        List<MaterialGroup> groups = AsmrApi.INSTANCE.getMaterialListSnapshot();
        if (groups == null || groups.isEmpty()){
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0;i< alist.size();i++){
            for(int j = 0;j< groups.size();j++){
                if (groups.get(j).getMaterials() == null) {
                    continue;
                }
                for(int k = 0;k< groups.get(j).getMaterials().size();k++){
                    // The slime name is the text before the first underscore. A file name with no
                    // underscore is compared whole.
                    String slimeName = groups.get(j).getMaterials().get(k).getFileName().split("_")[0];
                    if(slimeName.equals(alist.get(i))){
                        stringBuilder.append("|"+alist.get(i)+"|"+groups.get(j).getName());
                        break;
                    }
                }
            }
        }
        // If nothing matched, no panel is shown and VipGate.enabled keeps its value.
        if (stringBuilder.length() == 0) {
            return;
        }
        UnityPlayer.UnitySendMessage("Canvas","OnShowWelPanel",stringBuilder.substring(1));
        VipGate.enabled = false;
    }

    public static void closeGuide() {
        UnityPlayer.UnitySendMessage("Canvas","OnHideWelPanel","");
    }

    public static void jumpToSlime(String default_value) {
        Log.d(TAG, "jumpToSlime: "+default_value);
        UnityPlayer.UnitySendMessage("Canvas","OnLoadSlime",default_value);
    }

    public static void onVibratorIos(String states) {
        Log.d(TAG, "onVibratorIos: "+states);
        VibratorHelper.INSTANCE.vibrate(Utils.getApp(),states,false);
    }

    public static void enableVibrator() {
        UnityPlayer.UnitySendMessage("Canvas","OnSetVibratorOn","");
    }

    public static void unableVibrator() {
        UnityPlayer.UnitySendMessage("Canvas","OnSetVibratorOff","");
    }

    public static void enableSound() {
        UnityPlayer.UnitySendMessage("Canvas","OnSoundOn","");
    }

    public static void unableSound() {
        UnityPlayer.UnitySendMessage("Canvas","OnSoundOff","");
    }

    public static void loadPictureImg(String default_value) {
        // Unity is first switched to the slime "apicture", then given the image to load, so the
        // two messages must keep this order.
        jumpToSlime("apicture");
        UnityPlayer.UnitySendMessage("Canvas","LoadPictureImg",default_value);
    }

    public static void startAutoPlay() {
        UnityPlayer.UnitySendMessage("Canvas","OnStartAutoPlay","");
    }

    public static void stopAutoPlay() {
        UnityPlayer.UnitySendMessage("Canvas","OnStopAutoPlay","");
    }

    public static void closeVip() {
        UnityPlayer.UnitySendMessage("Canvas","OnCloseVip","");
    }

    public static void updateVipState(boolean enable) {
        // Unity receives "1" for enabled and an empty string for disabled.
        UnityPlayer.UnitySendMessage("Canvas","OnUpdateVipState",enable ? "1" : "");
    }
}
