/*
 * Keeps recordings, per-item flags and a recent-items list in a version 1 SQLite file. Record
 * queries split rows by duration: above zero counts as in progress, listed newest date first, and
 * zero or below counts as not started. Each Record's file path is rebuilt from the external files
 * directory plus its id, and deleteRecord removes both the row and that file. Lock and mark flags
 * share one table and differ by type, and toggling inserts or deletes a row. Recent ids are
 * upserted with a timestamp and trimmed once there are about 20.
 */
package com.garnobex.iptv.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garnobex.iptv.models.channel.Record;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordDatabase extends SQLiteOpenHelper{

    public static String RECORDS_TABLE = "RECORDS";
    public static String LOCK_TABLE = "LOCK_ITEM ";
    public static String LAST_OPEN_TABLE = "TABLE_LAST_OPEN_ITEM ";

    public static String ID_COLUMN = "ID";
    public static String NAME_COLUMN = "NAME";
    public static String DESCRIPTION_COLUMN = "DESCRIPTION";
    public static String DATE_COLUMN = "DATE";
    public static String DURATION_COLUMN = "DURATION";
    public static String IMG_COLUMN = "IMG";
    public static String STATE_COLUMN = "STATE";

    public static String ITEM_ID_COLUMN = "itemID";
    public static String ITEM_TYPE_COLUMN = "itemTYPE";
    public static String ITEM_ORDER_COLUMN = "itemORDER";

    private static String DATABASE_NAME = "DB.db";
    private Context context;
    public RecordDatabase(Context context) {
        // The version stays 1 and onUpgrade is empty, so onCreate's schema applies only when the
        // database file is first created.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indices the record queries read: 0 id, 1 name, 2
        // description, 3 date, 4 duration, 5 image, 6 state.
        db.execSQL(String.format(
                "Create Table IF NOT EXISTS %s (%s INTEGER,%s TXT,%s TXT,%s INTEGER,%s INTEGER,%s TXT,%s INTEGER)",
                RECORDS_TABLE,
                ID_COLUMN,
                NAME_COLUMN,
                DESCRIPTION_COLUMN,
                DATE_COLUMN,
                DURATION_COLUMN,
                IMG_COLUMN,
                STATE_COLUMN
        ));
        // This table has no key. Duplicates are kept out only because toggleItem checks
        // containsItem before inserting.
        db.execSQL(String.format(
                "Create Table IF NOT EXISTS %s (%s TXT,%s INTEGER)",
                LOCK_TABLE,
                ITEM_ID_COLUMN,
                ITEM_TYPE_COLUMN
        ));
        // The primary key on item id lets replace in addRecentItem overwrite an existing row for
        // that id, refreshing its order instead of adding a second row.
        db.execSQL(String.format(
                "Create Table IF NOT EXISTS %s (%s TXT PRIMARY KEY,%s INTEGER,%s INTEGER)",
                LAST_OPEN_TABLE,
                ITEM_ID_COLUMN,
                ITEM_TYPE_COLUMN,
                ITEM_ORDER_COLUMN
        ));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



    /**
     * Only String, Integer and Long values are put. Any other type leaves the values empty.
     */
    private void updateColumn(final String table, final String column, Object value, long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (value instanceof String){
            values.put(column, (String) value);
        }else if (value instanceof Integer){
            values.put(column, (Integer) value);
        }else if (value instanceof Long){
            values.put(column, (Long) value);
        }
        // Matches the row whose id equals the given one; SQLite column names are case-insensitive,
        // so this matches the ID column.
        db.update(table, values, "id = ?",new String[] { id+"" });
    }

    /**
     * Returns true when the flag is now set and false when it was just removed. The same id can
     * carry a lock and a mark at once, because the type is part of the match.
     */
    private boolean toggleItem(String id, int type) {
        SQLiteDatabase db = this.getWritableDatabase();

        if(!containsItem(id, type)){
            ContentValues cv = new ContentValues();
            cv.put(ITEM_ID_COLUMN, id);
            cv.put(ITEM_TYPE_COLUMN, type);
            db.insert(LOCK_TABLE,null,cv);
            db.close();
            return true;
        }else{
            // The id is bound as an argument, while the int type is concatenated in as a literal.
            db.delete(LOCK_TABLE,ITEM_ID_COLUMN+" = ? AND "+ITEM_TYPE_COLUMN+" = "+type,new String[] { id });
            db.close();
            return false;
        }

    }

    private String[] getItemIds(int type) {
        String selectQuery = String.format("SELECT "+ITEM_ID_COLUMN+" FROM %s where "+ITEM_TYPE_COLUMN+" = ?", LOCK_TABLE);
        String ids[] = null;
        Cursor cursor = getReadableDatabase().rawQuery(selectQuery,new String[]{type+""});

        // The array is sized to the row count, so each row fills one slot, and no rows give an
        // empty array.
        ids = new String[cursor.getCount()];

        int index = 0;

        while (cursor.moveToNext()) {
            ids[index] = cursor.getString(0);
            index++;
        }
        cursor.close();

        return ids;
    }

    private boolean containsItem(String id, int type) {
        String selectQuery = String.format("SELECT * FROM %s where "+ITEM_ID_COLUMN+" = ? AND "+ITEM_TYPE_COLUMN+" = "+type, LOCK_TABLE);
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, new String[]{id});
        int size = cursor.getCount();
        cursor.close();
        return size > 0;
    }


    /**
     * Rows with duration above zero, newest date first.
     */
    public List<Record> getInProgressRecords() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = String.format("SELECT * FROM %s where "+DURATION_COLUMN+" > 0 order by "+DATE_COLUMN+" DESC", RECORDS_TABLE);
        Cursor cursor = null;

        List<Record> records = new ArrayList<>();

        cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()){
            long id = cursor.getLong(0);
            String name = cursor.getString(1);
            String desc = cursor.getString(2);
            long duration = cursor.getLong(4);
            long date = cursor.getLong(3);
            String imgUrl = cursor.getString(5);
            int state = cursor.getInt(6);
            // The file path is derived, not stored: id 42 maps to the external files directory
            // plus "/42".
            String url = context.getExternalFilesDir(AppDirectories.FILES_DIR).getAbsolutePath()+"/"+id;
            records.add(new Record(id,name,desc,url,imgUrl,duration,date,state));
        }
        cursor.close();

        return records;
    }
    void insertRecord(Record record) {
        final SQLiteDatabase db = this.getWritableDatabase();
        String insertQuery = String.format(Locale.ENGLISH,
                "INSERT INTO %s VALUES(%d,%s,%s,%d,%d,%s)",
                RECORDS_TABLE,
                record.getId(),
                record.getName(),
                record.getDescription(),
                record.getDate(),
                record.getDuration(),
                record.getImgUrl()
        );
        // Values are put by column name, so their order here need not follow the table's column
        // order.
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID_COLUMN,record.getId());
        contentValues.put(NAME_COLUMN,record.getName());
        contentValues.put(DESCRIPTION_COLUMN,record.getDescription());
        contentValues.put(DURATION_COLUMN,record.getDuration());
        contentValues.put(DATE_COLUMN,record.getDate());
        contentValues.put(IMG_COLUMN,record.getImgUrl());
        contentValues.put(STATE_COLUMN,record.getState());
        db.insert(RECORDS_TABLE, null, contentValues);
        db.close();
    }

    public boolean toggleLock(String id){
        return toggleItem(id,LockType.LOCK);
    }

    public List<Record> getNotStartedRecords() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Duration zero or below. Together with the in-progress query, every row with a non-null
        // duration falls in exactly one of the two lists.
        String selectQuery = String.format("SELECT * FROM %s where "+DURATION_COLUMN+" <= 0", RECORDS_TABLE);
        Cursor cursor = null;

        List<Record> records = new ArrayList<>();

        cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()){
            long id = cursor.getLong(0);
            String name = cursor.getString(1);
            String desc = cursor.getString(2);
            long duration = cursor.getLong(4);
            long date = cursor.getLong(3);
            String imgUrl = cursor.getString(5);
            int state = cursor.getInt(6);
            String url = context.getExternalFilesDir(AppDirectories.FILES_DIR).getAbsolutePath()+"/"+id;
            records.add(new Record(id,name,desc,url,imgUrl,duration,date,state));
        }
        cursor.close();

        return records;
    }
    public void setRecordState(Record record) {
        // Rewrites only the state column of the row whose id matches the record's.
        updateColumn(RECORDS_TABLE,STATE_COLUMN,record.getState(),record.getId());
    }

    public boolean isLocked(String id){
        return containsItem(id,LockType.LOCK);
    }

    public void setRecordDuration(Record record) {
        // Rewrites only the duration column. Moving it above zero moves the record from the
        // not-started list to the in-progress list.
        updateColumn(RECORDS_TABLE,DURATION_COLUMN,record.getDuration(),record.getId());
    }

    public boolean isMarked(String id) {
        return containsItem(id,LockType.MARK);
    }

    public String[] getLockedItemIds() {
        return getItemIds(LockType.LOCK);
    }

    public ArrayList<String> getRecentItemIds() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Only type 0 rows, which addRecentItem always writes, ordered by timestamp with the
        // newest first.
        String selectQuery = String.format("SELECT "+ITEM_ID_COLUMN+" FROM %s where "+ITEM_TYPE_COLUMN+" = ? ORDER BY "+ITEM_ORDER_COLUMN+" DESC", LAST_OPEN_TABLE);
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"0"});
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        Log.d("COLCOUNT",ids.size()+"  ");
        return ids;
    }

    public void deleteRecord(Record record) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes the row, then the file at the same derived path. A failed file delete is not
        // reported.
        db.delete(RECORDS_TABLE,"id = ?",new String[] { record.getId()+"" });

        String url = context.getExternalFilesDir(AppDirectories.FILES_DIR).getAbsolutePath()+"/"+record.getId();

        new File(url).delete();
    }

    public boolean toggleMark(String id) {
        return toggleItem(id, LockType.MARK);
    }
    public void addRecentItem(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(ITEM_ID_COLUMN, id);
        cv.put(ITEM_TYPE_COLUMN, 0);
        // The order value is the current time in milliseconds, so later opens sort first in
        // getRecentItemIds.
        cv.put(ITEM_ORDER_COLUMN, new Date().getTime());
        db.replace(LAST_OPEN_TABLE,null,cv);

        // Counts all rows after the replace, so re-opening an existing id does not raise the
        // count.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM "+LAST_OPEN_TABLE, null);
        while (cursor.moveToNext()){
            Log.d("COLCOUNT",cursor.getString(0)+"  "+cursor.getLong(2));
        }
        int size = cursor.getCount();
        cursor.close();

        // keep the recent list short: drop the oldest entry
        if (size >= 20){
            // At most one timestamp's rows are removed per call. With 19 rows, adding a new id
            // makes 20, which meets the limit, so the oldest goes and 19 remain.
            db.delete(LAST_OPEN_TABLE,ITEM_ORDER_COLUMN+" = (select min("+ITEM_ORDER_COLUMN+") from "+LAST_OPEN_TABLE+")",null);
        }
        db.close();
    }

    /**
     * Values stored in the item type column to tell lock flags from mark flags.
     */
    public interface LockType {
        int LOCK = 0;
        int MARK = 1;
    }
}
