/*
 * Copies prayers.db from the app's assets to its database path when no file is there yet, opens it
 * read-only, and reads the prayers table into CategoryModel objects in id order. openDataBase must
 * run before getDetails, since db stays null until then. A file that already exists is opened as
 * it is and is not copied again.
 */
package com.ek.nakhish.fasting_prayers.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the entries from the database that ships in assets; the file is copied to the app's
 * database path the first time it is opened.
 */
public class SqlLiteDbHelper {

    private static final String DATABASE_NAME = "prayers.db";

    private final Context context;
    private SQLiteDatabase db;

    public SqlLiteDbHelper(Context context) {
        this.context = context;
    }

    public void openDataBase() {
        File file = context.getDatabasePath(DATABASE_NAME);
        if (!file.exists()) {
            copyDataBase(file);
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private void copyDataBase(File file) {
        // On a first run the databases folder may not exist yet, and FileOutputStream cannot
        // create the file without it.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read() returns -1 at the end of the asset, which ends the loop; each pass writes
            // only the bytes just read.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot copy " + DATABASE_NAME, e);
        }
    }

    public ArrayList<CategoryModel> getDetails() {
        ArrayList<CategoryModel> list = new ArrayList<>();
        // The selected columns fill indexes 0, 1 and 2, read in that order below; the cursor
        // closes when the block ends, and an empty table yields an empty list.
        try (Cursor cursor = db.rawQuery("SELECT id, title, description FROM prayers ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                list.add(new CategoryModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }
}
