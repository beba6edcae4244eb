package unnamed;

import android.view.View;

import com.calrolin.sticker.PreviewActivity;

/**
 * Share button handler: opens the share popup with the file the preview saved.
 */
public class PreviewShareListener implements View.OnClickListener {
  final PreviewActivity activity;

  public PreviewShareListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    new SharePopup(activity, PreviewActivity.getSavedPath(activity)).showAt(v);
  }
}
