/*
 * Fluent builder for a dialog styled R.style.MyDialog and built from the common_dialog layout.
 * Setters only store values and create reads them, so setter calls made after create do not change
 * a dialog already made. Button clicks pass through PositiveClickListener and
 * NegativeClickListener, which read the listener fields back from this builder at click time.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolin.sticker.R;

public class CustomDialogBuilder {
    private Context context;
    private String title;
    private String positiveText;
    private String negativeText;
    private String message;
    private View customView;
    /**
     * Package-visible so the click listener classes can read them when a button is tapped.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    public CustomDialogBuilder setMessage(String msg) {
        message = msg;
        return this;
    }

    public CustomDialogBuilder setTitle(String t) {
        title = t;
        return this;
    }

    public CustomDialogBuilder setPositiveButton(String buttonText, DialogInterface.OnClickListener listener) {
        positiveText = buttonText;
        positiveListener = listener;
        return this;
    }

    public CustomDialogBuilder setNegativeButton(String buttonText, DialogInterface.OnClickListener listener) {
        negativeText = buttonText;
        negativeListener = listener;
        return this;
    }

    /**
     * Each call inflates a fresh layout and returns a new dialog from the current field values.
     * When both a message and a custom view are set, the message wins.
     */
    public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CustomDialog dialog = new CustomDialog(context, R.style.MyDialog);
        View layout = inflater.inflate(R.layout.common_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // set the dialog title
        ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
        // set the confirm button
        if (positiveText != null) {
            ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            // With text but no listener, the button shows but this builder attaches nothing to it.
            if (positiveListener != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            // A null button text hides the button with GONE, so it takes no space in the layout.
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        // set the cancel button
        if (negativeText != null) {
            ((TextView) layout.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((TextView) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        // set the content message
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } else if (customView != null) {
            ((LinearLayout) layout.findViewById(R.id.content_ll)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content_ll)).addView(customView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
        dialog.setContentView(layout);
        return dialog;
    }

}
