package unnamed;

import android.view.View;

import com.calrolin.sticker.PreviewActivity;

/**
 * Edit button handler: finishes the preview, returning to the editor below it.
 */
public class PreviewEditListener implements View.OnClickListener {
  final PreviewActivity activity;

  public PreviewEditListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
