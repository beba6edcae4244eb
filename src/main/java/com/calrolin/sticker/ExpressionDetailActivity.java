/*
 * Detail screen for one downloadable sticker category passed in the Intent extra "category". It
 * shows the category's text and two images fetched with Picasso, and its progress button starts a
 * download. startDownload runs a DownloadTask on a new thread with a DownloadHandler. downloadFile
 * streams the zip to disk while advancing the button's progress, unpacks it into <prefix>/stickers
 * under AppUtils.downloadDir, fetches the icon and records the category through the
 * CategoriesContract content provider. The downloading flag, set here and through the static
 * setter, makes back ask for confirmation while it is true.
 */
package com.calrolin.sticker;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.sticker.widget.ProgressButton;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.squareup.picasso.Picasso;
import unnamed.DownloadHandler;
import unnamed.DownloadTask;
import unnamed.ConfirmExitDownloadListener;
import unnamed.DismissDialogListener;
import unnamed.StickerItem;
import unnamed.CategoriesContract;
import unnamed.AppUtils;
import unnamed.CustomDialogBuilder;
import unnamed.ProgressButtonListener;

public class ExpressionDetailActivity extends Activity implements
        View.OnClickListener, ProgressButtonListener {
    private static final String TAG = ExpressionDetailActivity.class
            .getSimpleName();
    private StickerItem category;
    /**
     * Fixed name ZZ_<prefix>.zip in the download directory; downloadFile unpacks this file and
     * then deletes it.
     */
    private File zipFile;
    private ProgressButton downloadButton;
    private boolean downloading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expression_detail);

        category = (StickerItem) getIntent().getSerializableExtra(
                "category");

        // Both directories are created up front so that zipFile and the later downloads have an
        // existing parent.
        File root = new File(AppUtils.rootDir);
        if (!root.exists()) {
            root.mkdirs();
        }
        File download_dir = new File(AppUtils.downloadDir);
        if (!download_dir.exists()) {
            download_dir.mkdirs();
        }
        zipFile = new File(AppUtils.downloadDir, "ZZ_" + category.prefix + ".zip");

        bindViews();
    }

    private void bindViews() {
        ImageView icon = (ImageView) findViewById(R.id.ce_icon);
        ImageView preview = (ImageView) findViewById(R.id.ce_preview);
        TextView name = (TextView) findViewById(R.id.ce_name);
        TextView author = (TextView) findViewById(R.id.ce_author);
        TextView desc = (TextView) findViewById(R.id.ce_desc);
        TextView extra = (TextView) findViewById(R.id.ce_extra);

        Picasso.with(this).load(String.format("http://cdn.example/%s_icon.png", category.prefix)).into(icon);
        Picasso.with(this).load(String.format("http://cdn.example/%s_preview.png", category.prefix)).into(preview);
        name.setText(category.name);
        author.setText(category.author);
        desc.setText(category.desc);
        extra.setText(category.extra);

        ImageButton returnBtn = (ImageButton) findViewById(R.id.ce_return);
        returnBtn.setOnClickListener(this);
        downloadButton = (ProgressButton) findViewById(R.id.ce_download);
        downloadButton.setListener(this);
        downloadButton.setTextColor(Color.WHITE);
        // A category that is already downloaded starts with a disabled grey button.
        if (category.downloaded) {
            showDownloaded();
        }
    }

    /**
     * Shows the button as a downloaded category: grey, and no longer tappable.
     */
    public void showDownloaded() {
        downloadButton.setText("下载完成");
        downloadButton.setPressed(false);
        downloadButton.setEnabled(false);
        downloadButton.setProgressColor(Color.parseColor("#b3b3b3"));
        downloadButton.setBackgroundColor(Color.parseColor("#b3b3b3"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ce_return:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onClick() {
        // Called through the ProgressButtonListener; because startDownload sets downloaded at
        // once, a second tap during a download doesn't start another.
        if (!category.downloaded) {
            startDownload();
        }
    }

    public void startDownload() {
        downloading = true;
        category.downloaded = true;
        DownloadHandler handler = new DownloadHandler(this);
        final Message message = new Message();
        Thread thread = new Thread(new DownloadTask(this,
                message, handler));
        thread.start();
    }

    /**
     * zipFile is the file that is later unzipped and deleted, so the data reaches category_dir
     * only when fileName names that same file. The return value is the number of bytes read, and 0
     * means nothing was installed.
     */
    public long downloadFile(String myurl, String fileName) throws Exception {
        File category_dir = new File(AppUtils.downloadDir, category.getPrefix() + "/stickers");
        File nomedia = new File(AppUtils.downloadDir + "/" + category.getPrefix() + "/.nomedia");
        File iconFile = new File(AppUtils.downloadDir, category.getPrefix() + "/" + category.getPrefix() + "_icon.png");
        // Every path built from category.prefix must resolve inside the download directory, so a
        // prefix such as "../x" makes this throw before any network access.
        checkInDownloadDir(zipFile);
        checkInDownloadDir(category_dir);
        checkInDownloadDir(nomedia);
        checkInDownloadDir(iconFile);

        HttpURLConnection conn = (HttpURLConnection) new URL(myurl).openConnection();

        // Connecting and reading each fail with an exception after 10 seconds.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);

        // This is -1 when the response carries no length; only a 404 is turned into an exception
        // explicitly here.
        int contentLength = conn.getContentLength();

        if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new Exception("fail!");
        }
        InputStream inputStream = conn.getInputStream();
        OutputStream fos = new FileOutputStream(fileName, false);// true:append
        // false:overwrite

        long bytesReadSum = 0;
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        try {
            byte[] buf = new byte[1024];
            int bytesReadNow = 0;
            int lastPercent = 0;
            while ((bytesReadNow = bis.read(buf)) != -1) {
                fos.write(buf, 0, bytesReadNow);
                bytesReadSum += bytesReadNow;
                // Progress advances in steps of 5, and the first chunk always gives at least 5.
                // With contentLength 10000, a first read of 1024 bytes gives 100*1024/10000 = 10,
                // so setProgress is called with 5 and then with 10. With contentLength -1 the
                // computed percentage is negative, so only that first step fires.
                while (lastPercent == 0 || (100L * bytesReadSum / contentLength - lastPercent >= 5)) {
                    lastPercent += 5;
                    downloadButton.setProgress(lastPercent);
                }
            }
        } finally {
            // The connection and streams are released whether the copy finishes or throws.
            conn.disconnect();
            inputStream.close();
            fos.close();
            bis.close();
        }
        // Only a non-empty download is installed: the sticker folder and a .nomedia marker, which
        // keeps the media scanner out of that folder, are created, the zip is unpacked there, the
        // icon is fetched and the row is inserted.
        if (bytesReadSum > 0) {
            category_dir.mkdirs();

            if (!nomedia.exists()) {
                nomedia.createNewFile();
            }
            AppUtils.unzip(zipFile, category_dir.getAbsolutePath());

            // 还需要下载一个PNG格式缩略图,注意放在对应的文件夹里
            HttpURLConnection iconConn = (HttpURLConnection) new URL(String.format("http://cdn.example/%s_icon.png", category.getPrefix())).openConnection();
            iconConn.setDoOutput(false);
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            try {
                // The icon is written only on HTTP 200, so any other status leaves no icon file;
                // errors on close are ignored so that they don't replace an earlier exception or
                // fail the install.
                if (iconConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = new BufferedInputStream(iconConn.getInputStream());
                    out = new BufferedOutputStream(new FileOutputStream(iconFile));
                    byte[] temp = new byte[4096];
                    int length;
                    while ((length = in.read(temp)) != -1) {
                        out.write(temp, 0, length);
                    }

                    out.flush();
                }
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                    }
                }
            }
            ContentValues cv = new ContentValues();
            cv.put("name", category.getName());
            cv.put("author", category.getAuthor());
            cv.put("desc", category.getDesc());
            cv.put("prefix", category.getPrefix());
            cv.put("size", category.getSize());
            // The row is stored with local "2"; its other values come straight from the category.
            cv.put("local", "2");
            getContentResolver().insert(CategoriesContract.CONTENT_URI, cv);
            category.downloaded = true;
        }
        // The zip is removed on every path that reaches here, including an empty download, but an
        // exception thrown earlier leaves it on disk.
        zipFile.delete();
        return bytesReadSum;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a download runs, back shows a confirmation dialog instead of leaving, and the
            // key is reported as handled.
            if (downloading) {

                CustomDialogBuilder builder = new CustomDialogBuilder(this);
                builder.setMessage("正在下载，确定退出吗~ ");
                builder.setPositiveButton("确定", new ConfirmExitDownloadListener(this));

                builder.setNegativeButton("取消", new DismissDialogListener(this));

                builder.create().show();
            } else {
                handled = super.onKeyDown(keyCode, event);
            }

        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // finish runs first, and the slide animation is then set for the closing transition.
        finish();
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    private static void checkInDownloadDir(File file) throws IOException {
        String base = new File(AppUtils.downloadDir).getCanonicalPath();
        String target = file.getCanonicalPath();
        // The base gets a trailing separator so that a sibling such as "/d2" isn't accepted as
        // being inside "/d"; canonical paths resolve ".." and symbolic links before the
        // comparison.
        if (!target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("Invalid category path: " + file.getPath());
        }
    }

    public static StickerItem getCategory(ExpressionDetailActivity mActivity) {
        return mActivity.category;
    }

    public static void setDownloading(ExpressionDetailActivity mActivity, boolean downloading) {
        mActivity.downloading = downloading;
    }

    public static File getZipFile(ExpressionDetailActivity mActivity) {
        return mActivity.zipFile;
    }

    public static ProgressButton getDownloadButton(ExpressionDetailActivity mActivity) {
        return mActivity.downloadButton;
    }
}
