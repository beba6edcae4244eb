/*
 * Click listener that forwards a tap to the builder's negativeListener with the dialog and
 * BUTTON_NEGATIVE; it does not dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    private final CustomDialog dialog;

    NegativeClickListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    final CustomDialogBuilder builder;

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
