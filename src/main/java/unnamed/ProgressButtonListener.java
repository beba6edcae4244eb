package unnamed;

/**
 * Told by ProgressButton when a touch on it ends.
 */
public interface ProgressButtonListener {
	void onClick();
}
