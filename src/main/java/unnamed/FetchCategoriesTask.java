/*
 * Fetches one page of store categories over HTTP and parses the JSON reply into a CategoryResult.
 * Each item is marked downloaded when a local category with local "2" shares its prefix. The page
 * number comes from the execute argument and is kept in a field. applyResult, which runs on the
 * main thread, uses it to choose between appending a later page and replacing the list for page 1.
 * A null result from an HTTP error, a non-OK status or a caught exception still ends the
 * pull-to-refresh animation.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.calrolin.sticker.StoreActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchCategoriesTask extends AsyncTask<Integer, Void, CategoryResult> {
	final StoreActivity activity;

	/**
	 * Set from the execute argument in doInBackground and read later by applyResult.
	 */
	private int page;

	public FetchCategoriesTask(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CategoryResult doInBackground(Integer... params) {
		// This early check avoids opening a connection for a task that is already cancelled.
		if (isCancelled()) {
			return null;
		}
		
		page = params[0];

		BufferedReader reader = null;
		HttpURLConnection conn = null;
		URL u;
		try {
			u = new URL("http://api.example:8083/inner/services/getcategory?"
					+ "pageNum=20&pageNo=" + page);
			conn = (HttpURLConnection) u.openConnection();
			conn.setRequestMethod("GET");
			conn.setReadTimeout(30000);// 设置超时的时间
			conn.setConnectTimeout(30000);// 设置链接超时的时间
			conn.setDoOutput(false);
			int code = conn.getResponseCode();
			// Any status other than 200 yields null, which applyResult treats as nothing to show.
			if (code != HttpURLConnection.HTTP_OK) {
				return null;
			}
			if (isCancelled()) {
				return null;
			}
			InputStream in = conn.getInputStream();
			String contentEncoding = conn.getContentEncoding();
			if (contentEncoding == null)
				contentEncoding = "UTF-8";
			reader = new BufferedReader(new InputStreamReader(in,
					contentEncoding));
			StringBuilder sb = new StringBuilder();
			String line = reader.readLine();
			while (line != null) {
				sb.append(line);
				line = reader.readLine();
			}
			Log.d(StoreActivity.getLogTag(), "response:" + sb.toString());
			JSONObject jo = new JSONObject(sb.toString());
			JSONObject response = jo.getJSONObject("response");
			// Only a resultStatus of "OK" builds a result; any other status falls through to the
			// final return null.
			if ("OK".equals(response.getString("resultStatus")))
			{
				CategoryResult result = new CategoryResult();
				// 获取数据集中返回的总数据数量
				JSONObject categories = jo.getJSONObject("content");
				int hits = categories.getInt("hits");
				result.hits = hits;
				JSONArray array = categories.getJSONArray("data");
				int size = array.length();
				result.categories = new ArrayList<StickerItem>(size);
				Cursor cursor = null;
				try {
					// One query of local categories with local "2" is reused for every item in the
					// page.
					cursor = activity.getContentResolver().query(CategoriesContract.CONTENT_URI, 
							null, "local=?", new String[] { "2" }, null, null);
					for (int i = 0; i < size; i++) {
						StickerItem data = new StickerItem();
						JSONObject obj = array.getJSONObject(i);
						data.size = obj.optString("size");
						data.author = obj.optString("author");
						data.prefix = obj.optString("prefix");
						data.name = obj.optString("name");
						data.isNew = obj.optString("isNew");
						data.desc = obj.optString("desc");
						
						// Each item rescans the whole cursor from its first row, so n items
						// against m local rows cost n×m comparisons. A match sets downloaded, but
						// the scan still runs to the end.
						int localSize = cursor.getCount();
						cursor.moveToFirst();
						for (int index = 0; index < localSize; index++) {
							String prefix = cursor.getString(cursor.getColumnIndex("prefix"));
							if (data.prefix.equals(prefix)) {
								data.downloaded = true;
							}
							cursor.moveToNext();
						}
	
						result.categories.add(data);
					}
				} finally {
					if (cursor != null) 
						cursor.close();
				}
				return result;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(CategoryResult result) {
		applyResult(result);
	}

	protected void applyResult(CategoryResult result) {
		if (isCancelled()) {
			return;
		}
		if (result != null) {
			// Pages after the first append to the shared data source and advance the stored page.
			// Page 1 replaces the list, or becomes the data source when none exists yet. For
			// example, pulling up after page 2 runs page 3: its items are added after those
			// already listed, and setPage records 3.
			if (page > 1) {
				StoreActivity.getDataSource(activity).hits = result.hits;
				StoreActivity.getDataSource(activity).categories.addAll(result.categories);
				StoreActivity.setPage(activity, page);
			} else {
				if (StoreActivity.getDataSource(activity) == null) {
					StoreActivity.setDataSource(activity, result);
				} else {
					StoreActivity.getDataSource(activity).hits = result.hits;
					StoreActivity.getDataSource(activity).categories.clear();
					StoreActivity.getDataSource(activity).categories.addAll(result.categories);
					StoreActivity.setPage(activity, 1);
				}
			}
			// notifyDataSetChanged makes StoreListAdapter re-read the shared data source.
			StoreActivity.getAdapter(activity).notifyDataSetChanged();
			StoreActivity.markUpdated(activity);
		}
		// This is reached even for a null result, so a failed request still stops the refresh
		// indicator. A cancelled task returns before reaching it.
		StoreActivity.getListView(activity).onRefreshComplete();
	}

}
