/*
 * Stores an int index for a container; setIndex keeps only its level argument, which getIndex
 * returns.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewIndexHolder {
    private final ViewGroup container;
    private int index;

    public ViewIndexHolder(ViewGroup container) {
        this.container = container;
    }

    public void setIndex(View index, View child, int level) {
        this.index = level;
    }

    public int getIndex() {
        return index;
    }
}
