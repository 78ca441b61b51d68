/*
 * Gives each activity a separate lifecycle owner whose state is set by hand instead of following
 * the activity's own lifecycle. Each resume also asks for sticky immersive mode.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    /**
     * Observers added through this holder see only the two states set below.
     */
    public final LifecycleOwnerHolder owner = new LifecycleOwnerHolder();

    public class LifecycleOwnerHolder implements LifecycleOwner {
        public LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return this.registry;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate so observers start once the activity exists.
        this.owner.registry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so observers are released while the activity is intact.
        this.owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Failures here are swallowed, so resuming continues.
        try {
            // Immersive mode with the navigation bar hidden
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
        }
    }
}
