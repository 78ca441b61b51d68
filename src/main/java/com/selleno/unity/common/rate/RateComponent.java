/*
 * Observes the lifecycles of owners that attached a RateCallback, and on resume settles a pending
 * rating stored in RatePrefs. attach registers the single shared instance on the callback owner's
 * lifecycle and stores the callback in a static list. On resume, when a rate time is recorded and
 * the app is not yet rated, the time away decides the result. The callback whose owner class
 * matches the saved rate context is then told the result. On destroy, the observer and all
 * callbacks of that owner are removed.
 */
package com.selleno.unity.common.rate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RateComponent implements LifecycleEventObserver {
    public static final RateComponent INSTANCE = new RateComponent();
    /**
     * Holds the callbacks of all owners together, each kept until its own owner reaches
     * ON_DESTROY.
     */
    public static List<RateCallback> mRateCallbackList = new ArrayList<RateCallback>();

    /**
     * Each call appends, so two callbacks for one owner are both kept and are dropped together
     * when that owner is destroyed.
     */
    public final void attach( RateCallback rateCallback) {
        rateCallback.lifecycleOwner.getLifecycle().addObserver(this);
        mRateCallbackList.add(rateCallback);

    }

    private final void onCreate(LifecycleOwner lifecycleOwner) {
        StringBuilder stringBuilder = new StringBuilder("onCreate: ");
        stringBuilder.append(lifecycleOwner.getClass().getName());
        String message = stringBuilder.toString();
    }

    private final void onStart(LifecycleOwner lifecycleOwner) {
        StringBuilder stringBuilder = new StringBuilder("onStart: ");
        stringBuilder.append(lifecycleOwner.getClass().getName());
        String message = stringBuilder.toString();
    }

    private final void onResume(LifecycleOwner lifecycleOwner) {
        StringBuilder stringBuilder = new StringBuilder("onResume: ");
        stringBuilder.append(lifecycleOwner.getClass().getName());
        String message = stringBuilder.toString();
        List<RateCallback> callbacks = mRateCallbackList;

        // After either branch below, the next resume skips this block, because rated is now true
        // or the rate time is back to zero.
        if (RatePrefs.getRateTime() != 0L && !RatePrefs.isRated()) {
            // staying away for more than 13 seconds marks the app as rated
            if (System.currentTimeMillis() - RatePrefs.getRateTime() > 13000L) {
                RatePrefs.setRated(true);
            } else {
                // A return within 13 seconds clears the rate time and leaves rated false. For
                // example, returning 10,000 ms later resets the time and the callback receives
                // false.
                RatePrefs.setRateTime(0L);
            }
            // Only the first callback whose owner class name equals the saved context is notified,
            // then the context is cleared. If no owner matches, no one is called and the context
            // is kept.
            Iterator<RateCallback> iterator = callbacks.iterator();

            while (iterator.hasNext()) {
                RateCallback rateCallback = iterator.next();
                String name = rateCallback.lifecycleOwner.getClass().getName();
                String rateContext = RatePrefs.getRateContext();
                if (name.equals(rateContext)) {
                    rateCallback.listener.onRateResult(RatePrefs.isRated());
                    RatePrefs.setRateContext("");
                    return;
                }
            }
        }


    }

    @Override
    public void onStateChanged( LifecycleOwner source,  Lifecycle.Event event) {
        // Each of the six lifecycle events goes to its own handler, and any other event is
        // ignored.
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreate(source);
        } else if (event == Lifecycle.Event.ON_START) {
            onStart(source);
        } else if (event == Lifecycle.Event.ON_RESUME) {
            onResume(source);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause(source);
        } else if (event == Lifecycle.Event.ON_STOP) {
            onStop(source);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy(source);
        }
    }

    private final void onPause( LifecycleOwner lifecycleOwner) {
        StringBuilder stringBuilder = new StringBuilder("onPause: ");
        stringBuilder.append(lifecycleOwner.getClass().getName());
        String message = stringBuilder.toString();
    }

    private final void onStop( LifecycleOwner lifecycleOwner) {
        StringBuilder stringBuilder = new StringBuilder("onStop: ");
        stringBuilder.append(lifecycleOwner.getClass().getName());
        String message = stringBuilder.toString();
    }

    private final void onDestroy(LifecycleOwner lifecycleOwner) {
        StringBuilder stringBuilder;
        String message;

        stringBuilder = new StringBuilder("onDestroy: ");
        stringBuilder.append(lifecycleOwner.getClass().getName());
        message = stringBuilder.toString();

        // Matching callbacks are compared by owner identity and collected first, then removed in
        // one call, because removing them inside the iteration would throw
        // ConcurrentModificationException.
        lifecycleOwner.getLifecycle().removeObserver(this);
        List<RateCallback> toRemove = new ArrayList<RateCallback>();
        Iterator<RateCallback> iterator = mRateCallbackList.iterator();

        while (iterator.hasNext()) {
            RateCallback rateCallback = iterator.next();
            if (rateCallback.lifecycleOwner == lifecycleOwner) {
                toRemove.add(rateCallback);
            }
        }

        mRateCallbackList.removeAll(toRemove);

    }

    /**
     * The private constructor leaves INSTANCE as the only observer, so attach always registers
     * that one object.
     */
    private RateComponent() {
    }
}
