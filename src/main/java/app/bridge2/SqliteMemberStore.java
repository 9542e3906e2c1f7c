/*
 * Opens a per-user SQLite database and, when the file is new, creates member, image and version
 * tables. The static androidVersionCode is set before the helper opens the database, because
 * onCreate writes it into t_info and isOldVersion compares against it. The helper keeps the opened
 * database in its database field, and isOldVersion and clearFriendStatus need that open to have
 * succeeded. Constructor and onCreate exceptions are caught, so a failed open can leave helper or
 * its database null.
 */
package app.bridge2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteMemberStore {
    /**
     * This field is static, so all instances share the value passed to the most recent
     * constructor.
     */
    public static int androidVersionCode;
    public MemberDbHelper helper;

    public SqliteMemberStore(Context cx, String key, int intParam) {
        new StringBuilder().append("[SQLite_Kakao] SQLite_Kakao() inUserKey:").append(key).toString();
        try {
            androidVersionCode = intParam;
            String versionMessage = (new StringBuilder()).append("[SQLite_Kakao] SQLite_Kakao() _AndroidVersionCode - ").append(androidVersionCode).toString();
            // For example, key "abc" gives the file "abcMember.db". Version 1 is passed, so
            // onCreate runs when that file does not exist yet.
            helper = new MemberDbHelper(cx, (new StringBuilder()).append(key).append("Member.db").toString(), null, 1);
            SQLiteDatabase dbReference = helper.getWritableDatabase();
            // getWritableDatabase triggers onCreate for a new file. The returned handle is kept
            // for later queries.
            helper.database = dbReference;
        } catch (Exception ex) {
            new StringBuilder().append("[SQLite_Kakao] SQLite_Kakao() Exception - ").append(ex).toString();
        }
    }

    /**
     * This is an inner class, so each helper is tied to the SqliteMemberStore that created it.
     */
    public class MemberDbHelper extends SQLiteOpenHelper {
        public SQLiteDatabase database;

        /**
         * The cursorFactory argument is ignored, and null is always passed to the superclass.
         */
        public MemberDbHelper(Context cx, String key, SQLiteDatabase.CursorFactory cursorFactory, int intParam) {
            super(cx, key, (SQLiteDatabase.CursorFactory) null, intParam);
            database = null;
        }

        /**
         * Runs when the database file is first created. The t_info row records androidVersionCode
         * at that moment, so isOldVersion can later compare against it. An exception part way
         * through is caught, and the statements that ran before it stay in place.
         */
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL("CREATE TABLE t_member ( user_key TEXT PRIMARY KEY, profile_image_url TEXT, message_blocked INTEGER,  name TEXT, friend_nickname TEXT, is_app_member INTEGER, friend_status INTEGER, invite_date INTEGER, supported_device INTEGER)");
                db.execSQL("CREATE TABLE t_image (key TEXT PRIMARY KEY, cover_image_url TEXT, image BLOB, register_date DATETIME)");
                db.execSQL("CREATE TABLE t_info (version INTEGER)");
                db.execSQL("CREATE INDEX `fx_is_app_member_index` ON t_member (`is_app_member` ASC)");
                db.execSQL("CREATE INDEX `fx_status_index` ON t_member (`friend_status` ASC)");
                db.execSQL("CREATE INDEX `fx_invite_date_index` ON t_member (`invite_date` ASC)");
                db.execSQL("CREATE INDEX `fx_image_url_index` ON t_image (`cover_image_url` ASC)");
                db.execSQL("CREATE INDEX `fx_image_register_date` ON t_image (`register_date` ASC)");
                ContentValues contentValues = new ContentValues();
                contentValues.put("version", Integer.valueOf(androidVersionCode));
                db.insert("t_info", null, contentValues);
            } catch (Exception ex) {
                new StringBuilder().append("[SqlHelper_Member] onCreate() Exception - ").append(ex).toString();
            }
        }

        /**
         * Builds a message but changes no tables, so an upgrade leaves the schema as it is.
         */
        public void onUpgrade(SQLiteDatabase db, int intParamOne, int intParamTwo) {
            String upgradeMessage = (new StringBuilder()).append("[SqlHelper_Member] onUpgrade - oldVersion:").append(intParamOne).append(",newVersion:").append(intParamTwo).toString();
        }



        /**
         * Returns true only when t_info has a row whose version is lower than the current
         * androidVersionCode. For example, stored 5 with current 7 gives true, and stored 7 with
         * current 7 gives false. An empty table, a null database or any query error gives false.
         */
        public boolean isOldVersion() {
            Cursor dbReference = null;
            boolean ret = false;
            try {
                dbReference = this.database.rawQuery("SELECT version FROM t_info", null);
                if (dbReference.getCount() != 0 && dbReference.moveToFirst()) {
                    String str = (new StringBuilder()).append(
                            "[SqlHelper_Member] IsOldVersion() SQLite_Kakao._AndroidVersionCode:")
                            .append(androidVersionCode).append(",cursor.getInt(0):").append(dbReference.getInt(0))
                            .toString();
                    if (androidVersionCode > dbReference.getInt(0)) {
                        ret = true;
                    }
                }
            } catch (Exception ex) {
                String errorMessage = (new StringBuilder()).append("[SqlHelper_Member] IsOldVersion() Exception - ").append(ex)
                        .toString();
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (dbReference != null) {
                    dbReference.close();
                }

            }

            return ret;
        }

        /** Opens the database for writing and keeps it in database. */
        public void open() {
            database = getWritableDatabase();
        }

        /**
         * An empty where clause adds no filter, so every row of t_member gets friend_status 0.
         * This needs database to be set by the constructor or by open.
         */
        public void clearFriendStatus() {
            ContentValues values = new ContentValues();
            values.put("friend_status", Integer.valueOf(0));
            this.database.update("t_member", values, "", null);
        }
    }
}
