/*
 * Holds one fetched page of store categories together with the total hit count the server reports.
 */
package unnamed;

import java.util.List;

public class CategoryResult {
	int hits;
	
	List<StickerItem> categories;

	CategoryResult() {
	}
}
