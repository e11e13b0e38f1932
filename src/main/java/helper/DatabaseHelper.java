/*
 * Opens tts.db at schema version 1 and creates the two game tables on first use. ID is a plain
 * INTEGER column, not a key, so the schema itself does not prevent two rows for one level.
 */
package helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * history_table keeps an unsolved level's grids (as JSON) and help counts; game_table keeps a
 * solved level's score (NILAI).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "tts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history_table (ID INTEGER, PUZZLEARRAY TEXT, HELPINT TEXT, HELPINT_USED TEXT, PUZZLEARRAYRIGHT TEXT)");
        db.execSQL("CREATE TABLE game_table (ID INTEGER, NILAI INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history_table");
        db.execSQL("DROP TABLE IF EXISTS game_table");
        onCreate(db);
    }

    /**
     * Deletes every history row with that ID through the writable database. Closing is left to the
     * caller.
     */
    public void deleteHistory(String id) {
        getWritableDatabase().delete("history_table", "ID = ?", new String[]{id});
    }
}
