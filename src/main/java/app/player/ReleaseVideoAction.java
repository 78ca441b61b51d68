/*
 * Callback that releases the video player, hides the video container and then runs the
 * continuation passed in, in that order.
 */
package app.player;

import android.view.View;
import android.widget.FrameLayout;

import app.media.AssetPlayer;

import com.selleno.unity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseVideoAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final Function0 onDone;

    public ReleaseVideoAction(MainActivity owner, Function0 onDone) {
        super(0);
        this.activity = owner;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        AssetPlayer videoPlayer = this.activity.getVideoPlayer();
        if (videoPlayer != null) {
            // Any exception from releasing the player is swallowed, so the container is still
            // hidden and onDone still runs.
            try {
                videoPlayer.player.release();
            } catch (Exception ignored) {
            }
        }
        FrameLayout frameLayout = (FrameLayout) this.activity.findCachedViewById(R.id.fl_video_container);
        // A missing container view makes this Kotlin check throw, and in that case onDone is not
        // invoked.
        Intrinsics.checkNotNullExpressionValue((Object) frameLayout, "fl_video_container");
        frameLayout.setVisibility(View.GONE);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
