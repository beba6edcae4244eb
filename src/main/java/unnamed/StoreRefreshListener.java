/*
 * Pull-to-refresh callbacks for the store list. Pulling down starts a new FetchCategoriesTask for
 * page 1, and pulling up starts one for the page after the activity's current page. Each task is
 * stored as the activity's load task before it runs.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calrolin.sticker.StoreActivity;

public class StoreRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final StoreActivity activity;

	public StoreRefreshListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		StoreActivity.setLoadTask(activity, new FetchCategoriesTask(activity));
		StoreActivity.getLoadTask(activity).execute(1);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		StoreActivity.setLoadTask(activity, new FetchCategoriesTask(activity));
		// For example, with page 2 loaded, pulling up requests page 3.
		StoreActivity.getLoadTask(activity).execute(StoreActivity.getPage(activity) + 1);
	}
}
