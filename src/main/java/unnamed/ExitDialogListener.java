/*
 * Handles a click on any dialog button by finishing the stored EditActivity and then asking the
 * StickerApp singleton to recycle its bitmaps.
 */
package unnamed;

import android.content.DialogInterface;

import com.calrolin.sticker.EditActivity;
import com.calrolin.sticker.StickerApp;

public class ExitDialogListener implements DialogInterface.OnClickListener {
  final EditActivity activity;

  public ExitDialogListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
    StickerApp.getInstance().recycleBitmaps();
  }
}
