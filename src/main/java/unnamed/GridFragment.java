package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;

/**
 * A Fragment holding a GridView, in the manner of ListFragment: the grid, or a progress view
 * while its data loads, and item clicks handed to onGridItemClick. The views are built in code.
 */
public class GridFragment extends Fragment {
  private GridView gridView;
  private View progressView;
  private boolean gridShown;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = getActivity();
    FrameLayout root = new FrameLayout(context);
    progressView = new ProgressBar(context);
    progressView.setVisibility(View.GONE);
    root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    gridView = new GridView(context);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onGridItemClick((GridView) parent, view, position, id);
      }
    });
    root.addView(gridView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    gridShown = true;
    return root;
  }

  /**
   * Called when an item of the grid is clicked; subclasses override it.
   */
  public void onGridItemClick(GridView l, View v, int position, long id) {
  }

  public GridView getGridView() {
    return gridView;
  }

  /**
   * Shows the grid (true) or the progress view (false), fading between them.
   */
  public void setGridShown(boolean shown) {
    setGridShown(shown, true);
  }

  public void setGridShownNoAnimation(boolean shown) {
    setGridShown(shown, false);
  }

  private void setGridShown(boolean shown, boolean animate) {
    if (gridShown == shown) {
      return;
    }
    gridShown = shown;
    View in = shown ? gridView : progressView;
    View out = shown ? progressView : gridView;
    if (animate) {
      in.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
      out.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
    } else {
      in.clearAnimation();
      out.clearAnimation();
    }
    in.setVisibility(View.VISIBLE);
    out.setVisibility(View.GONE);
  }
}
