/*
 * ViewDragHelper callback for SlideUpLayout that turns a child's top position into the fraction of
 * the child showing above the layout's bottom, and reports it to the layout.
 */
package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.util.Log;
import android.view.View;

import com.calrolin.sticker.widget.SlideUpLayout;

public class SlideCallback extends ViewDragHelper.Callback {
    final SlideUpLayout layout;

    public SlideCallback(SlideUpLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return false;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        int h = changedView.getHeight();
        // For example, with a layout 1000 px tall and a child 400 px tall: top 600 gives 1.0, top
        // 800 gives 0.5, and top 1000 gives 0, which hides the child.
        float offset = (float) (layout.getHeight() - top) / h;
        layout.setSlideOffset(changedView, offset);
        Log.d(SlideUpLayout.getLogTag(), "offset: " + offset);
        changedView.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
        layout.invalidate();
    }
}
