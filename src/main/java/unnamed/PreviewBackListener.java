package unnamed;

import android.view.View;

import com.calrolin.sticker.PreviewActivity;

/**
 * Back button handler: does what the back key does, going home.
 */
public class PreviewBackListener implements View.OnClickListener {
  final PreviewActivity activity;

  public PreviewBackListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
