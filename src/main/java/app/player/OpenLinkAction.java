/*
 * Callback that closes the guide in Unity and jumps to the slime named by the given holder's
 * label, or passes null when no holder is given.
 */
package app.player;

import app.autoplay.ValueHolder;

import com.selleno.unity.UnityAPI;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenLinkAction extends Lambda implements Function1 {
    public final GuideCallbacks owner;

    public OpenLinkAction(GuideCallbacks owner, List list) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ValueHolder valueHolder = (ValueHolder) obj;
        UnityAPI.closeGuide();
        UnityAPI.jumpToSlime(valueHolder != null ? valueHolder.label : null);
        // The current item id is replaced only when a label exists. A null holder or label keeps
        // the previous id, even though Unity still received the jump.
        if (valueHolder != null && valueHolder.label != null) {
            owner.activity.getCurrentItem().id = valueHolder.label;
        }
        return Unit.INSTANCE;
    }
}
