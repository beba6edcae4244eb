/*
 * Single-method callback interface whose onDone takes no arguments and returns nothing.
 */
package unnamed;

public interface OnDoneListener {
    void onDone();
}
