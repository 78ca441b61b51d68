/*
 * Runs when an item is picked from the guide. It hides the guide, then makes the picked item, or
 * the default item when none is given, the activity's current item and marks it as slime.
 * Subscribers then go straight to home; everyone else goes through the activity's guide finish,
 * which is passed the free-user flag.
 */
package app.player;

import app.autoplay.ValueHolder;
import app.iap.billing.AdManager;

import com.selleno.unity.MainActivity;
import com.selleno.unity.UnityAPI;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenGuideAction extends Lambda implements Function1 {
    public final GuideCallbacks owner;

    public OpenGuideAction(GuideCallbacks owner, List list) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ValueHolder valueHolder = (ValueHolder) obj;
        MainActivity.hideGuide(this.owner.activity);
        // With no selection, Unity is sent to the default slime. With a selection, only the id is
        // stored here.
        if (valueHolder == null) {
            this.owner.activity.getCurrentItem().setId(this.owner.activity.getDefaultId());
            this.owner.activity.getCurrentItem().isSlime = true;
            UnityAPI.jumpToSlime(this.owner.activity.getDefaultId());
        } else {
            this.owner.activity.getCurrentItem().setId(valueHolder.label);
            this.owner.activity.getCurrentItem().isSlime = true;
        }
        // Subscribers skip the VIP step. The guide is closed in Unity, the activity is told, the
        // current item is loaded and home is shown, in that order.
        if (AdManager.Companion.isSubscribed()) {
            UnityAPI.closeGuide();
            MainActivity.onGuideClosed(this.owner.activity);
            MainActivity.loadMaterial$default(this.owner.activity, this.owner.activity.getCurrentItem().id, false, 2);
            MainActivity.showHome(this.owner.activity);
        } else {
            this.owner.activity.finishGuide(VipGate.isFreeUser());
        }
        return Unit.INSTANCE;
    }
}
