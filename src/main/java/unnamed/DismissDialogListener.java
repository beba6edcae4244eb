/*
 * Handles a click on any dialog button by dismissing that dialog and doing nothing else.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
  final Activity activity;

  public DismissDialogListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
