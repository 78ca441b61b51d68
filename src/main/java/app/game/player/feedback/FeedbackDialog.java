/*
 * A plain Dialog with a text field. Send builds a mailto intent to the address in
 * R.string.feedback_mail, uses the stars value in the subject and puts the typed text in the body.
 * Callers use show(int), so stars is set before the subject is built. The dialog closes after Send
 * whether or not any app handled the intent.
 */
package app.game.player.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import app.player.R;

// Shown when the user came back without rating: asks what could be better and sends it by mail.
public final class FeedbackDialog extends Dialog {
    public final Activity activity;
    public int stars;

    public FeedbackDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);
        findViewById(R.id.btn_feedback_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_feedback_send).setOnClickListener(v -> {
            EditText text = findViewById(R.id.et_feedback);
            // ACTION_SENDTO with a mailto URI matches only mail apps. When none is installed,
            // startActivity throws, and the catch below absorbs it.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_mail)));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, stars));
            intent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
            try {
                activity.startActivity(intent);
            } catch (Exception ignored) {
                // no mail app
            }
            dismiss();
        });
    }

    // stars: the rating the user gave, 0 when none.
    public void show(int stars) {
        this.stars = stars;
        show();
    }
}
