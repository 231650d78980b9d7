/*
 * Reads and writes the channel list in a one-table SQLite database, one row per channel. The
 * private open helper creates the table on first open. saveCacheList replaces every row inside one
 * transaction, numbering each group from 0 and flagging it selected 1 or 0. listCache turns each
 * row into a map of column name to text and sorts by orderId; viewCache takes the first of those
 * rows. Every write goes through the helper's writable database, so inserts made by addCache
 * during saveCacheList join the open transaction.
 */
package com.galmera.kunshan.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道表的读写: one row per channel in the table "channel", columns id, name, orderId and
 * selected, all read back as strings.
 */
public class ChannelDao implements ChannelDaoInface {
    private static final String TABLE = "channel";
    /**
     * Opened lazily by getWritableDatabase or getReadableDatabase; the file "channel.db" is
     * created on first use.
     */
    private SQLHelper helper;

    public ChannelDao(Context context) {
        helper = new SQLHelper(context);
    }

    @Override
    public boolean deleteCache(String clause, String[] args) {
        // Returns true only when at least one row was removed; a null clause deletes every row.
        return helper.getWritableDatabase().delete(TABLE, clause, args) > 0;
    }

    @Override
    public boolean updateCache(ContentValues values, String clause, String[] args) {
        // True only if some row matched the clause and was changed.
        return helper.getWritableDatabase().update(TABLE, values, clause, args) > 0;
    }

    @Override
    public boolean addCache(ChannelItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("name", item.getName());
        values.put("orderId", item.getOrderId());
        // selected is stored as text, so 1 becomes "1"; listCache hands it back in the same form.
        values.put("selected", String.valueOf(item.getSelected()));
        // insert returns -1 when the row could not be written, which this turns into false.
        return helper.getWritableDatabase().insert(TABLE, null, values) != -1;
    }

    @Override
    public Map<String, String> viewCache(String clause, String[] args) {
        List<Map<String, String>> list = listCache(clause, args);
        // With no matching row this returns an empty map rather than null.
        return list.isEmpty() ? new HashMap<String, String>() : list.get(0);
    }

    @Override
    public List<Map<String, String>> listCache(String clause, String[] args) {
        List<Map<String, String>> list = new ArrayList<>();
        // A null column list selects all four columns. Rows come back sorted by orderId, but both
        // groups number from 0, so without a clause on selected the user and other channels
        // interleave.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, clause, args, null, null, "orderId");
        try {
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString converts the INTEGER orderId to text, so orderId 3 reads back as
                    // "3".
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(map);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    @Override
    public boolean saveCacheList(List<ChannelItem> userList, List<ChannelItem> otherList) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Clearing first means the table ends up holding exactly the two given lists.
            db.delete(TABLE, null, null);
            for (int i = 0; i < userList.size(); i++) {
                ChannelItem item = userList.get(i);
                // The passed items are changed in place: for a user list of three, they get
                // orderId 0, 1 and 2, then the other list starts again at 0.
                item.setOrderId(i);
                item.setSelected(1);
                addCache(item);
            }
            for (int i = 0; i < otherList.size(); i++) {
                ChannelItem item = otherList.get(i);
                item.setOrderId(i);
                item.setSelected(0);
                addCache(item);
            }
            // Without this call, endTransaction rolls back the delete and every insert. An
            // exception skips it and propagates, so true is returned only when all rows were
            // written.
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clearFeedTable() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static class SQLHelper extends SQLiteOpenHelper {
        SQLHelper(Context context) {
            super(context, "channel.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT, name TEXT, orderId INTEGER, selected TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
