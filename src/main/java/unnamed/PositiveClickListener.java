/*
 * Click listener that forwards a tap to the builder's positiveListener with the dialog and
 * BUTTON_POSITIVE; it does not dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    private final CustomDialog dialog;

    PositiveClickListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    final CustomDialogBuilder builder;

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
