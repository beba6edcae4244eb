/*
 * Creates and upgrades the local SQLite schema for stickers: a category table, a recent table
 * keyed by category id and sticker name, and a category_order table. Triggers tie the tables
 * together. They remove recent and order rows when a category is deleted, and add an order row
 * when a category with local '1' is inserted. Two views join recent rows and order rows to their
 * category for reading.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class StickerDbHelper extends SQLiteOpenHelper {

	public StickerDbHelper(Context context) {
		// Schema version 1. Raising it makes SQLiteOpenHelper call onUpgrade, which drops and
		// rebuilds everything.
		super(context, "sticker.db", null, 1);
	}

	private static final String TAG = StickerDbHelper.class.getSimpleName();

	@Override
	public void onCreate(SQLiteDatabase db) {
            Log.d(TAG, "onCreate");
        String createCategoryTable = 
                "CREATE TABLE category"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "name TEXT,"
                        + "author TEXT,"
                        + "desc TEXT,"
                        + "prefix TEXT,"
                        + "local TEXT,"
                        + "size TEXT"
                + ");";
        db.execSQL(createCategoryTable);
        
        // The UNIQUE pair lets a given sticker of a given category appear only once, so a plain
        // repeat insert of the same pair is rejected.
        String createRecentTable = 
                "CREATE TABLE recent"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "cid INTEGER,"
                        + "sticker_name TEXT,"
                        + "modified INTEGER,"
                        + "UNIQUE (cid,sticker_name)"
                + ");";
        db.execSQL(createRecentTable);
        
        // The increasing _id reflects insertion order, and UNIQUE cid gives each category at most
        // one order row.
        String createCategoryOrderTable = 
                "CREATE TABLE category_order"
                + "(_id" 
                        + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "cid INTEGER UNIQUE"
                + ");";
        db.execSQL(createCategoryOrderTable);
        
        // Rows are matched on old._id. For example, deleting category 7 removes every recent and
        // category_order row with cid 7.
        String createDeleteCategoryOrderTrigger = 
                "CREATE TRIGGER delete_recent_order_on_category_delete "
                + "AFTER DELETE ON category BEGIN "
                + " DELETE FROM recent" 
                + " WHERE cid=old._id;"
                + " DELETE FROM category_order" 
                + " WHERE cid=old._id;"
                + "END;";
        db.execSQL(createDeleteCategoryOrderTrigger);
        
        // Only categories inserted with local equal to the text '1' get an order row
        // automatically. For example, a row inserted with local '2' gets none.
        String createInsertOrderTrigger = 
                 "CREATE TRIGGER insert_order_on_category_insert "
                 + "AFTER INSERT ON category"
                 + " WHEN new.local" 
                 + "='1' "
                 + "BEGIN "
                 + " INSERT INTO category_order"
                 + " \t(cid)  "
                 + "VALUES (new._id);"
                 + "END;";
        db.execSQL(createInsertOrderTrigger);
        
        // Each recent row carries its category's fields and is listed newest first by modified.
        // Recent rows whose category no longer exists drop out of the inner join.
        String createRecentStickersView = 
                "CREATE VIEW recent_stickers_view "
                + "AS SELECT recent._id" 
                	+ " AS _id, "
                        + "sticker_name,"
                        + "modified,"
                        + "name,"
                        + "author,"
                        + "desc,"
                        + "prefix,"
                        + "local,"
                        + "size"
                + "  FROM recent" 
                + " JOIN category" 
                + " ON recent.cid" 
                	+ "=category._id "
                + " ORDER BY modified DESC;";
        db.execSQL(createRecentStickersView);
        
        // Uses category_order's _id as the row id and adds cid, so each ordered row carries both
        // its order id and its category id.
        String createCategoryOrderedView = 
                "CREATE VIEW categories_ordered_view "
                + "AS SELECT category_order._id" 
                + " AS _id, cid," 
                        + "name,"
                        + "author,"
                        + "desc,"
                        + "prefix,"
                        + "local,"
                        + "size"
                + "  FROM category_order" 
                + " JOIN category" 
                + " ON category_order.cid" 
                    + "=category._id;";
        db.execSQL(createCategoryOrderedView);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d(TAG, "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ".");
            // Drop every table and view (the triggers go with their table), then recreate the schema.
            db.execSQL("DROP TABLE category");
            db.execSQL("DROP TABLE recent");
            db.execSQL("DROP TABLE category_order");
            db.execSQL("DROP VIEW recent_stickers_view");
            db.execSQL("DROP VIEW categories_ordered_view");
            // Rebuilding through onCreate means an upgrade discards all stored categories, recents
            // and order rows.
            onCreate(db);
        }

}
