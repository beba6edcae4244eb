/*
 * Store screen listing sticker categories in a pull-to-refresh list. onCreate starts a
 * FetchCategoriesTask for page 1 and registers a content observer on the sticker provider. The
 * fetch task, refresh listener, refresh runnable and observer each receive this activity. The
 * static accessors expose its private fields, such as dataSource, page and loadTask, to code
 * outside the class. onDestroy cancels an unfinished load and unregisters the observer.
 */
package com.calrolin.sticker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.StoreListAdapter;
import unnamed.CategoryResult;
import unnamed.FetchCategoriesTask;
import unnamed.StickerContentObserver;
import unnamed.StoreRefreshListener;
import unnamed.StoreRefreshRunnable;
import unnamed.UpdateLocalStatusTask;

/**
 * 
 * 表情商店
 * 
 */
public class StoreActivity extends FragmentActivity implements OnClickListener,
		OnItemClickListener {
	private static final String logTag = StoreActivity.class.getSimpleName();
	private PullToRefreshListView listView;
	private StoreListAdapter adapter;
	private CategoryResult dataSource;
	/**
	 * The first load requests page 1; setPage can change it.
	 */
	private int page = 1;
	private FetchCategoriesTask loadTask;
	private Handler handler = new Handler();
	private Runnable refreshTask = new StoreRefreshRunnable(this);

	/**
	 * Its Handler is created on the thread that builds the activity, so change callbacks are
	 * delivered there.
	 */
	private ContentObserver stickerObserver = new StickerContentObserver(this, new Handler());

	/**
	 * Starts the store with a plain intent carrying no extras; MainActivity's store button calls
	 * it.
	 */
	public static void startStore(Context context) {
		Intent intent = new Intent(context, StoreActivity.class);
		context.startActivity(intent);
	}

	public static String getLogTag() {
		return logTag;
	}

	public static void setDataSource(StoreActivity inst,
			CategoryResult dataSource) {
		inst.dataSource = dataSource;
	}

	public static CategoryResult getDataSource(StoreActivity inst) {
		return inst.dataSource;
	}

	public static PullToRefreshListView getListView(StoreActivity inst) {
		return inst.listView;
	}

	public static StoreListAdapter getAdapter(StoreActivity inst) {
		return inst.adapter;
	}

	public static void setPage(StoreActivity inst, int page) {
		inst.page = page;
	}

	public static int getPage(StoreActivity inst) {
		return inst.page;
	}

	public static void setLoadTask(StoreActivity inst, FetchCategoriesTask task) {
		inst.loadTask = task;
	}

	public static FetchCategoriesTask getLoadTask(StoreActivity inst) {
		return inst.loadTask;
	}

	public static Handler getHandler(StoreActivity inst) {
		return inst.handler;
	}

	public static Runnable getRefreshTask(StoreActivity inst) {
		return inst.refreshTask;
	}

	public static void triggerSync(StoreActivity inst) {
		inst.syncStickers();
	}

	/**
	 * Does nothing until dataSource is set, so a sync requested before the first result is
	 * dropped. Each accepted call starts a new UpdateLocalStatusTask.
	 */
	private void syncStickers() {
		if (dataSource != null) {
			UpdateLocalStatusTask task = new UpdateLocalStatusTask(this);
			task.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);

		ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);

		adapter = new StoreListAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new StoreRefreshListener(this));
		// (true, false) selects the pull-down header, which shows the last update. (false, true)
		// selects the pull-up footer, whose labels describe loading more.
		listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(getLastUpdateText());
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉可以加载更多");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");

		loadTask = new FetchCategoriesTask(this);
		loadTask.execute(page);

		// notifyForDescendants is true, so a change to any URI under this authority reaches
		// stickerObserver.
		getContentResolver().registerContentObserver(Uri.parse("content://com.example.sticker.STICKER"), true,
				stickerObserver);
	}

	/**
	 * Returns an empty string when no time was saved. A time on the same calendar day as now uses
	 * 今天 HH:mm; any other uses yyyy-MM-dd HH:mm, both after the 最后更新： prefix. For example, a time
	 * saved today at 09:05 gives 最后更新：今天 09:05.
	 */
	private String getLastUpdateText() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		long lastUpdate = sp.getLong("pref_last_update_time", 0);
		if (lastUpdate == 0) {
			return "";
		}
		Calendar c = Calendar.getInstance();
		Date lastUpdateDate = new Date(lastUpdate);
		c.setTime(lastUpdateDate);
		int year1 = c.get(Calendar.YEAR);
		int month1 = c.get(Calendar.MONTH);
		int day1 = c.get(Calendar.DAY_OF_MONTH);
		Date dt = new Date(System.currentTimeMillis());
		c.setTime(dt);
		int year2 = c.get(Calendar.YEAR);
		int month2 = c.get(Calendar.MONTH);
		int day2 = c.get(Calendar.DAY_OF_MONTH);
		String format = "yyyy-MM-dd HH:mm";

		if (year1 == year2 && month1 == month2 && day1 == day2) {
			format = "今天 HH:mm";
		}

		// 给定时间格式
		SimpleDateFormat df = new SimpleDateFormat(format);

		// 将时间转换为字符串
		return "最后更新：" + df.format(new Date(lastUpdate));
	}

	/**
	 * Static wrapper so code outside the class can store the update time.
	 */
	public static void markUpdated(StoreActivity inst) {
		inst.saveLastUpdateTime();
	}

	/**
	 * Commits the current time, then rebuilds the header label, so right after a refresh the label
	 * shows today's time.
	 */
	private void saveLastUpdateTime() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		sp.edit()
				.putLong("pref_last_update_time",
						System.currentTimeMillis()).commit();
		listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(getLastUpdateText());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) may interrupt a running load; a finished task is left alone.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		getContentResolver().unregisterContentObserver(stickerObserver);
	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * 查看所有表情
	 * 
	 * @param v
	 */
	public void goStickerManager(View v) {
		startActivity(new Intent(this, StickerManagerActivity.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
