package app.media;

import android.media.MediaPlayer;

import f.e.a.a_2;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AssetPlayer holder;
    public final a_2 onFinish;

    @Override
    public final void onCompletion(MediaPlayer player) {
        holder.handleCompletion(true);
        onFinish.invoke();
    }

    public CompletionListener(AssetPlayer holder, a_2 invoke) {
        this.holder = holder;
        onFinish = invoke;
    }

}
