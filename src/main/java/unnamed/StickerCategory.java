/*
 * Mutable holder for one category's text fields. It is filled through setters and turned into
 * ContentValues whose keys match the category table's columns.
 */
package unnamed;

import android.content.ContentValues;

public class StickerCategory {
	private String name;
	private String author;
	private String desc;
	private String prefix;
	private String local;
	private String size;

	/**
	 * Null fields are put as nulls under their keys. No _id is put, which leaves the key to
	 * AUTOINCREMENT when the values are inserted into the category table.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("author", author);
		values.put("desc", desc);
		values.put("prefix", prefix);
		values.put("local", local);
		values.put("size", size);
		return values;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setSize(String size) {
		this.size = size;
	}
	
	@Override
	public String toString() {
		// Produces a bracketed summary such as [name：X,author：Y,...] whose separators are
		// full-width colons.
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append("name：").append(name);
		sb.append(",author：").append(author);
		sb.append(",desc：").append(desc);
		sb.append(",prefix：").append(prefix);
		sb.append(",local：").append(local);
		sb.append(",size：").append(size);
		sb.append("]");
		return sb.toString();
	}
}
