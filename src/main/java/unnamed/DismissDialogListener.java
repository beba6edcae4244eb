package unnamed;

import android.content.DialogInterface;

import com.calrolin.sticker.EditActivity;

/**
 * Button handler that only dismisses the dialog; the stored activity is never read.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
  final EditActivity activity;

  public DismissDialogListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
