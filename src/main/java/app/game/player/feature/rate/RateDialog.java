/*
 * Inflates the rate-success layout, whose one button closes the dialog with
 * dismissAllowingStateLoss; setupContent does nothing.
 */
package app.game.player.feature.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.FullScreenDialog;
import app.player.R;

// Thanks the user for rating: the star items are unlocked.
public final class RateDialog extends FullScreenDialog {
    /**
     * dismissAllowingStateLoss lets the button close the dialog even after the host's state has
     * been saved.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_success, container, false);
        view.findViewById(R.id.btn_rate_ok).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void setupContent() {
    }
}
