/*
 * A click listener whose onClick does nothing, shared through the single static instance.
 */
package app.image;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }

}
