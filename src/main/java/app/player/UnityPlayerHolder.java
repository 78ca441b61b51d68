/*
 * Lazily creates a single UnityPlayer for the process, using double-checked locking on the class.
 * volatile makes the assigned player visible to other threads. Later calls ignore their context
 * and return the first instance.
 */
package app.player;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerHolder {
    public static volatile UnityPlayer player;

    public static UnityPlayer getPlayer(Context context) {
        if (player == null) {
            synchronized (UnityPlayerHolder.class) {
                if (player == null) {
                    player = new UnityPlayer(context);
                }
            }
        }
        return player;
    }
}
