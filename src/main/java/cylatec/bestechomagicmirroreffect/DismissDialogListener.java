/*
 * Ignores the clicked view, so one instance can serve several buttons of the same dialog.
 */
package cylatec.bestechomagicmirroreffect;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only closes its dialog; dialog must be assigned before a click.
 */
public class DismissDialogListener implements View.OnClickListener {
    public Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
