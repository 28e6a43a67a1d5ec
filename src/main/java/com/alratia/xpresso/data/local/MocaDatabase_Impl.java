/*
 * Builds the concrete Room database for nine tables. It supplies the DAO, the SQLite open helper,
 * the invalidation tracker and a wipe of all rows, while its inner delegate creates, drops and
 * validates the schema. The helper from createOpenHelper wraps a RoomOpenHelper whose delegate is
 * OpenHelperDelegate. Opening the file therefore creates, migrates or checks the tables through
 * that delegate, and then runs onOpen, which stores the open database and starts invalidation
 * tracking. The nine table names appear in createAllTables, dropAllTables, clearAllTables, the
 * tracker and onValidateSchema, so every one of these lists must change together.
 */
package com.alratia.xpresso.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Implements the abstract DAO getter of MocaDatabase and the RoomDatabase hooks. Its inner
 * delegate shares the enclosing instance's mCallbacks list and mDatabase field.
 */
public final class MocaDatabase_Impl extends MocaDatabase {
    /**
     * Volatile so that a DAO written inside the lock in getMocaDao is seen fully built by threads
     * that read it on the lock-free fast path.
     */
    private volatile MocaDao _mocaDao;

    /**
     * Returns one shared MocaDao_Impl per database instance, created on first use by
     * double-checked locking. The unlocked read handles the common case, and the second check
     * inside the lock stops two threads that both saw null from each building their own DAO.
     */
    @Override // com.alratia.xpresso.data.local.MocaDatabase
    public MocaDao getMocaDao() {
        MocaDao mocaDao;
        if (this._mocaDao != null) {
            return this._mocaDao;
        }
        synchronized (this) {
            if (this._mocaDao == null) {
                this._mocaDao = new MocaDao_Impl(this);
            }
            // Read into a local while the lock is still held, so the value returned is the one set
            // or confirmed under the lock.
            mocaDao = this._mocaDao;
        }
        return mocaDao;
    }

    /**
     * Builds the SQLite open helper that Room uses for its connections. The RoomOpenHelper is
     * installed as the SQLite callback, so create, upgrade and open events on the file reach
     * OpenHelperDelegate.
     */
    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 13 given to the delegate is the schema version it reports. The first string is the
        // same one createAllTables writes into room_master_table; RoomOpenHelper compares the
        // stored value with it when an existing file is opened.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new OpenHelperDelegate(13),
                "0250a7ce9c26a48f89f43476e0b174d2", "ad601fa9592e77fdb92d034aaa795e45");
        Context context = configuration.context;
        // Throws at once if the configuration carries no context, before any helper is built.
        Intrinsics.checkNotNullParameter(context, "context");
        String databaseName = configuration.name;
        // The name comes straight from the configuration; a null name gives an in-memory database
        // with SupportSQLiteOpenHelper.
        SupportSQLiteOpenHelper.Configuration sqliteOpenHelperArgs = SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseName).callback(helper).build();
        // The factory from the configuration picks the concrete SQLite implementation, so this
        // method only describes what to open, not how.
        return configuration.sqliteOpenHelperFactory.create(sqliteOpenHelperArgs);
    }

    /**
     * Lists the nine tables whose writes Room watches, so observers of queries on them can be told
     * about changes.
     */
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps add no extra table mappings, so each change is reported only under
        // the table's own name listed below.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "test_entity", "parent_test_entity", "test_history_entity", "current_admin_entity", "app_track_entity", "question_set_entity", "question_set_version_entity", "language_set_version_entity", "language_response_entity");
    }

    /**
     * Deletes every row of all nine tables in one transaction and then compacts the file; the
     * tables and their schema remain.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails when called on the main thread, since the deletes, checkpoint and VACUUM block on
        // disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase longClickListenerWritableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Running all deletes in one transaction makes the wipe all-or-nothing. If any DELETE
            // throws, setTransactionSuccessful is never reached and endTransaction rolls the
            // earlier deletes back.
            super.beginTransaction();
            longClickListenerWritableDatabase.execSQL("DELETE FROM `test_entity`");
            longClickListenerWritableDatabase.execSQL("DELETE FROM `parent_test_entity`");
            longClickListenerWritableDatabase.execSQL("DELETE FROM `test_history_entity`");
            longClickListenerWritableDatabase.execSQL("DELETE FROM `current_admin_entity`");
            longClickListenerWritableDatabase.execSQL("DELETE FROM `app_track_entity`");
            longClickListenerWritableDatabase.execSQL("DELETE FROM `question_set_entity`");
            longClickListenerWritableDatabase.execSQL("DELETE FROM `question_set_version_entity`");
            longClickListenerWritableDatabase.execSQL("DELETE FROM `language_set_version_entity`");
            longClickListenerWritableDatabase.execSQL("DELETE FROM `language_response_entity`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction begun above is always
            // closed before the checkpoint.
            super.endTransaction();
            // A full checkpoint moves write-ahead-log pages into the main file before VACUUM. The
            // returned cursor is closed at once because only the side effect is wanted.
            longClickListenerWritableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When this call is nested in an outer
            // transaction that endTransaction did not end, compaction is skipped and only the
            // deletes and checkpoint take effect.
            if (!longClickListenerWritableDatabase.inTransaction()) {
                longClickListenerWritableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells Room which type converters MocaDao_Impl needs, keyed by the DAO interface, so
     * converters missing from the builder can be detected when the database is built.
     */
    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(MocaDao.class, MocaDao_Impl.getRequiredConverters());
        return map;
    }

    /**
     * No auto-migration specs are needed, so Room has nothing to look up before calling
     * getAutoMigrations.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Returns an empty list and ignores the supplied spec map. A version change therefore relies
     * on migrations or fallback options set when the database is built.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Non-static inner class so that each callback can reach the enclosing database's mCallbacks
     * and mDatabase. RoomOpenHelper calls its methods at create, upgrade, open and validation
     * time.
     */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Creates each table with IF NOT EXISTS, so running it over a partly built file adds only
         * the missing tables and leaves existing ones untouched.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void createAllTables(SupportSQLiteDatabase db) {
            // Column types, nullability and the key here must match the test_entity description in
            // onValidateSchema. For example, questions has no NOT NULL here and notNull false
            // there; changing one without the other makes validation fail for this table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `test_entity` (`testDate` TEXT NOT NULL, `testId` INTEGER NOT NULL, `questions` TEXT, `isTotal` INTEGER NOT NULL, `predection` REAL NOT NULL, `meanOfMemory` REAL NOT NULL, `meanOfConcentration` REAL NOT NULL, `meanOfTime` REAL NOT NULL, `isTestComplete` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            // testEntity is the only column of this table without NOT NULL, and onValidateSchema
            // records it as nullable to match.
            db.execSQL("CREATE TABLE IF NOT EXISTS `parent_test_entity` (`testEntity` TEXT, `user_id` TEXT NOT NULL, `patientId` TEXT NOT NULL, `testId` INTEGER NOT NULL, `isShowResult` INTEGER NOT NULL, `sex` TEXT NOT NULL, `education` TEXT NOT NULL, `age` TEXT NOT NULL, `language` TEXT NOT NULL, `device` TEXT NOT NULL, `applicationVersion` TEXT NOT NULL, `isAbort` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            // Unlike the other tables, testId is the primary key here and has no AUTOINCREMENT, so
            // rows are keyed by the caller's value. onValidateSchema marks testId, not id, at key
            // position 1.
            db.execSQL("CREATE TABLE IF NOT EXISTS `test_history_entity` (`testId` INTEGER NOT NULL, `testData` TEXT NOT NULL, `accuracyScoreValue` INTEGER NOT NULL, `accuracyScore` INTEGER NOT NULL, `speedScoreValue` INTEGER NOT NULL, `speedScore` INTEGER NOT NULL, `totalPerformance` INTEGER NOT NULL, `timeTakenTotal` INTEGER NOT NULL, `nickName` TEXT NOT NULL, PRIMARY KEY(`testId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `current_admin_entity` (`token` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userEmail` TEXT NOT NULL, `userPassword` TEXT NOT NULL, `mocaFileNumber` TEXT NOT NULL, `ivKey` TEXT NOT NULL, `secretKey` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `age` TEXT NOT NULL, `education` TEXT NOT NULL, `sex` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `isRemember` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `app_track_entity` (`email` TEXT NOT NULL, `type` INTEGER, `screenName` TEXT NOT NULL, `apiName` TEXT NOT NULL, `errorCode` INTEGER NOT NULL, `errorDesc` TEXT NOT NULL, `action` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `deviceOs` TEXT NOT NULL, `deviceDateTime` TEXT NOT NULL, `model` TEXT NOT NULL, `Manufacture` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `question_set_entity` (`questionSetData` TEXT NOT NULL, `questionSetVersion` TEXT NOT NULL, `questionSetLanguage` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `question_set_version_entity` (`fileVersion` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `questionSetVersion` TEXT NOT NULL, `audioZipPath` TEXT NOT NULL, `questionData` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `language_set_version_entity` (`fileVersion` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `langaugeCode` TEXT NOT NULL, `langaugeData` TEXT NOT NULL, `languageName` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `language_response_entity` (`langaugeData` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            // Creates Room's bookkeeping table and writes the same identity string passed to
            // RoomOpenHelper in createOpenHelper. INSERT OR REPLACE keeps a single row under the
            // fixed id, so repeated runs overwrite that row rather than add rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0250a7ce9c26a48f89f43476e0b174d2')");
        }

        /**
         * Drops all nine tables, then tells each registered callback about the destructive
         * migration. room_master_table is not among the dropped tables, and a later
         * createAllTables replaces its single row.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `test_entity`");
            db.execSQL("DROP TABLE IF EXISTS `parent_test_entity`");
            db.execSQL("DROP TABLE IF EXISTS `test_history_entity`");
            db.execSQL("DROP TABLE IF EXISTS `current_admin_entity`");
            db.execSQL("DROP TABLE IF EXISTS `app_track_entity`");
            db.execSQL("DROP TABLE IF EXISTS `question_set_entity`");
            db.execSQL("DROP TABLE IF EXISTS `question_set_version_entity`");
            db.execSQL("DROP TABLE IF EXISTS `language_set_version_entity`");
            db.execSQL("DROP TABLE IF EXISTS `language_response_entity`");
            // A null list means no callbacks were registered. The size is read once, and callbacks
            // run in registration order.
            if (MocaDatabase_Impl.this.mCallbacks != null) {
                int size = MocaDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) MocaDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                }
            }
        }

        /**
         * Only forwards the first-creation event to registered callbacks; the tables themselves
         * are made in createAllTables.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onCreate(SupportSQLiteDatabase db) {
            if (MocaDatabase_Impl.this.mCallbacks != null) {
                int size = MocaDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) MocaDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                }
            }
        }

        /**
         * Order matters here: mDatabase is stored before the invalidation tracker is initialised
         * and before callbacks run, so both can already use the open database through the
         * enclosing instance.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase db) {
            MocaDatabase_Impl.this.mDatabase = db;
            MocaDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (MocaDatabase_Impl.this.mCallbacks != null) {
                int size = MocaDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) MocaDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                }
            }
        }

        /**
         * Removes any FTS sync triggers before the migration steps run.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * Nothing is needed after a migration.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        /**
         * Compares each table's expected shape with what TableInfo.read finds in the open
         * database, in the same order as createAllTables. It returns at the first mismatch with
         * the table and entity class names, so later tables are not checked; the result is valid
         * only when all nine match.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The initial capacity equals the column count, 10 here. The later maps do the same,
            // for example 16 for current_admin_entity and 2 for language_response_entity.
            HashMap map = new HashMap(10);
            // The arguments are the column name, the declared type, whether the column is NOT
            // NULL, its primary-key position (0 when not in the key) and its default value. The
            // default is null throughout because the CREATE statements declare no DEFAULT.
            map.put("testDate", new TableInfo.Column("testDate", "TEXT", true, 0, null, 1));
            map.put("testId", new TableInfo.Column("testId", "INTEGER", true, 0, null, 1));
            map.put("questions", new TableInfo.Column("questions", "TEXT", false, 0, null, 1));
            map.put("isTotal", new TableInfo.Column("isTotal", "INTEGER", true, 0, null, 1));
            map.put("predection", new TableInfo.Column("predection", "REAL", true, 0, null, 1));
            map.put("meanOfMemory", new TableInfo.Column("meanOfMemory", "REAL", true, 0, null, 1));
            map.put("meanOfConcentration", new TableInfo.Column("meanOfConcentration", "REAL", true, 0, null, 1));
            map.put("meanOfTime", new TableInfo.Column("meanOfTime", "REAL", true, 0, null, 1));
            map.put("isTestComplete", new TableInfo.Column("isTestComplete", "INTEGER", true, 0, null, 1));
            // id is the single key column at position 1. It is recorded as nullable because the
            // CREATE statement gives INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
            map.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            // The two empty sets state that the table is expected to have no foreign keys and no
            // indices.
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            TableInfo tableInfo = new TableInfo("test_entity", map, hashSet, hashSet2);
            // Reads the table's live columns, foreign keys and indices from the open database for
            // comparison.
            TableInfo tableInfoRead = TableInfo.read(db, "test_entity");
            if (!tableInfo.equals(tableInfoRead)) {
                // The message names the table with its entity class and prints both descriptions,
                // so the differing column can be found.
                return new RoomOpenHelper.ValidationResult(false, "test_entity(com.alratia.xpresso.data.entity.TestEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
            HashMap map2 = new HashMap(13);
            map2.put("testEntity", new TableInfo.Column("testEntity", "TEXT", false, 0, null, 1));
            map2.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
            map2.put("patientId", new TableInfo.Column("patientId", "TEXT", true, 0, null, 1));
            map2.put("testId", new TableInfo.Column("testId", "INTEGER", true, 0, null, 1));
            map2.put("isShowResult", new TableInfo.Column("isShowResult", "INTEGER", true, 0, null, 1));
            map2.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, 1));
            map2.put("education", new TableInfo.Column("education", "TEXT", true, 0, null, 1));
            map2.put("age", new TableInfo.Column("age", "TEXT", true, 0, null, 1));
            map2.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
            map2.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, 1));
            map2.put("applicationVersion", new TableInfo.Column("applicationVersion", "TEXT", true, 0, null, 1));
            map2.put("isAbort", new TableInfo.Column("isAbort", "INTEGER", true, 0, null, 1));
            map2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(0);
            TableInfo tableInfo2 = new TableInfo("parent_test_entity", map2, hashSet3, hashSet4);
            TableInfo tableInfoRead2 = TableInfo.read(db, "parent_test_entity");
            if (!tableInfo2.equals(tableInfoRead2)) {
                return new RoomOpenHelper.ValidationResult(false, "parent_test_entity(com.alratia.xpresso.data.entity.ParentTestEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
            }
            HashMap map3 = new HashMap(9);
            // testId carries NOT NULL and key position 1, matching PRIMARY KEY(`testId`) in
            // createAllTables.
            map3.put("testId", new TableInfo.Column("testId", "INTEGER", true, 1, null, 1));
            map3.put("testData", new TableInfo.Column("testData", "TEXT", true, 0, null, 1));
            map3.put("accuracyScoreValue", new TableInfo.Column("accuracyScoreValue", "INTEGER", true, 0, null, 1));
            map3.put("accuracyScore", new TableInfo.Column("accuracyScore", "INTEGER", true, 0, null, 1));
            map3.put("speedScoreValue", new TableInfo.Column("speedScoreValue", "INTEGER", true, 0, null, 1));
            map3.put("speedScore", new TableInfo.Column("speedScore", "INTEGER", true, 0, null, 1));
            map3.put("totalPerformance", new TableInfo.Column("totalPerformance", "INTEGER", true, 0, null, 1));
            map3.put("timeTakenTotal", new TableInfo.Column("timeTakenTotal", "INTEGER", true, 0, null, 1));
            map3.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, 1));
            HashSet hashSet5 = new HashSet(0);
            HashSet hashSet6 = new HashSet(0);
            TableInfo tableInfo3 = new TableInfo("test_history_entity", map3, hashSet5, hashSet6);
            TableInfo tableInfoRead3 = TableInfo.read(db, "test_history_entity");
            if (!tableInfo3.equals(tableInfoRead3)) {
                return new RoomOpenHelper.ValidationResult(false, "test_history_entity(com.alratia.xpresso.data.entity.TestHistoryEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
            }
            // Every one of these sixteen columns except id has NOT NULL in createAllTables, so
            // each is recorded with notNull true.
            HashMap map4 = new HashMap(16);
            map4.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
            map4.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
            map4.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, null, 1));
            map4.put("userPassword", new TableInfo.Column("userPassword", "TEXT", true, 0, null, 1));
            map4.put("mocaFileNumber", new TableInfo.Column("mocaFileNumber", "TEXT", true, 0, null, 1));
            map4.put("ivKey", new TableInfo.Column("ivKey", "TEXT", true, 0, null, 1));
            map4.put("secretKey", new TableInfo.Column("secretKey", "TEXT", true, 0, null, 1));
            map4.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
            map4.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
            map4.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
            map4.put("age", new TableInfo.Column("age", "TEXT", true, 0, null, 1));
            map4.put("education", new TableInfo.Column("education", "TEXT", true, 0, null, 1));
            map4.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, 1));
            map4.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1));
            map4.put("isRemember", new TableInfo.Column("isRemember", "INTEGER", true, 0, null, 1));
            map4.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            HashSet hashSet7 = new HashSet(0);
            HashSet hashSet8 = new HashSet(0);
            TableInfo tableInfo4 = new TableInfo("current_admin_entity", map4, hashSet7, hashSet8);
            TableInfo tableInfoRead4 = TableInfo.read(db, "current_admin_entity");
            if (!tableInfo4.equals(tableInfoRead4)) {
                return new RoomOpenHelper.ValidationResult(false, "current_admin_entity(com.alratia.xpresso.data.entity.CurrentAdminEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
            }
            HashMap map5 = new HashMap(13);
            map5.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
            // type is the only column of app_track_entity without NOT NULL, so its notNull flag is
            // false to match the CREATE statement.
            map5.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
            map5.put("screenName", new TableInfo.Column("screenName", "TEXT", true, 0, null, 1));
            map5.put("apiName", new TableInfo.Column("apiName", "TEXT", true, 0, null, 1));
            map5.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, 1));
            map5.put("errorDesc", new TableInfo.Column("errorDesc", "TEXT", true, 0, null, 1));
            map5.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
            map5.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, 1));
            map5.put("deviceOs", new TableInfo.Column("deviceOs", "TEXT", true, 0, null, 1));
            map5.put("deviceDateTime", new TableInfo.Column("deviceDateTime", "TEXT", true, 0, null, 1));
            map5.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
            map5.put("Manufacture", new TableInfo.Column("Manufacture", "TEXT", true, 0, null, 1));
            map5.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            HashSet hashSet9 = new HashSet(0);
            HashSet hashSet10 = new HashSet(0);
            TableInfo tableInfo5 = new TableInfo("app_track_entity", map5, hashSet9, hashSet10);
            TableInfo tableInfoRead5 = TableInfo.read(db, "app_track_entity");
            if (!tableInfo5.equals(tableInfoRead5)) {
                return new RoomOpenHelper.ValidationResult(false, "app_track_entity(com.alratia.xpresso.data.entity.AppTrackEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
            }
            HashMap map6 = new HashMap(4);
            map6.put("questionSetData", new TableInfo.Column("questionSetData", "TEXT", true, 0, null, 1));
            map6.put("questionSetVersion", new TableInfo.Column("questionSetVersion", "TEXT", true, 0, null, 1));
            map6.put("questionSetLanguage", new TableInfo.Column("questionSetLanguage", "TEXT", true, 0, null, 1));
            map6.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            HashSet hashSet11 = new HashSet(0);
            HashSet hashSet12 = new HashSet(0);
            TableInfo tableInfo6 = new TableInfo("question_set_entity", map6, hashSet11, hashSet12);
            TableInfo tableInfoRead6 = TableInfo.read(db, "question_set_entity");
            if (!tableInfo6.equals(tableInfoRead6)) {
                return new RoomOpenHelper.ValidationResult(false, "question_set_entity(com.alratia.xpresso.data.entity.QuestionSetEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
            }
            HashMap map7 = new HashMap(7);
            map7.put("fileVersion", new TableInfo.Column("fileVersion", "INTEGER", true, 0, null, 1));
            map7.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
            map7.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 0, null, 1));
            map7.put("questionSetVersion", new TableInfo.Column("questionSetVersion", "TEXT", true, 0, null, 1));
            map7.put("audioZipPath", new TableInfo.Column("audioZipPath", "TEXT", true, 0, null, 1));
            map7.put("questionData", new TableInfo.Column("questionData", "TEXT", true, 0, null, 1));
            map7.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            HashSet hashSet13 = new HashSet(0);
            HashSet hashSet14 = new HashSet(0);
            TableInfo tableInfo7 = new TableInfo("question_set_version_entity", map7, hashSet13, hashSet14);
            TableInfo tableInfoRead7 = TableInfo.read(db, "question_set_version_entity");
            if (!tableInfo7.equals(tableInfoRead7)) {
                return new RoomOpenHelper.ValidationResult(false, "question_set_version_entity(com.alratia.xpresso.data.entity.QuestionSetVersionEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
            }
            HashMap map8 = new HashMap(6);
            map8.put("fileVersion", new TableInfo.Column("fileVersion", "INTEGER", true, 0, null, 1));
            map8.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
            // langaugeCode and langaugeData must be spelled exactly as in createAllTables, since
            // columns are matched by name.
            map8.put("langaugeCode", new TableInfo.Column("langaugeCode", "TEXT", true, 0, null, 1));
            map8.put("langaugeData", new TableInfo.Column("langaugeData", "TEXT", true, 0, null, 1));
            map8.put("languageName", new TableInfo.Column("languageName", "TEXT", true, 0, null, 1));
            map8.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            HashSet hashSet15 = new HashSet(0);
            HashSet hashSet16 = new HashSet(0);
            TableInfo tableInfo8 = new TableInfo("language_set_version_entity", map8, hashSet15, hashSet16);
            TableInfo tableInfoRead8 = TableInfo.read(db, "language_set_version_entity");
            if (!tableInfo8.equals(tableInfoRead8)) {
                return new RoomOpenHelper.ValidationResult(false, "language_set_version_entity(com.alratia.xpresso.data.entity.LanguageSetVersionEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
            }
            HashMap map9 = new HashMap(2);
            map9.put("langaugeData", new TableInfo.Column("langaugeData", "TEXT", true, 0, null, 1));
            map9.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            HashSet hashSet17 = new HashSet(0);
            HashSet hashSet18 = new HashSet(0);
            TableInfo tableInfo9 = new TableInfo("language_response_entity", map9, hashSet17, hashSet18);
            TableInfo tableInfoRead9 = TableInfo.read(db, "language_response_entity");
            if (!tableInfo9.equals(tableInfoRead9)) {
                return new RoomOpenHelper.ValidationResult(false, "language_response_entity(com.alratia.xpresso.data.entity.LanguageResponseEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
            }
            // Reached only when all nine tables matched; a successful result carries a null
            // message.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
