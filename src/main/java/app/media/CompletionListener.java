/*
 * The completion listener for a non-looping AssetPlayer: it first calls the holder's
 * handleCompletion(true), then runs the finish callback.
 */
package app.media;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AssetPlayer holder;
    public final Function0 onFinish;

    @Override
    public final void onCompletion(MediaPlayer player) {
        holder.handleCompletion(true);
        onFinish.invoke();
    }

    public CompletionListener(AssetPlayer holder, Function0 invoke) {
        this.holder = holder;
        onFinish = invoke;
    }

}
