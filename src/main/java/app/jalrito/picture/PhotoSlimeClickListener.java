/*
 * A one-argument function used as a click handler. It ignores the view and calls the held
 * activity's createPic. The class is open, and PhotoCardClickListener reuses it unchanged.
 */
package app.jalrito.picture;

import android.view.View;

import com.selleno.unity.common.jalriTo.PluginJalriToActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Click on the photo-slime button: pick a photo from the gallery.
public class PhotoSlimeClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final PluginJalriToActivity activity;

    public PhotoSlimeClickListener(PluginJalriToActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        activity.createPic();
        return Unit.INSTANCE;
    }
}
