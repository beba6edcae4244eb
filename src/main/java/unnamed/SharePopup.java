/*
 * Bottom-anchored popup of share buttons for one image file path. The constructor inflates the
 * layout, sizes and styles the window, and wires the buttons. showAt displays it over a parent
 * view, and onClick turns a share button into a WXEntryActivity launch that carries the image
 * path. The cancel button dismisses the popup through DismissClickListener, while the share
 * buttons leave it open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calrolin.sticker.R;
import com.calrolin.sticker.wxapi.WXEntryActivity;

public class SharePopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Context context;
    private String imagePath;

    public SharePopup(final Activity context, String imagePath) {
        this.context = context;
        this.imagePath = imagePath;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_wackycar_sharelayout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // Full width, with a fixed height of 185 dip converted to pixels by BitmapUtil.dipToPx.
        setHeight(BitmapUtil.dipToPx(context, 185.0));
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside the window or the Back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        ((Button) contentView.findViewById(R.id.cancel))
                .setOnClickListener(new DismissClickListener(this));
        ((Button) contentView.findViewById(R.id.wechat_friend)).setOnClickListener(this);
        ((Button) contentView.findViewById(R.id.wechat_moments)).setOnClickListener(this);
        ((Button) contentView.findViewById(R.id.qq_zone)).setOnClickListener(this);

    }

    public void showAt(View parent) {
        // Zero offsets place it flush with the bottom of the parent's window, centred
        // horizontally.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Each share button sends the same extras and differs only in "share": 2 for
        // wechat_friend, 1 for wechat_moments, 3 for qq_zone. Any other id does nothing.
        switch (v.getId()) {
            case R.id.wechat_friend: { // 微信好友
                Intent intent = new Intent(context, WXEntryActivity.class);
                intent.putExtra("share", 2);
                intent.putExtra("shareType", true);
                intent.putExtra("imagePath", this.imagePath);
                context.startActivity(intent);
                break;
            }
            case R.id.wechat_moments: { // 朋友圈
                Intent intent = new Intent(context, WXEntryActivity.class);
                intent.putExtra("share", 1);
                intent.putExtra("shareType", true);
                intent.putExtra("imagePath", this.imagePath);
                context.startActivity(intent);
                break;
            }
            case R.id.qq_zone: { // QQ空间
                Intent intent = new Intent(context, WXEntryActivity.class);
                intent.putExtra("share", 3);
                intent.putExtra("shareType", true);
                intent.putExtra("imagePath", this.imagePath);
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
