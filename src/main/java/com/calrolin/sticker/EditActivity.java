/*
 * Editing screen where stickers are placed over the cropped image: StickerApp.clipBitmap is shown
 * by an ImageView added as the first child of canvasContainer, and each sticker picked from the
 * slide-up panel becomes a further StickerView child. The panel's ViewFlipper moves between a
 * CategoryFragment and a StickerFragment, and code outside the class reaches this activity through
 * the static addSticker, showCategory and showHome helpers. Confirming renders the whole container
 * to a bitmap, crops it to the area the base image covers, stores the crop in
 * StickerApp.previewBitmap and opens PreviewActivity. Back first closes an open panel and
 * otherwise asks before discarding stickers.
 */
package com.calrolin.sticker;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.calrolin.sticker.widget.SlideUpLayout;

import android.util.LruCache;
import unnamed.CategoryFragment;
import unnamed.ExitDialogListener;
import unnamed.DismissDialogListener;
import unnamed.StickerFragment;
import unnamed.StickerImageLoader;
import unnamed.StickerView;
import unnamed.StickerListener;
import unnamed.OnSlideListener;
import android.support.v4.view.ViewCompat;

public class EditActivity extends FragmentActivity implements
        View.OnClickListener, StickerListener, OnSlideListener {
    private ViewFlipper viewFlipper;
    /**
     * Always child 0 of canvasContainer because it is added before any sticker; the exit check
     * depends on that.
     */
    private ImageView baseImage;
    private SlideUpLayout slideLayout;
    /**
     * 画布容器---贴图可以被移动的地方。
     */
    private FrameLayout canvasContainer;
    private View bottomPanel;
    /**
     * Static, so it is shared by every instance for the life of the process; with LruCache's
     * default size of 1 per entry it holds at most 50 String arrays and evicts the least recently
     * used.
     */
    private static LruCache<String, String[]> cache;

    static {
        cache = new LruCache<>(50);
    }

    public static LruCache<String, String[]> getCache() {
        return cache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_return).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_add_sticker).setOnClickListener(this);

        bottomPanel = findViewById(R.id.bottom_panel);
        canvasContainer = (FrameLayout) findViewById(R.id.frame_canvas);

        baseImage = new ImageView(this);
        // Added without layout params, so it gets the FrameLayout default and fills the container;
        // that keeps its image matrix in container coordinates, which the confirm branch relies
        // on.
        baseImage.setImageBitmap(StickerApp.clipBitmap);
        canvasContainer.addView(baseImage);

        slideLayout = (SlideUpLayout) findViewById(R.id.slide_layout);
        slideLayout.setListener(this);
        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        // 初始化贴图主界面（CategoryFragment）
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the CategoryFragment itself,
        // so a new one is added only when none is found, which avoids a duplicate.
        Fragment f = fm.findFragmentById(R.id.container_category);
        if (f == null) {
            f = new CategoryFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container_category, f, CategoryFragment.class
                    .getName());
            ft.commit();
        }
    }

    public static void addSticker(EditActivity activity, String prefix,
                                  String local, String name) {
        activity.addStickerView(prefix, local, name);
    }

    private void addStickerView(String prefix, String local, String name) {
        // 在添加新的StickerView前取消其余视图的编辑态
        deselectAll();

        StickerView sv = new StickerView(this);
        sv.setMaxSize(getResources().getDimensionPixelSize(R.dimen.thumbnail_size));
        sv.setListener(this);
        // The view is attached before StickerImageLoader is asked to fill it, and the panel then
        // closes so the new sticker is visible.
        canvasContainer.addView(sv);
        StickerImageLoader.getInstance(this).loadStickerByName(prefix, local, name, sv);
        slideLayout.close();
    }

    @Override
    public void onRemoveClick(View view) {
        canvasContainer.removeView(view);
    }

    @Override
    public boolean canEdit() {
        // Part of the StickerListener set on each StickerView: while the panel is open, the first
        // touch only closes it and the edit is refused.
        if (slideLayout.isOpen()) {
            slideLayout.close();
            return false;
        }
        return true;
    }

    @Override
    public void onSlideOffsetChanged(View view, float slideOffset) {
        // Moves the bottom panel down by the same fraction the slide layout has moved; for
        // example, offset 0.5 with a 120 px panel moves it 60 px, and offset 1 moves it by its
        // full height.
        float hideHeight = bottomPanel.getHeight() * slideOffset;
        ViewCompat.setTranslationY(bottomPanel, hideHeight);
    }

    @Override
    public void onOpenChanged(boolean hidden) {
        // View translation exists only from API 11, so older devices get a plain hide and show
        // instead of the sliding offset.
        if (Build.VERSION.SDK_INT < 11) {
            bottomPanel.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public static void showCategory(EditActivity activity, long categoryId,
                                    String prefix, String local) {
        activity.showCategoryFragment(categoryId, prefix, local);
    }

    private void showCategoryFragment(long categoryId, String prefix, String local) {
        // 已经存在贴图展示fragment，执行切换操作
        Fragment cf = getSupportFragmentManager().findFragmentById(
                R.id.container_sticker);
        // An existing StickerFragment is reused and switched to the category; otherwise a new one
        // is created in show_mode 1 with the category id, prefix and local as arguments. Either
        // way the flipper then moves forward to it.
        if (cf != null) {
            ((StickerFragment) cf).selectCategory(categoryId, prefix, local);
        } else {
            // 创建新fragment
            StickerFragment sf = new StickerFragment();
            Bundle args = new Bundle();
            args.putInt("show_mode", 1);
            args.putLong("category_id", categoryId);
            args.putString("category_prefix", prefix);
            args.putString("category_local", local);
            sf.setArguments(args);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.container_sticker, sf);
            ft.commit();
        }

        // 切换view
        viewFlipper.setInAnimation(this, R.anim.slide_in_from_right);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
        viewFlipper.showNext();
    }

    public static void showHome(EditActivity activity) {
        activity.showHomeFragment();
    }

    private void showHomeFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(
                R.id.container_sticker);
        // Same reuse rule as showCategoryFragment, except that a new fragment gets show_mode 0 and
        // no category.
        if (f != null) {
            ((StickerFragment) f).showAllStickers();
        } else {
            // 创建新fragment
            StickerFragment sf = new StickerFragment();
            Bundle args = new Bundle();
            args.putInt("show_mode", 0);
            sf.setArguments(args);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.container_sticker, sf);
            ft.commit();
        }

        // 切换view
        viewFlipper.setInAnimation(this, R.anim.slide_in_from_right);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
        viewFlipper.showNext();
    }

    private void exitEditor() {
        deselectAll();
        // Because the base image is child 0, more than one child means stickers are present and
        // the user is asked to confirm; otherwise the screen closes and StickerApp.recycleBitmaps
        // is called straight away.
        if (canvasContainer.getChildCount() > 1) // 至少有一个贴图
        {
            new AlertDialog.Builder(this).setTitle("保存编辑")
                    .setMessage("是否放弃当前编辑？")
                    .setPositiveButton("放弃", new ExitDialogListener(this))
                    .setNegativeButton("取消", new DismissDialogListener(this)).show();
        } else {
            finish();
            StickerApp.getInstance().recycleBitmaps();
        }
    }

    private void deselectAll() {
        // Hides the handles of every StickerView child and skips the base ImageView; it runs
        // before adding, exporting or exiting so that no handles stay visible.
        int count = canvasContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = canvasContainer.getChildAt(i);
            if (v instanceof StickerView) {
                ((StickerView) v).setShowHandles(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                exitEditor();
                break;
            case R.id.btn_add_sticker:
                deselectAll();
                slideLayout.open();
                break;
            case R.id.btn_confirm: {
                // 取消所有的handle显示
                deselectAll();
                // The snapshot has the container's full size, including any empty margin around
                // the image; handles were hidden first so that they aren't drawn into it.
                Bitmap bitmap = Bitmap.createBitmap(canvasContainer.getWidth(),
                        canvasContainer.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvasContainer.draw(canvas);

                // 裁剪出画布上底图显示的部分
                Matrix m = baseImage.getImageMatrix();
                // The image matrix maps the drawable's intrinsic bounds to where the ImageView
                // draws them. For example, a 1000x750 drawable fitted into a 1080x1400 container
                // is scaled by 1.08 to 1080x810 and centred, giving left 0, top 295, width 1080
                // and height 810, the rectangle cut out below.
                RectF drawableRect = new RectF();
                drawableRect.set(0, 0, baseImage.getDrawable()
                        .getIntrinsicWidth(), baseImage.getDrawable()
                        .getIntrinsicHeight());
                m.mapRect(drawableRect);

                // The float edges are truncated to int, so the crop can be up to a pixel smaller
                // than the mapped rectangle.
                StickerApp.previewBitmap = Bitmap.createBitmap(bitmap,
                        (int) drawableRect.left, (int) drawableRect.top,
                        (int) drawableRect.width(), (int) drawableRect.height());
                bitmap.recycle();
                startActivity(new Intent(this, PreviewActivity.class));
                break;
            }
            case R.id.btn_return: {
                // Reverses the forward flip made by showCategoryFragment and showHomeFragment,
                // using the mirrored animations.
                viewFlipper.setInAnimation(this, R.anim.slide_in_from_left);
                viewFlipper.setOutAnimation(this, R.anim.slide_out_to_right);
                viewFlipper.showPrevious();
                break;
            }
            case R.id.btn_close:
                slideLayout.close();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back is always consumed: it closes an open panel, and otherwise it runs the same exit
        // check as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slideLayout.isOpen()) {
                slideLayout.close();
            } else {
                exitEditor();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
