/*
 * Exposes a SQLite sticker database as a content provider. A UriMatcher turns four paths into the
 * codes 0 to 3, and query, insert, delete and update each switch on that code to pick a table or
 * view; any code a method doesn't handle throws IllegalArgumentException. bulkInsert batches only
 * code 3 and hands other URIs to the base class. Every operation opens its database through the
 * helper built in onCreate, so onCreate must have run first. Writes notify the content resolver,
 * so cursors from query, which watch their own request URI, can reload.
 */
package com.calrolin.sticker.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoriesContract;
import unnamed.StickerDbHelper;

public class StickerProvider extends ContentProvider {

    private static final String TAG = StickerProvider.class.getSimpleName();

    /**
     * Shared by all instances and filled once in the static block below: 0 is the category list, 1
     * a single category by numeric id, 2 the recent list and 3 category_order. An unmatched URI
     * gives NO_MATCH, which sends each switch to its default branch.
     */
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.example.sticker.STICKER", "categories", 0);
        // # matches only a numeric segment, so categories/abc gives NO_MATCH rather than code 1.
        uriMatcher.addURI("com.example.sticker.STICKER", "categories/#", 1);
        uriMatcher.addURI("com.example.sticker.STICKER", "recent", 2);
        uriMatcher.addURI("com.example.sticker.STICKER", "category_order", 3);
    }

    private StickerDbHelper dbHelper;


    @Override
    public boolean onCreate() {
        // Only the helper is built here; each operation below opens its database through it when
        // it runs.
        dbHelper = new StickerDbHelper(getContext());
        return dbHelper != null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        Log.d(TAG, "query match " + match);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // category_order (code 3) is matched by the UriMatcher but can't be read here; it reaches
        // the default branch and throws.
        switch (match) {
            case 0: // categories
                qb.setTables("categories_ordered_view");
                break;
            case 1: // categories/#
                qb.setTables("category");
                // Limits the result to the row whose _id is the last path segment, e.g.
                // categories/7 adds _id=7; the builder ANDs any caller selection onto this.
                qb.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case 2: // recent
                qb.setTables("recent_stickers_view");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // No GROUP BY or HAVING; projection, selection, its args and sortOrder pass through
        // unchanged.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        // Tell the Cursor what URI to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Moves id to the head of category_order by reading every current cid, then clearing the table
     * and inserting id first and the old values after it, in the order the cursor returned them.
     * For example, an existing 5, 3 with id 9 becomes 9, 5, 3.
     */
    private void prependCategoryOrder(long id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<Long> existingIds = new ArrayList<Long>();
        // The read happens before the transaction starts, on the same writable handle the rewrite
        // uses.
        Cursor cursor = db.rawQuery("select cid from category_order", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    existingIds.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        try {
            // The delete and all the inserts commit together: if anything throws before
            // setTransactionSuccessful, endTransaction rolls back and the old order stays.
            db.beginTransaction();
            db.execSQL("delete from category_order");
            ContentValues values = new ContentValues();
            values.put("cid", id);
            db.insert("category_order", null, values);
            for (int i = 0; i < existingIds.size(); i++) {
                values = new ContentValues();
                values.put("cid", existingIds.get(i));
                db.insert("category_order", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        Log.d(TAG, "insert match " + match);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = 0;
        switch (match) {
            case 0: // categories
                // The ordering is only rewritten when the insert succeeded (rowId > 0) and local
                // reads as the string 2; getAsString turns an Integer 2 and a String "2" into the
                // same text.
                rowId = db.insert("category", null, values);
                if (values.containsKey("local") && "2".equals(values.getAsString("local")) && rowId > 0) {
                    prependCategoryOrder(rowId);
                }
                break;
            case 2: // recent
                // When the caller omits modified, it is stamped with the current time in
                // milliseconds.
                if (!values.containsKey("modified")) {
                    // Make sure that the fields are all set
                    values.put("modified", System.currentTimeMillis());
                }
                // CONFLICT_REPLACE makes a constraint conflict replace the existing row instead of
                // failing the insert.
                rowId = db.insertWithOnConflict("recent", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case 3: // category_order
                rowId = db.insertWithOnConflict("category_order", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The database insert returns -1 on failure, so anything not positive ends in
        // SQLException. On success the result is the request URI with the row id appended, e.g.
        // recent plus 12 gives .../recent/12, and that URI is what observers are told about.
        if (rowId > 0) {
            Uri ret = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(ret, null);
            return ret;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Only category_order gets a single transaction for the whole batch; other URIs go to the
        // base class, which handles the rows one at a time.
        int urlType = uriMatcher.match(uri);
        int rowsUpdated = 0;
        switch (urlType) {
            case 3: // category_order
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                try {
                    db.beginTransaction();
                    for (int i = 0; i < values.length; i++) {
                        db.insertWithOnConflict("category_order", null, values[i], SQLiteDatabase.CONFLICT_REPLACE);
                        // The count is the number of rows handed in, whatever each insert returns.
                        rowsUpdated += 1;
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Observers of CategoriesContract.CONTENT_URI are notified once, after the commit,
                // rather than once per row.
                getContext().getContentResolver().notifyChange(CategoriesContract.CONTENT_URI, null);
                break;
            default:
                rowsUpdated = super.bulkInsert(uri, values);
        }
        return rowsUpdated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        Log.d(TAG, "delete match " + match);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deleteCnt = 0;
        // recent (code 2) can't be deleted here and throws like an unknown URI.
        switch (match) {
            case 0: // categories
                deleteCnt = db.delete("category", selection, selectionArgs);
                break;
            case 1: // categories/#
                // Path segment 1 is the id after categories, e.g. categories/7 gives _id=7. A
                // caller selection is ANDed on, and its selectionArgs still bind to its
                // placeholders.
                String where = "_id=" + uri.getPathSegments().get(1);
                if (!TextUtils.isEmpty(selection)) {
                    where += " AND " + selection;
                }
                deleteCnt = db.delete("category", where, selectionArgs);
                break;
            case 3: // category_order
                deleteCnt = db.delete("category_order", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies observers registered against this provider that the data changed
        getContext().getContentResolver().notifyChange(Uri.parse("content://com.example.sticker.STICKER"), null);
        return deleteCnt;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        Log.d(TAG, "update match " + match);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int updateCnt = 0;
        // Only the two category codes can be updated; recent and category_order throw.
        switch (match) {
            case 0: // categories
                updateCnt = db.update("category", values, selection, selectionArgs);
                break;
            case 1: // categories/#
                // Same id filter as in delete: categories/7 with selection name=? becomes _id=7
                // AND name=?.
                String where = "_id=" + uri.getPathSegments().get(1);
                if (!TextUtils.isEmpty(selection)) {
                    where += " AND " + selection;
                }
                updateCnt = db.update("category", values, where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies observers registered against this provider that the data changed
        getContext().getContentResolver().notifyChange(uri, null);
        return updateCnt;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
