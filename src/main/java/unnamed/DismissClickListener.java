/*
 * Click listener that dismisses the SharePopup it was built with; SharePopup puts it on its cancel
 * button.
 */
package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SharePopup popup;

    DismissClickListener(SharePopup sharePopup) {
        this.popup = sharePopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
