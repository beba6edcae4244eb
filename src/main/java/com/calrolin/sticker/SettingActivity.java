/*
 * Settings screen: a ListView backed by SettingAdapter, plus a back button. Item clicks open a
 * share popup, the market page for this app or the feedback screen. The titles in menuItems and
 * the icons in menuIcons are exposed through static getters to code outside the class.
 */
package com.calrolin.sticker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.SettingAdapter;
import unnamed.SharePopup;

public class SettingActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	/**
	 * Null until loadMenuItems, which initViews calls before it builds the adapter. It then holds
	 * two titles, while menuIcons holds three icons.
	 */
	private List<String> menuItems = null;
	private ListView listView;
	private SettingAdapter adapter;
	private List<String> pendingItems = new ArrayList<String>();
	private int[] menuIcons = { R.drawable.ic_share, R.drawable.ic_feedback,
			R.drawable.ic_about };

	public static List<String> getMenuItems(SettingActivity activity) {
		return activity.menuItems;
	}

	public static int[] getMenuIcons(SettingActivity activity) {
		return activity.menuIcons;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listViewSetting);
		loadMenuItems();
		adapter = new SettingAdapter(this);
		listView.setAdapter(adapter);
		ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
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
	public void onResume() {
		Log.d("SettingActivity", "onResume");
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Each call replaces menuItems with a new list rather than appending.
	 */
	public void loadMenuItems() {
		menuItems = new ArrayList<String>();
		menuItems.add("分享给朋友");
		menuItems.add("给我们评分");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position picks the action: 0 shares, 1 opens the market, 2 opens feedback. Other
		// positions do nothing.
		if (position == 0) {
			// The popup gets an empty string and is shown against the R.id.main view.
			SharePopup sharePopup = new SharePopup(this, "");
			View parentView = findViewById(R.id.main);
			sharePopup.showAt(parentView);
		} else if (position == 1) {
			try {

				String url = "market://details?id=" + getPackageName();
				Intent goToMarket = new Intent(Intent.ACTION_VIEW);
				goToMarket.setData(Uri.parse(url));
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "未发现应用市场", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		} else if (position == 2) {
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
		}

	}
}
