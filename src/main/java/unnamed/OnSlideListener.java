package unnamed;

import android.view.View;

/**
 * Told by SlideUpLayout when its panel's visible fraction changes and when it opens or closes.
 */
public interface OnSlideListener {
    void onSlideOffsetChanged(View view, float slideOffset);

    void onOpenChanged(boolean open);
}
