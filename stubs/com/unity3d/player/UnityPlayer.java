// Stands in for Unity's com.unity3d.player.UnityPlayer (unity-classes.jar of the Unity export):
// a plain FrameLayout in place of the game view, the lifecycle and input calls the app makes,
// and UnitySendMessage, which records and logs every message sent to the game.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "Unity";

    /** One message sent to the game: the receiving object, the method and its argument. */
    public static final class Message {
        public final String object;
        public final String method;
        public final String arg;

        Message(String object, String method, String arg) {
            this.object = object;
            this.method = method;
            this.arg = arg;
        }

        @Override
        public String toString() {
            return object + "." + method + "(\"" + arg + "\")";
        }
    }

    /** Every message sent to the game, oldest first. */
    public static final List<Message> messages = Collections.synchronizedList(new ArrayList<Message>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String arg) {
        Message message = new Message(object, method, arg);
        messages.add(message);
        Log.i(TAG, "UnitySendMessage " + message);
    }

    public View getView() {
        return this;
    }

    public boolean injectEvent(InputEvent event) {
        return true;
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void lowMemory() {
    }

    public void destroy() {
    }
}
