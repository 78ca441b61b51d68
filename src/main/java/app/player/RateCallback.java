/*
 * Receives the outcome of the rating prompt. On success it shows RateDialog and notifies the
 * activity; otherwise it opens the feedback dialog.
 */
package app.player;

import com.selleno.unity.common.rate.RatePrefs;

import app.game.player.feature.rate.RateDialog;
import app.game.player.feature.rate.RateListener;
import app.game.player.feedback.FeedbackDialog;

import com.selleno.unity.MainActivity;

public final class RateCallback implements RateListener {
    public final MainActivity activity;

    public RateCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onRateResult(boolean success) {
        if (success) {
            RateDialog rateDialog = new RateDialog();
            rateDialog.show(activity.getSupportFragmentManager(), "RateSuccess");
            activity.onRateSuccess();
            return;
        }
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
        feedbackDialog.show(0);
        // After a failed rating, any stored star value is cleared to an empty string. An already
        // empty value is left untouched.
        String rateStars = RatePrefs.getRateStar();
        if (rateStars.length() > 0) {
            RatePrefs.setRateStar("");
        }
    }
}
