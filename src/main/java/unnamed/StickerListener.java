/*
 * Callback for StickerView: canEdit gates touches; onRemoveClick receives the removed view.
 */
package unnamed;

import android.view.View;

public interface StickerListener {
    boolean canEdit();

    void onRemoveClick(View sticker);
}
