package unnamed;

import java.io.Serializable;

/**
 * One store category as the store list shows it. It travels to the detail screen as the
 * Serializable "category" extra, and downloaded marks a category that is also a local row.
 */
public class StickerItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String author;
	public String desc;
	public String prefix;
	public String size;
	public String isNew;
	public String extra;
	public boolean downloaded;

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getDesc() {
		return desc;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSize() {
		return size;
	}
}
