/*
 * Hosts one StickerListFragment in R.id.container. It switches between a list tagged
 * sticker_manager_all, built with newInstance(0), and one tagged sticker_manager_download, built
 * with newInstance(1). mode records which list is shown, and the manage label follows it.
 * clearDirectory deletes a whole directory tree.
 */
package com.calrolin.sticker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.StickerListFragment;
import unnamed.StickerManagerClickListener;

public class StickerManagerActivity extends FragmentActivity {

	private int mode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_manager);
		// After recreation the fragment manager restores the tagged fragment, so a new one is
		// added only when none exists.
		if (getSupportFragmentManager().findFragmentByTag("sticker_manager_all") == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, StickerListFragment.newInstance(0), "sticker_manager_all")
					.commit();
		}
		TextView manage = (TextView) findViewById(R.id.manage);
		manage.setOnClickListener(new StickerManagerClickListener(this));
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void goBack(View v) {
		finish();
	}

	/**
	 * Flips mode and shows the other list. From 0 it goes to 1, the download tag and the label 排序;
	 * from 1 it goes back to 0, the all tag and 删除. A fragment found by its tag is reused;
	 * otherwise a new one is created.
	 */
	public void toggleMode(View v) {
		Fragment listFragment = null;
		String tag;
		if (mode == 0) {
			mode = 1;
			tag = "sticker_manager_download";
		} else {
			mode = 0;
			tag = "sticker_manager_all";
		}
		listFragment = getSupportFragmentManager().findFragmentByTag(tag);
		if (listFragment != null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, listFragment, tag)
					.commit();
		} else {
			listFragment = StickerListFragment.newInstance(tag
					.equals("sticker_manager_download") ? 1
					: 0);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, listFragment, tag)
					.commit();
		}
		TextView manage = (TextView) findViewById(R.id.manage);
		manage.setText(mode == 0 ? "删除" : "排序");
	}

	public static void clearDirectory(File directory) {
		deleteRecursively(directory);
	}

	/**
	 * Depth first: files and subdirectories go first, then the directory itself. Delete results
	 * are ignored. When listFiles returns null, only the final delete is tried.
	 */
	private static void deleteRecursively(File directory) {
		File[] files = directory.listFiles();
		if (files != null)
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					deleteRecursively(file);
				}
			}
		directory.delete();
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
	public void onBackPressed() {
		finish();
		// Activity动画，退出动画
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
