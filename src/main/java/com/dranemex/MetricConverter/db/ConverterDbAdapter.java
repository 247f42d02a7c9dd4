/*
 * Keeps a history of conversions in a local SQLite table. open creates the helper and a writable
 * database, which the record, fetch and delete methods then use through the shared mDb field, and
 * close releases the helper; calling any of them before open leaves mDb or mDbHelper null. Each
 * row stores both the localized names and the ids of the type and units, together with the
 * quantity and the answer.
 */
package com.dranemex.MetricConverter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranemex.MetricConverter.calculator.ConversionItem;
import com.dranemex.MetricConverter.calculator.ConversionResult;

import timber.log.Timber;

public class ConverterDbAdapter
{
    private final Context mCtx;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    public ConverterDbAdapter(Context ctx)
    {
        this.mCtx = ctx;
    }

    /**
     * Private class for managing creation and upgrades of the database
     */
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            // Schema version 2; raising this number makes onUpgrade run on existing installs.
            super(context, "ConverterDB", null, 2);
        }

        @Override
        public void onCreate(
            SQLiteDatabase db)
        {
            db.execSQL("CREATE TABLE RecentConversions (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "TypeName TEXT NOT NULL, "
                + "TypeID INTEGER NOT NULL, "
                + "FromItemName TEXT NOT NULL, "
                + "FromItemID INTEGER NOT NULL, "
                + "ToItemName TEXT not null, "
                + "ToItemID INTEGER NOT NULL, "
                + "Quantity REAL NOT NULL, "
                + "AnswerDouble REAL NOT NULL);");
        }

        @Override
        public void onUpgrade(
            SQLiteDatabase db,
            int oldVersion,
            int newVersion)
        {
            Timber.w("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            // Upgrades do not migrate: the table is dropped and recreated empty, so all recorded
            // history is lost.
            db.execSQL("DROP TABLE IF EXISTS RecentConversions");
            onCreate(db);
        }

    }

    /**
     * Close the database
     */
    public void close()
    {
        mDbHelper.close();
    }

    public boolean deleteAllConversions()
    {
        // delete returns the number of rows removed, so this is false when the table was already
        // empty.
        return this.mDb.delete("RecentConversions", null, null) > 0;
    }

    public Cursor fetchAllConversions()
    {
        // Rows come back newest first, since AUTOINCREMENT gives each insert a larger _id than any
        // earlier one.
        return this.mDb.query(
            "RecentConversions",
            new String[]
                {
                    "_id",
                    "TypeName",
                    "TypeID",
                    "FromItemID",
                    "FromItemName",
                    "ToItemName",
                    "ToItemID",
                    "Quantity",
                    "AnswerDouble"
                },
            null,
            null,
            null,
            null,
            "_id DESC");
    }

    /**
     * Open the database. If it cannot be opened, try to create a new instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     *
     * @return this (self reference, allowing this to be chained in an initialization call)
     */
    public ConverterDbAdapter open()
    {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public long recordConversion(ConversionResult result)
    {
        ConversionItem request = result.getRequest();

        ContentValues ct = new ContentValues();
        // Names are resolved in the current locale at record time, so stored names keep that
        // language even if the device language later changes; the ids stay stable.
        ct.put("TypeName", request.getUnitType().getName(this.mCtx));
        ct.put("TypeID", request.getUnitType().getId());
        ct.put("FromItemName", request.getFromUnit().getName(this.mCtx));
        ct.put("FromItemID", request.getFromUnit().getId());
        ct.put("ToItemName", request.getToUnit().getName(this.mCtx));
        ct.put("ToItemID", request.getToUnit().getId());
        ct.put("Quantity", request.getQuantityString());
        ct.put("AnswerDouble", result.getAnswerDouble());

        // Returns the new row's _id, or -1 if the insert fails.
        return this.mDb.insert("RecentConversions", null, ct);
    }
}
