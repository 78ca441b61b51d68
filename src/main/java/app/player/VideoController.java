/*
 * Decides, for users who are not subscribed, whether the player shows a locked-item view or hides
 * its controls, and schedules a timed pause for preview videos. playByFileName and playCurrent
 * resolve a Material through findItem, which merges every known material list and pairs the match
 * with a lock icon, then route to showItem or dismiss. Both of those act on the topmost
 * MainActivity that getMainActivity finds. The static pendingSubscription holds the single active
 * pause timer started by playItem, which the three RxJava callbacks dispose.
 */
package app.player;

import android.app.Activity;
import android.content.ComponentName;

import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialGroup;
import app.asmr.api.MaterialStore;
import app.iap.billing.AdManager;

import com.selleno.unity.common.rate.RatePrefs;

import com.blankj.utilcode.util.ActivityUtils;
import com.selleno.unity.MainActivity;
import com.selleno.unity.UnityAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class VideoController {
    /**
     * Singleton through which the methods below also call findItem, showItem and dismiss.
     */
    public static final VideoController INSTANCE = new VideoController();
    /**
     * Handle of the current pause timer; it is replaced on each new preview and disposed by the
     * three callbacks, but never set back to null, so later dispose calls reach an already
     * disposed handle.
     */
    public static Disposable pendingSubscription;

    /**
     * Bit value 2 in mask marks dismissOnly as omitted, so mask 2 forces dismissOnly to false
     * whatever was passed.
     */
    public static void playByFileName$default(VideoController videoController, String fileName, boolean dismissOnly, int mask) {
        if ((mask & 2) != 0) {
            dismissOnly = false;
        }
        videoController.playByFileName(fileName, dismissOnly);
    }

    /**
     * Bit value 1 in mask marks videoUnlocked as omitted, so mask 1 with true still runs with
     * videoUnlocked false.
     */
    public static void playCurrent$default(VideoController videoController, boolean videoUnlocked, int mask) {
        if ((mask & 1) != 0) {
            videoUnlocked = false;
        }
        videoController.playCurrent(videoUnlocked);
    }

    // Finds the topmost running MainActivity, searching the activity stack from the newest entry.
    public final MainActivity getMainActivity() {
        Activity activity;
        List allActivities = ActivityUtils.getActivityList();
        if (allActivities != null) {
            // Starts the iterator past the last element, so hasPrevious walks from the newest
            // activity back to the oldest.
            ListIterator it = allActivities.listIterator(allActivities.size());
            while (true) {
                if (!it.hasPrevious()) {
                    activity = null;
                    break;
                }
                activity = (Activity) it.previous();
                ComponentName componentName = activity.getComponentName();
                // Exact class-name match, so a subclass of MainActivity is skipped.
                if (Intrinsics.areEqual(componentName.getClassName(), MainActivity.class.getName())) {
                    break;
                }
            }
        } else {
            activity = null;
        }
        // The instanceof check turns both the not-found case and a null list into a null result.
        return (MainActivity) (!(activity instanceof MainActivity) ? null : activity);
    }

    /**
     * Starts a preview only when the user is not subscribed, the unlock type is not 0 (null counts
     * as not 0), and the file name contains "abivideo"; otherwise it does nothing.
     */
    public final void playItem(Material material, boolean longDelay) {
        if (!AdManager.SubscriptionState.isSubscribed()) {
            Integer type = material != null ? material.getUnlockType() : null;
            boolean isVideo = true;
            if (type == null || type.intValue() != 0) {
                String fileName = material != null ? material.getFileName() : null;
                if (fileName == null || !fileName.contains("abivideo")) {
                    isVideo = false;
                }
                if (isVideo) {
                    UnityAPI.onVideoPlay();
                    // Disposes any earlier timer first, so two quick calls leave only the second
                    // timer alive.
                    Disposable pending = pendingSubscription;
                    if (pending != null) {
                        pending.dispose();
                    }
                    // Pause the video again after a short preview delay.
                    long delay = 1000;
                    // longDelay picks 1500 ms instead of 1000 ms.
                    if (longDelay) {
                        delay = 1500;
                    }
                    Observable<Long> timer = Observable.timer(delay, TimeUnit.MILLISECONDS);
                    Scheduler scheduler = Schedulers.computation();
                    // The timer emits once on the main thread, where VideoPauseConsumer disposes
                    // the handle and fires the pause; an error or the completion disposes it as
                    // well.
                    pendingSubscription = timer.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(VideoPauseConsumer.instance, ErrorConsumer.instance, DisposeAction.instance);
                }
            }
        }
    }

    /**
     * Bit value 2 in mask marks longDelay as omitted and resets it to false, which gives the 1000
     * ms delay.
     */
    public static void playItem$default(VideoController videoController, Material material, boolean longDelay, int mask) {
        if ((mask & 2) != 0) {
            longDelay = false;
        }
        videoController.playItem(material, longDelay);
    }

    /**
     * Hides the controls first; unless dismissOnly is set, it then shows the lock view for items
     * that stay locked.
     */
    public final void playByFileName(String str, boolean dismissOnly) {
        if (!AdManager.SubscriptionState.isSubscribed()) {
            dismiss();
            if (!dismissOnly) {
                Pair<Integer, Material> findItem = findItem(str);
                Material first = findItem.getSecond();
                Integer firstType = first != null ? first.getUnlockType() : null;
                boolean unlocked = true;
                // For unlock type 1, when shouldShowRetryVip is true the item counts as unlocked
                // if isRated is true; otherwise it counts as unlocked only if subscribed.
                if (firstType == null || firstType.intValue() != 1) {
                    Material second = findItem.getSecond();
                    Integer secondType = second != null ? second.getUnlockType() : null;
                    // Type 2 is unlocked only by a subscription, which is read again here.
                    if (secondType == null || secondType.intValue() != 2) {
                        Material third = findItem.getSecond();
                        Integer thirdType = third != null ? third.getUnlockType() : null;
                        // Only type 0 stays unlocked; type 3, any other value, or a missing
                        // material (null type) count as locked and get shown.
                        if (thirdType == null || thirdType.intValue() != 0) {
                            unlocked = false;
                        }
                    } else {
                        unlocked = AdManager.SubscriptionState.isSubscribed();
                    }
                } else if (VipGate.shouldShowRetryVip()) {
                    unlocked = RatePrefs.isRated();
                } else {
                    unlocked = AdManager.SubscriptionState.isSubscribed();
                }
                if (!unlocked) {
                    INSTANCE.showItem(findItem);
                }
            }
        }
    }

    /**
     * A subscriber always gets dismiss; a missing activity, current item or file name ends the
     * call with nothing changed.
     */
    public final void playCurrent(boolean videoUnlocked) {
        if (!AdManager.SubscriptionState.isSubscribed()) {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                MainActivity.CurrentItem currentItem = mainActivity.getCurrentItem();
                if (currentItem != null) {
                    String str = currentItem.fileName;
                    if (str != null) {
                        Pair<Integer, Material> findItem = INSTANCE.findItem(str);
                        Material material = findItem.getSecond();
                        Integer type = material != null ? material.getUnlockType() : null;
                        boolean unlocked = true;
                        // Type 1 counts as unlocked only when shouldShowRetryVip and isRated are
                        // both true; type 3 follows the caller's videoUnlocked flag.
                        if (type == null || type.intValue() != 1) {
                            if (type == null || type.intValue() != 3) {
                                // Type 2 is locked. Type 0, other values and an unknown file (null
                                // type) count as unlocked and dismiss, whereas playByFileName
                                // treats null as locked.
                                if (type != null && type.intValue() == 2) {
                                    unlocked = false;
                                }
                            } else {
                                unlocked = videoUnlocked;
                            }
                        } else {
                            unlocked = VipGate.shouldShowRetryVip() && RatePrefs.isRated();
                        }
                        if (unlocked) {
                            INSTANCE.dismiss();
                        } else {
                            INSTANCE.showItem(findItem);
                        }
                    }
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * Does nothing when no MainActivity is on the stack.
     */
    public final void dismiss() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.hideControls();
        }
    }

    /**
     * The icon id and material may be 0 and null when findItem found no match.
     */
    public final void showItem(Pair<Integer, Material> item) {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.showItemView(item.getFirst(), item.getSecond());
        }
    }

    // Looks up a material by file name and picks the lock icon matching its unlock type.
    public final Pair<Integer, Material> findItem(String str) {
        Material found;
        // Concatenates the snapshot groups, then the little-game list, then the cached group, so
        // on duplicate file names the earliest source wins.
        ArrayList<Material> arrayList = new ArrayList<>();
        Iterator<MaterialGroup> it = AsmrApi.INSTANCE.getMaterialListSnapshot().iterator();
        while (it.hasNext()) {
            List<Material> materials = it.next().getMaterials();
            if (materials != null) {
                arrayList.addAll(materials);
            }
        }
        if (AsmrApi.INSTANCE.getLittleGame() != null) {
            List<Material> littleGame = AsmrApi.INSTANCE.getLittleGame();
            arrayList.addAll(littleGame);
        }
        // The cached group's materials are appended only when both the group and its list are
        // non-null.
        if (MaterialStore.getCachedGroup() != null) {
            MaterialGroup group = MaterialStore.getCachedGroup();
            if ((group != null ? group.getMaterials() : null) != null) {
                MaterialGroup cachedGroup = MaterialStore.getCachedGroup();
                if (cachedGroup != null) {
                    List<Material> cachedMaterials = cachedGroup.getMaterials();
                    if (cachedMaterials != null) {
                        arrayList.addAll(cachedMaterials);
                    }
                }
            }
        }
        Iterator<Material> it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                found = null;
                break;
            }
            found = it2.next();
            // areEqual is null-safe: a null str matches the first material whose file name is also
            // null.
            if (Intrinsics.areEqual(found.getFileName(), str)) {
                break;
            }
        }
        // Unlock type 1 gives the star icon, 3 the video icon and 2 the vip icon; 0, null or any
        // other value leaves the icon at 0.
        int icon = 0;
        if (found != null) {
            Integer type = found.getUnlockType();
            boolean isVideo = true;
            if (type == null || type.intValue() != 1) {
                if (type == null || type.intValue() != 3) {
                    isVideo = false;
                }
                if (isVideo) {
                    icon = DrawableIds.pic_home_unclock_video;
                } else {
                    if (type != null && type.intValue() == 2) {
                        icon = DrawableIds.pic_home_unclock_vip;
                    }
                }
            } else {
                icon = DrawableIds.pic_home_unclock_star;
            }
            return new Pair<>(Integer.valueOf(icon), found);
        }
        // With no match the result is icon 0 with a null material.
        return new Pair<>(0, null);
    }
}
