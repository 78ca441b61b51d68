package app.player;

import com.selleno.unity.MainActivity;

// The first-launch guide's callbacks share the screen that shows the guide.
public final class GuideCallbacks {
    public final MainActivity activity;

    public GuideCallbacks(MainActivity activity) {
        this.activity = activity;
    }
}
