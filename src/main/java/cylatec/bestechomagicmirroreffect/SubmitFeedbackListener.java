/*
 * Both actions run on any click and ignore the view. The toast uses the activity as its context,
 * so that field must point at a live CropActivity.
 */
package cylatec.bestechomagicmirroreffect;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a thank-you toast on the activity, then closes the dialog. Both fields must be set first.
 */
public class SubmitFeedbackListener implements View.OnClickListener {
    public Dialog dialog;
    public CropActivity activity;

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
