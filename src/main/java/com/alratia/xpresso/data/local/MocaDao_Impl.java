/*
 * Carries each MocaDao call to SQLite through the RoomDatabase given to the constructor. Every
 * insert, update and delete runs in its own transaction. Each one-shot read resumes with a list,
 * or with one entity or null. Three reads return LiveData that runs the query again when its table
 * changes. Entities become statement arguments by position, with booleans as 0 and 1 and nested
 * lists as strings through a single MocaConverters instance; the private row converters at the end
 * rebuild entities from cursor rows. Each suspending method returns what CoroutinesRoom.execute
 * returns: either the result or the suspension marker for the caller's continuation.
 */
package com.alratia.xpresso.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.alratia.xpresso.data.entity.AppTrackEntity;
import com.alratia.xpresso.data.entity.CurrentAdminEntity;
import com.alratia.xpresso.data.entity.LanguageResponseEntity;
import com.alratia.xpresso.data.entity.LanguageSetVersionEntity;
import com.alratia.xpresso.data.entity.ParentTestEntity;
import com.alratia.xpresso.data.entity.QuestionEntity;
import com.alratia.xpresso.data.entity.QuestionSetEntity;
import com.alratia.xpresso.data.entity.QuestionSetVersionEntity;
import com.alratia.xpresso.data.entity.TestEntity;
import com.alratia.xpresso.data.entity.TestHistoryEntity;
import converters.MocaConverters;
import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The MocaDao implementation, written as Room 2.6 generates it: entity adapters for the inserts and
 * updates, shared statements for the deletes, and queries run through CoroutinesRoom or LiveData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MocaDao_Impl implements MocaDao {
  // The database that every adapter, shared statement, transaction and query in this class works
  // against. The constructor hands this same instance to each adapter and statement.
  private final RoomDatabase __db;

  // One insertion adapter per entity type that has an insert method. Each adapter holds its INSERT
  // text and the routine that binds an entity into it, and is reused for every call.
  private final EntityInsertionAdapter<TestEntity> __insertionAdapterOfTestEntity;

  private final EntityInsertionAdapter<ParentTestEntity> __insertionAdapterOfParentTestEntity;

  private final EntityInsertionAdapter<TestHistoryEntity> __insertionAdapterOfTestHistoryEntity;

  private final EntityInsertionAdapter<CurrentAdminEntity> __insertionAdapterOfCurrentAdminEntity;

  private final EntityInsertionAdapter<QuestionSetVersionEntity> __insertionAdapterOfQuestionSetVersionEntity;

  private final EntityInsertionAdapter<QuestionSetEntity> __insertionAdapterOfQuestionSetEntity;

  private final EntityInsertionAdapter<AppTrackEntity> __insertionAdapterOfAppTrackEntity;

  private final EntityInsertionAdapter<LanguageSetVersionEntity> __insertionAdapterOfLanguageSetVersionEntity;

  private final EntityInsertionAdapter<LanguageResponseEntity> __insertionAdapterOfLanguageResponseEntity;

  // A single converter instance serves the TestEntity and ParentTestEntity adapters and their row
  // converters. It turns the nested entity lists into one column string and back again.
  private final MocaConverters __mocaConverters = new MocaConverters();

  // Only ParentTestEntity, QuestionSetVersionEntity and LanguageSetVersionEntity have update
  // adapters, and each matches its row by the id column.
  private final EntityDeletionOrUpdateAdapter<ParentTestEntity> __updateAdapterOfParentTestEntity;

  private final EntityDeletionOrUpdateAdapter<QuestionSetVersionEntity> __updateAdapterOfQuestionSetVersionEntity;

  private final EntityDeletionOrUpdateAdapter<LanguageSetVersionEntity> __updateAdapterOfLanguageSetVersionEntity;

  // Fixed DELETE statements that are lent out through acquire and handed back through release. The
  // by-id statements each take the row id as their only argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllParentTest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryTests;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAdmin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLanguageResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppTrackById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteParentTestById;

  // Creates all adapters and statements up front. Each one only supplies its SQL through
  // createQuery, which the Room base class calls when it needs the statement.
  public MocaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestEntity = new EntityInsertionAdapter<TestEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE: when the new row clashes with a primary key or unique value already
        // stored, SQLite deletes the old row and writes this one. Inserting a TestEntity that
        // carries a stored id therefore overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `test_entity` (`testDate`,`testId`,`questions`,`isTotal`,`predection`,`meanOfMemory`,`meanOfConcentration`,`meanOfTime`,`isTestComplete`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TestEntity entity) {
        // Arguments are bound by 1-based position, following the column list above. A column added
        // to the query needs its bind at the matching position here.
        statement.bindString(1, entity.getTestDate());
        statement.bindLong(2, entity.getTestId());
        // The question list is stored as one string made by MocaConverters. When the converter
        // yields null, the column is written as NULL instead of going through bindString.
        final String _tmpQuestions = __mocaConverters.fromQuestionEntityList(entity.getQuestions());
        if (_tmpQuestions == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpQuestions);
        }
        // The flag is stored as an integer, with true as 1 and false as 0. The row converter reads
        // any non-zero value back as true.
        final int _tmpIsTotal = entity.isTotal() ? 1 : 0;
        statement.bindLong(4, _tmpIsTotal);
        // The prediction and the three means are bound as doubles, so a value such as 0.75 is
        // stored without rounding.
        statement.bindDouble(5, entity.getPredection());
        statement.bindDouble(6, entity.getMeanOfMemory());
        statement.bindDouble(7, entity.getMeanOfConcentration());
        statement.bindDouble(8, entity.getMeanOfTime());
        final int _tmpIsTestComplete = entity.isTestComplete() ? 1 : 0;
        statement.bindLong(9, _tmpIsTestComplete);
        // A null id is bound as NULL. A numeric id, such as 12, is bound as 12, so a loaded entity
        // written again keeps its id.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    // Writes a ParentTestEntity with its thirteen columns. The child tests travel inside this row
    // as the converted testEntity string.
    this.__insertionAdapterOfParentTestEntity = new EntityInsertionAdapter<ParentTestEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `parent_test_entity` (`testEntity`,`user_id`,`patientId`,`testId`,`isShowResult`,`sex`,`education`,`age`,`language`,`device`,`applicationVersion`,`isAbort`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ParentTestEntity entity) {
        // The nested TestEntity list becomes one string, so each child's own questions string ends
        // up inside the parent's column. When the converter yields null, the column is written as
        // NULL.
        final String _tmpTestEntity = __mocaConverters.fromTestEntityList(entity.getTestEntity());
        if (_tmpTestEntity == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmpTestEntity);
        }
        // The string getters from here to position 11 go straight to bindString with no null
        // branch, so each must hold a value when the parent is written.
        statement.bindString(2, entity.getUser_id());
        statement.bindString(3, entity.getPatientId());
        statement.bindLong(4, entity.getTestId());
        final int _tmpIsShowResult = entity.isShowResult() ? 1 : 0;
        statement.bindLong(5, _tmpIsShowResult);
        statement.bindString(6, entity.getSex());
        statement.bindString(7, entity.getEducation());
        statement.bindString(8, entity.getAge());
        statement.bindString(9, entity.getLanguage());
        statement.bindString(10, entity.getDevice());
        statement.bindString(11, entity.getApplicationVersion());
        // An aborted test is written with 1 in column 12 and a finished one with 0. isShowResult
        // at position 5 follows the same rule.
        final int _tmpIsAbort = entity.isAbort() ? 1 : 0;
        statement.bindLong(12, _tmpIsAbort);
        // The id goes last, at position 13, in the same way as for TestEntity: NULL when absent,
        // otherwise its number.
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
      }
    };
    // History rows use their own shape: nine columns, all numbers except testData and nickName.
    this.__insertionAdapterOfTestHistoryEntity = new EntityInsertionAdapter<TestHistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // No id column is listed here, and the row converter sets none. The value returned by
        // insertHistoryTests is therefore the rowid SQLite gives the row.
        return "INSERT OR REPLACE INTO `test_history_entity` (`testId`,`testData`,`accuracyScoreValue`,`accuracyScore`,`speedScoreValue`,`speedScore`,`totalPerformance`,`timeTakenTotal`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TestHistoryEntity entity) {
        // The Int fields widen to long for bindLong, so every stored score and time keeps its
        // exact value.
        statement.bindLong(1, entity.getTestId());
        statement.bindString(2, entity.getTestData());
        statement.bindLong(3, entity.getAccuracyScoreValue());
        statement.bindLong(4, entity.getAccuracyScore());
        statement.bindLong(5, entity.getSpeedScoreValue());
        statement.bindLong(6, entity.getSpeedScore());
        statement.bindLong(7, entity.getTotalPerformance());
        statement.bindLong(8, entity.getTimeTakenTotal());
        statement.bindString(9, entity.getNickName());
      }
    };
    // Writes the admin row with sixteen columns, all strings except userId, the two flags and the
    // id.
    this.__insertionAdapterOfCurrentAdminEntity = new EntityInsertionAdapter<CurrentAdminEntity>(__db) {
      @Override
      protected String createQuery() {
        // isCurrent and isRemember, bound at 14 and 15, are the columns that getCurrentAdmin and
        // getCurrentAdminIsRemember filter on.
        return "INSERT OR REPLACE INTO `current_admin_entity` (`token`,`userId`,`userEmail`,`userPassword`,`mocaFileNumber`,`ivKey`,`secretKey`,`email`,`firstName`,`lastName`,`age`,`education`,`sex`,`isCurrent`,`isRemember`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CurrentAdminEntity entity) {
        statement.bindString(1, entity.getToken());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getUserEmail());
        statement.bindString(4, entity.getUserPassword());
        statement.bindString(5, entity.getMocaFileNumber());
        statement.bindString(6, entity.getIvKey());
        statement.bindString(7, entity.getSecretKey());
        statement.bindString(8, entity.getEmail());
        statement.bindString(9, entity.getFirstName());
        statement.bindString(10, entity.getLastName());
        statement.bindString(11, entity.getAge());
        statement.bindString(12, entity.getEducation());
        statement.bindString(13, entity.getSex());
        // true is stored as 1, and that is the value the two admin lookups compare against, as in
        // isCurrent==1.
        final int _tmpIsCurrent = entity.isCurrent() ? 1 : 0;
        statement.bindLong(14, _tmpIsCurrent);
        final int _tmpIsRemember = entity.isRemember() ? 1 : 0;
        statement.bindLong(15, _tmpIsRemember);
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getId());
        }
      }
    };
    // Writes one downloaded question set version for a language, with its file and audio paths.
    this.__insertionAdapterOfQuestionSetVersionEntity = new EntityInsertionAdapter<QuestionSetVersionEntity>(__db) {
      @Override
      protected String createQuery() {
        // The sixth column is named questionData, while its value comes from getQuestionSetData.
        // The row converter reads questionData back into the same constructor slot.
        return "INSERT OR REPLACE INTO `question_set_version_entity` (`fileVersion`,`filePath`,`languageCode`,`questionSetVersion`,`audioZipPath`,`questionData`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QuestionSetVersionEntity entity) {
        statement.bindLong(1, entity.getFileVersion());
        statement.bindString(2, entity.getFilePath());
        statement.bindString(3, entity.getLanguageCode());
        statement.bindString(4, entity.getQuestionSetVersion());
        statement.bindString(5, entity.getAudioZipPath());
        statement.bindString(6, entity.getQuestionSetData());
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
    // Writes a question set. This entity has an insert but no query in this class.
    this.__insertionAdapterOfQuestionSetEntity = new EntityInsertionAdapter<QuestionSetEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column names differ from the getters: questionSetVersion is filled from
        // getQuestionVersion and questionSetLanguage from getQuestionLanguage.
        return "INSERT OR REPLACE INTO `question_set_entity` (`questionSetData`,`questionSetVersion`,`questionSetLanguage`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QuestionSetEntity entity) {
        statement.bindString(1, entity.getQuestionSetData());
        statement.bindString(2, entity.getQuestionVersion());
        statement.bindString(3, entity.getQuestionLanguage());
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
      }
    };
    // Writes one app tracking row: screen and call names, error code and text, and the device
    // details.
    this.__insertionAdapterOfAppTrackEntity = new EntityInsertionAdapter<AppTrackEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `app_track_entity` (`email`,`type`,`screenName`,`apiName`,`errorCode`,`errorDesc`,`action`,`appVersion`,`deviceOs`,`deviceDateTime`,`model`,`Manufacture`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AppTrackEntity entity) {
        statement.bindString(1, entity.getEmail());
        // type is a nullable Integer. NULL is bound instead of unboxing, because unboxing null
        // would throw. A type of 2 is bound as 2.
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getType());
        }
        statement.bindString(3, entity.getScreenName());
        statement.bindString(4, entity.getApiName());
        // errorCode is a plain number and is always bound, e.g. 500 as 500.
        statement.bindLong(5, entity.getErrorCode());
        statement.bindString(6, entity.getErrorDesc());
        statement.bindString(7, entity.getAction());
        statement.bindString(8, entity.getAppVersion());
        statement.bindString(9, entity.getDeviceOs());
        statement.bindString(10, entity.getDeviceDateTime());
        statement.bindString(11, entity.getModel());
        statement.bindString(12, entity.getManufacture());
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
      }
    };
    // Writes one language set version. The insert and the update bind fileVersion through
    // languageName at positions 1 to 5 in the same order.
    this.__insertionAdapterOfLanguageSetVersionEntity = new EntityInsertionAdapter<LanguageSetVersionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `language_set_version_entity` (`fileVersion`,`filePath`,`langaugeCode`,`langaugeData`,`languageName`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final LanguageSetVersionEntity entity) {
        statement.bindLong(1, entity.getFileVersion());
        statement.bindString(2, entity.getFilePath());
        statement.bindString(3, entity.getLangaugeCode());
        statement.bindString(4, entity.getLangaugeData());
        statement.bindString(5, entity.getLanguageName());
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    };
    // Stores a label set as one data string with its id. deleteAllLanguageResponse empties this
    // table, and getLanguageResponse reads back every row.
    this.__insertionAdapterOfLanguageResponseEntity = new EntityInsertionAdapter<LanguageResponseEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `language_response_entity` (`langaugeData`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final LanguageResponseEntity entity) {
        statement.bindString(1, entity.getLangaugeData());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
      }
    };
    // Update for parent tests: the SET values follow the same order as the insert, and the WHERE
    // clause finds the row by id.
    this.__updateAdapterOfParentTestEntity = new EntityDeletionOrUpdateAdapter<ParentTestEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT: a constraint clash stops this statement and throws, so updateTest skips
        // its commit and the transaction rolls back.
        return "UPDATE OR ABORT `parent_test_entity` SET `testEntity` = ?,`user_id` = ?,`patientId` = ?,`testId` = ?,`isShowResult` = ?,`sex` = ?,`education` = ?,`age` = ?,`language` = ?,`device` = ?,`applicationVersion` = ?,`isAbort` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ParentTestEntity entity) {
        final String _tmpTestEntity = __mocaConverters.fromTestEntityList(entity.getTestEntity());
        if (_tmpTestEntity == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmpTestEntity);
        }
        statement.bindString(2, entity.getUser_id());
        statement.bindString(3, entity.getPatientId());
        statement.bindLong(4, entity.getTestId());
        final int _tmpIsShowResult = entity.isShowResult() ? 1 : 0;
        statement.bindLong(5, _tmpIsShowResult);
        statement.bindString(6, entity.getSex());
        statement.bindString(7, entity.getEducation());
        statement.bindString(8, entity.getAge());
        statement.bindString(9, entity.getLanguage());
        statement.bindString(10, entity.getDevice());
        statement.bindString(11, entity.getApplicationVersion());
        final int _tmpIsAbort = entity.isAbort() ? 1 : 0;
        statement.bindLong(12, _tmpIsAbort);
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
        // The id is bound twice: at 13 as the new value of id and at 14 for the WHERE clause. For
        // example, id 5 gives SET id = 5 WHERE id = 5, so the key stays the same. A null id makes
        // WHERE id = NULL, which matches no row.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    };
    // Same update pattern for question set versions: six values, then the id for SET at 7 and for
    // WHERE at 8.
    this.__updateAdapterOfQuestionSetVersionEntity = new EntityDeletionOrUpdateAdapter<QuestionSetVersionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `question_set_version_entity` SET `fileVersion` = ?,`filePath` = ?,`languageCode` = ?,`questionSetVersion` = ?,`audioZipPath` = ?,`questionData` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final QuestionSetVersionEntity entity) {
        statement.bindLong(1, entity.getFileVersion());
        statement.bindString(2, entity.getFilePath());
        statement.bindString(3, entity.getLanguageCode());
        statement.bindString(4, entity.getQuestionSetVersion());
        statement.bindString(5, entity.getAudioZipPath());
        statement.bindString(6, entity.getQuestionSetData());
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
        // Position 8 repeats the id for the WHERE clause, so a null id updates no row.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
    // Same update pattern for language set versions: five values, then the id at 6 and 7.
    this.__updateAdapterOfLanguageSetVersionEntity = new EntityDeletionOrUpdateAdapter<LanguageSetVersionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `language_set_version_entity` SET `fileVersion` = ?,`filePath` = ?,`langaugeCode` = ?,`langaugeData` = ?,`languageName` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final LanguageSetVersionEntity entity) {
        statement.bindLong(1, entity.getFileVersion());
        statement.bindString(2, entity.getFilePath());
        statement.bindString(3, entity.getLangaugeCode());
        statement.bindString(4, entity.getLangaugeData());
        statement.bindString(5, entity.getLanguageName());
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
        // Position 7 repeats the id for WHERE. An entity read through getLanguageVersion carries
        // the id this clause needs.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllParentTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every parent test row is removed.
        final String _query = "DELETE FROM parent_test_entity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistoryTests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the history table. Observers of getHistoryTests then receive an empty list.
        final String _query = "DELETE FROM test_history_entity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAdmin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every admin row, so getCurrentAdmin and getCurrentAdminIsRemember return null
        // until a new admin is inserted.
        final String _query = "DELETE FROM current_admin_entity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLanguageResponse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM language_response_entity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppTrackById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single ? takes the id bound in deleteAppTrackById. SQLite treats == the same as =,
        // so only rows with that id are deleted.
        final String _query = "DELETE FROM app_track_entity WHERE app_track_entity.id==?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteParentTestById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same by-id form for parent tests, bound in deleteParentTestById.
        final String _query = "DELETE FROM parent_test_entity WHERE parent_test_entity.id==?";
        return _query;
      }
    };
  }

  // Writes one TestEntity and resumes with the id of the row SQLite wrote. A replaced row also
  // yields the id of the row now stored.
  @Override
  public Object insert(final TestEntity item, final Continuation<? super Long> $completion) {
    // The true argument marks the work as a transaction, so execute runs the Callable on the
    // database's transaction executor and then resumes the continuation with its value.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns. endTransaction in
        // finally then commits, or rolls back if insertAndReturnId threw, and the exception
        // reaches the caller.
        __db.beginTransaction();
        try {
          // insertAndReturnId runs the adapter's INSERT with this entity bound and gives back the
          // row id as a Long.
          final Long _result = __insertionAdapterOfTestEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Stores a parent test, including all its child tests, in one row and resumes with its row id.
  // getParentTestById and deleteParentTestById select by that id.
  @Override
  public Object insertParentTest(final ParentTestEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfParentTestEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes a history row. TestResultRepository.insertHistoryTest passes its continuation straight
  // through, so that caller is resumed with this row id.
  @Override
  public Object insertHistoryTests(final TestHistoryEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTestHistoryEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes an admin. With OR REPLACE, an admin whose id is already stored overwrites that row
  // instead of failing.
  @Override
  public Object insertAdmin(final CurrentAdminEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCurrentAdminEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes a question set version. To change a stored one in place, updateQuestionSetVersion is
  // the call that matches the row by id.
  @Override
  public Object insertQuestionSetVersion(final QuestionSetVersionEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfQuestionSetVersionEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes a question set with the same transaction and row-id pattern as the other inserts.
  @Override
  public Object insertQuestionSet(final QuestionSetEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfQuestionSetEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one tracking row, which getAppTracksLog observers then see in their next list.
  @Override
  public Object insertAppTrack(final AppTrackEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAppTrackEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes a language set version, which getLanguageVersion returns from then on.
  @Override
  public Object insertLanguageSetVersion(final LanguageSetVersionEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLanguageSetVersionEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes a label set row, which getLanguageResponse reads back.
  @Override
  public Object insertLanguageResponseData(final LanguageResponseEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLanguageResponseEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the stored parent test with the entity's id inside a transaction, and resumes with
  // Unit once it is committed.
  @Override
  public Object updateTest(final ParentTestEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that number is dropped here. An id that
          // matches no row ends without an error and with nothing updated.
          __updateAdapterOfParentTestEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same update flow for a question set version: the row is matched by id and the change count is
  // not returned.
  @Override
  public Object updateQuestionSetVersion(final QuestionSetVersionEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfQuestionSetVersionEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same update flow for a language set version.
  @Override
  public Object updateLanguageSetVersion(final LanguageSetVersionEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLanguageSetVersionEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes all parent tests in one transaction and resumes with Unit.
  @Override
  public Object deleteAllParentTest(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed before the transaction and handed back in the outer finally,
        // so it returns to the shared slot even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllParentTest.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports the number of deleted rows, which is not used. An empty
            // table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllParentTest.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the history table, following the same acquire, transaction and release order as the
  // other deletes.
  @Override
  public Object deleteHistoryTests(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryTests.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteHistoryTests.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes all admins, for example before a different admin is stored.
  @Override
  public Object deleteAllAdmin(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAdmin.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllAdmin.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes all stored label sets.
  @Override
  public Object deleteAllLanguageResponse(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLanguageResponse.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllLanguageResponse.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the tracking row with the given id. When no row has that id, nothing changes and no
  // error is raised.
  @Override
  public Object deleteAppTrackById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppTrackById.acquire();
        int _argIndex = 1;
        // The id is bound at position 1 for the single ?. For example, id 4 deletes only the row
        // whose id is 4, and the next call binds its own id.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAppTrackById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one parent test, with all the child tests stored inside its row.
  @Override
  public Object deleteParentTestById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParentTestById.acquire();
        int _argIndex = 1;
        // The int id is bound as a long. An id from insertParentTest must fit in an int to be
        // passed here.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteParentTestById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads one TestEntity by id, or resumes with null when no row matches.
  @Override
  public Object getTestById(final int id, final Continuation<? super TestEntity> $completion) {
    final String _sql = "SELECT * FROM test_entity where test_entity.id==?";
    // acquire takes a query object with room for one argument. It is released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets execute cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read: execute runs it without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TestEntity>() {
      @Override
      public TestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TestEntity _result;
          // moveToFirst is false for an empty result, which gives null. If several rows matched,
          // only the first would be converted.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterTestEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so both are freed even when a
          // row fails to convert.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads one parent test by id, with its child tests rebuilt from the stored string, or null when
  // none matches.
  @Override
  public Object getParentTestById(final int id, final Continuation<? super ParentTestEntity> $completion) {
    final String _sql = "SELECT * FROM parent_test_entity where parent_test_entity.id==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ParentTestEntity>() {
      @Override
      public ParentTestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ParentTestEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterParentTestEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The returned LiveData runs this query once it becomes active, and again after each write to
  // parent_test_entity while it is observed.
  @Override
  public LiveData<List<ParentTestEntity>> getTests() {
    final String _sql = "SELECT * FROM parent_test_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes should rerun the Callable. false
    // runs the Callable outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"parent_test_entity"}, false, new Callable<List<ParentTestEntity>>() {
      @Override
      public List<ParentTestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's count sizes the list. An empty table gives an empty list, not null.
          final List<ParentTestEntity> _result = new ArrayList<ParentTestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterParentTestEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every rerun of the Callable uses the same query object, so it is released only when the
      // Callable itself is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // TestResultRepository maps this LiveData into a history answer. A write such as
  // deleteHistoryTests or insertHistoryTests makes it deliver a new list.
  @Override
  public LiveData<List<TestHistoryEntity>> getHistoryTests() {
    final String _sql = "SELECT * FROM test_history_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"test_history_entity"}, false, new Callable<List<TestHistoryEntity>>() {
      @Override
      public List<TestHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestHistoryEntity> _result = new ArrayList<TestHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterTestHistoryEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // All stored tracking rows, observed in the same way. insertAppTrack and deleteAppTrackById each
  // lead to a new list.
  @Override
  public LiveData<List<AppTrackEntity>> getAppTracksLog() {
    final String _sql = "SELECT * FROM app_track_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"app_track_entity"}, false, new Callable<List<AppTrackEntity>>() {
      @Override
      public List<AppTrackEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AppTrackEntity> _result = new ArrayList<AppTrackEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterAppTrackEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The admin whose isCurrent flag is 1, or null when there is none. The query has no ORDER BY, so
  // if several rows carry the flag, whichever the cursor returns first is used.
  @Override
  public Object getCurrentAdmin(final Continuation<? super CurrentAdminEntity> $completion) {
    final String _sql = "SELECT * FROM current_admin_entity where current_admin_entity.isCurrent==1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CurrentAdminEntity>() {
      @Override
      public CurrentAdminEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CurrentAdminEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterCurrentAdminEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same lookup on isRemember. The two flags are stored independently, so this and getCurrentAdmin
  // can return the same admin.
  @Override
  public Object getCurrentAdminIsRemember(final Continuation<? super CurrentAdminEntity> $completion) {
    final String _sql = "SELECT * FROM current_admin_entity where current_admin_entity.isRemember==1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CurrentAdminEntity>() {
      @Override
      public CurrentAdminEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CurrentAdminEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterCurrentAdminEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up an admin by the userId column rather than the id column, binding userId at position
  // 1.
  @Override
  public Object getCurrentAdminByUserId(final int userId, final Continuation<? super CurrentAdminEntity> $completion) {
    final String _sql = "SELECT * FROM current_admin_entity where current_admin_entity.userId==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CurrentAdminEntity>() {
      @Override
      public CurrentAdminEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CurrentAdminEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverterCurrentAdminEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every stored question set version for all languages. getQuestionSetByLanguage returns
  // the subset with one languageCode.
  @Override
  public Object getQuestionSetVersion(final Continuation<? super List<QuestionSetVersionEntity>> $completion) {
    final String _sql = "SELECT * FROM question_set_version_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionSetVersionEntity>>() {
      @Override
      public List<QuestionSetVersionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<QuestionSetVersionEntity> _result = new ArrayList<QuestionSetVersionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterQuestionSetVersionEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every stored language set version, for example to compare fileVersion values. An empty
  // table gives an empty list.
  @Override
  public Object getLanguageVersion(final Continuation<? super List<LanguageSetVersionEntity>> $completion) {
    final String _sql = "SELECT * FROM language_set_version_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LanguageSetVersionEntity>>() {
      @Override
      public List<LanguageSetVersionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LanguageSetVersionEntity> _result = new ArrayList<LanguageSetVersionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterLanguageSetVersionEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns all stored label sets. After deleteAllLanguageResponse the list is empty.
  @Override
  public Object getLanguageResponse(final Continuation<? super List<LanguageResponseEntity>> $completion) {
    final String _sql = "SELECT * FROM language_response_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LanguageResponseEntity>>() {
      @Override
      public List<LanguageResponseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LanguageResponseEntity> _result = new ArrayList<LanguageResponseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterLanguageResponseEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Matches languageCode exactly. SQLite's default comparison is case-sensitive, so "en" does not
  // match "EN", and a code with no rows gives an empty list.
  @Override
  public Object getQuestionSetByLanguage(final String languageCode, final Continuation<? super List<QuestionSetVersionEntity>> $completion) {
    final String _sql = "SELECT * FROM question_set_version_entity where question_set_version_entity.languageCode==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, languageCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionSetVersionEntity>>() {
      @Override
      public List<QuestionSetVersionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<QuestionSetVersionEntity> _result = new ArrayList<QuestionSetVersionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterQuestionSetVersionEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Builds a TestEntity from the cursor's current row. Columns are found by name, so the order of
  // the SELECT * columns does not matter.
  private TestEntity __entityCursorConverterTestEntity(final Cursor _cursor) {
    // getColumnIndexOrThrow throws when the result lacks a column this entity needs, so a missing
    // column is caught before any value is read.
    final int _cursorIndexOfTestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "testDate");
    final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
    final int _cursorIndexOfIsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "isTotal");
    final int _cursorIndexOfPredection = CursorUtil.getColumnIndexOrThrow(_cursor, "predection");
    final int _cursorIndexOfMeanOfMemory = CursorUtil.getColumnIndexOrThrow(_cursor, "meanOfMemory");
    final int _cursorIndexOfMeanOfConcentration = CursorUtil.getColumnIndexOrThrow(_cursor, "meanOfConcentration");
    final int _cursorIndexOfMeanOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "meanOfTime");
    final int _cursorIndexOfIsTestComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTestComplete");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final String _tmpTestDate = _cursor.getString(_cursorIndexOfTestDate);
    final int _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
    // A NULL questions column is passed to the converter as null, without calling getString.
    final ArrayList<QuestionEntity> _tmpQuestions = __mocaConverters.toQuestionEntityList(_cursor.isNull(_cursorIndexOfQuestions) ? null : _cursor.getString(_cursorIndexOfQuestions));
    // Any non-zero value reads as true, e.g. 1 or 2, and 0 reads as false.
    final boolean _tmpIsTotal = _cursor.getInt(_cursorIndexOfIsTotal) != 0;
    final double _tmpPredection = _cursor.getDouble(_cursorIndexOfPredection);
    final double _tmpMeanOfMemory = _cursor.getDouble(_cursorIndexOfMeanOfMemory);
    final double _tmpMeanOfConcentration = _cursor.getDouble(_cursorIndexOfMeanOfConcentration);
    final double _tmpMeanOfTime = _cursor.getDouble(_cursorIndexOfMeanOfTime);
    final boolean _tmpIsTestComplete = _cursor.getInt(_cursorIndexOfIsTestComplete) != 0;
    // isNull is checked first because getInt cannot represent NULL. A stored NULL id becomes a
    // null Integer.
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    // id is not a constructor argument, so it is set after the entity is built. The other nine
    // values go in the constructor's order.
    final TestEntity _entity = new TestEntity(_tmpTestDate,_tmpTestId,_tmpQuestions,_tmpIsTotal,_tmpPredection,_tmpMeanOfMemory,_tmpMeanOfConcentration,_tmpMeanOfTime,_tmpIsTestComplete);
    _entity.setId(_tmpId);
    return _entity;
  }

  // Reverses the ParentTestEntity insert: the nested test list comes back through
  // toTestEntityList, and the two flags come back from 0 and 1.
  private ParentTestEntity __entityCursorConverterParentTestEntity(final Cursor _cursor) {
    final int _cursorIndexOfTestEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "testEntity");
    final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
    final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
    final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
    final int _cursorIndexOfIsShowResult = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowResult");
    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
    final int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
    final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
    final int _cursorIndexOfApplicationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationVersion");
    final int _cursorIndexOfIsAbort = CursorUtil.getColumnIndexOrThrow(_cursor, "isAbort");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    // A NULL testEntity column reaches the converter as null, in the same way as questions above.
    final ArrayList<TestEntity> _tmpTestEntity = __mocaConverters.toTestEntityList(_cursor.isNull(_cursorIndexOfTestEntity) ? null : _cursor.getString(_cursorIndexOfTestEntity));
    final String _tmpUser_id = _cursor.getString(_cursorIndexOfUser_id);
    final String _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
    final int _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
    final boolean _tmpIsShowResult = _cursor.getInt(_cursorIndexOfIsShowResult) != 0;
    final String _tmpSex = _cursor.getString(_cursorIndexOfSex);
    final String _tmpEducation = _cursor.getString(_cursorIndexOfEducation);
    final String _tmpAge = _cursor.getString(_cursorIndexOfAge);
    final String _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
    final String _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
    final String _tmpApplicationVersion = _cursor.getString(_cursorIndexOfApplicationVersion);
    final boolean _tmpIsAbort = _cursor.getInt(_cursorIndexOfIsAbort) != 0;
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final ParentTestEntity _entity = new ParentTestEntity(_tmpTestEntity,_tmpUser_id,_tmpPatientId,_tmpTestId,_tmpIsShowResult,_tmpSex,_tmpEducation,_tmpAge,_tmpLanguage,_tmpDevice,_tmpApplicationVersion,_tmpIsAbort);
    _entity.setId(_tmpId);
    return _entity;
  }

  // History rows are built from their nine columns alone, and no id is read or set.
  private TestHistoryEntity __entityCursorConverterTestHistoryEntity(final Cursor _cursor) {
    final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
    final int _cursorIndexOfTestData = CursorUtil.getColumnIndexOrThrow(_cursor, "testData");
    final int _cursorIndexOfAccuracyScoreValue = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracyScoreValue");
    final int _cursorIndexOfAccuracyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracyScore");
    final int _cursorIndexOfSpeedScoreValue = CursorUtil.getColumnIndexOrThrow(_cursor, "speedScoreValue");
    final int _cursorIndexOfSpeedScore = CursorUtil.getColumnIndexOrThrow(_cursor, "speedScore");
    final int _cursorIndexOfTotalPerformance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPerformance");
    final int _cursorIndexOfTimeTakenTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTakenTotal");
    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
    final int _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
    final String _tmpTestData = _cursor.getString(_cursorIndexOfTestData);
    final int _tmpAccuracyScoreValue = _cursor.getInt(_cursorIndexOfAccuracyScoreValue);
    final int _tmpAccuracyScore = _cursor.getInt(_cursorIndexOfAccuracyScore);
    final int _tmpSpeedScoreValue = _cursor.getInt(_cursorIndexOfSpeedScoreValue);
    final int _tmpSpeedScore = _cursor.getInt(_cursorIndexOfSpeedScore);
    final int _tmpTotalPerformance = _cursor.getInt(_cursorIndexOfTotalPerformance);
    final int _tmpTimeTakenTotal = _cursor.getInt(_cursorIndexOfTimeTakenTotal);
    final String _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
    // The constructor takes the nine values in the order the insert binds them, from testId
    // through nickName.
    final TestHistoryEntity _entity = new TestHistoryEntity(_tmpTestId,_tmpTestData,_tmpAccuracyScoreValue,_tmpAccuracyScore,_tmpSpeedScoreValue,_tmpSpeedScore,_tmpTotalPerformance,_tmpTimeTakenTotal,_tmpNickName);
    return _entity;
  }

  // Rebuilds a tracking row. type is read as a nullable Integer to match the NULL branch in the
  // adapter.
  private AppTrackEntity __entityCursorConverterAppTrackEntity(final Cursor _cursor) {
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
    final int _cursorIndexOfApiName = CursorUtil.getColumnIndexOrThrow(_cursor, "apiName");
    final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
    final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDesc");
    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
    final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
    final int _cursorIndexOfDeviceOs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOs");
    final int _cursorIndexOfDeviceDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDateTime");
    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
    final int _cursorIndexOfManufacture = CursorUtil.getColumnIndexOrThrow(_cursor, "Manufacture");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    // A NULL type gives null here, and a stored 2 gives 2.
    final Integer _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType);
    final String _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
    final String _tmpApiName = _cursor.getString(_cursorIndexOfApiName);
    final int _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
    final String _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
    final String _tmpAction = _cursor.getString(_cursorIndexOfAction);
    final String _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
    final String _tmpDeviceOs = _cursor.getString(_cursorIndexOfDeviceOs);
    final String _tmpDeviceDateTime = _cursor.getString(_cursorIndexOfDeviceDateTime);
    final String _tmpModel = _cursor.getString(_cursorIndexOfModel);
    final String _tmpManufacture = _cursor.getString(_cursorIndexOfManufacture);
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final AppTrackEntity _entity = new AppTrackEntity(_tmpEmail,_tmpType,_tmpScreenName,_tmpApiName,_tmpErrorCode,_tmpErrorDesc,_tmpAction,_tmpAppVersion,_tmpDeviceOs,_tmpDeviceDateTime,_tmpModel,_tmpManufacture);
    _entity.setId(_tmpId);
    return _entity;
  }

  // Rebuilds an admin from sixteen columns. The two flags come back from 0 and 1, and id is set
  // after the constructor.
  private CurrentAdminEntity __entityCursorConverterCurrentAdminEntity(final Cursor _cursor) {
    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
    final int _cursorIndexOfUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "userPassword");
    final int _cursorIndexOfMocaFileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mocaFileNumber");
    final int _cursorIndexOfIvKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ivKey");
    final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "secretKey");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
    final int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
    final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
    final int _cursorIndexOfIsRemember = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemember");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
    final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
    final String _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
    final String _tmpUserPassword = _cursor.getString(_cursorIndexOfUserPassword);
    final String _tmpMocaFileNumber = _cursor.getString(_cursorIndexOfMocaFileNumber);
    final String _tmpIvKey = _cursor.getString(_cursorIndexOfIvKey);
    final String _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
    final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
    final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
    final String _tmpAge = _cursor.getString(_cursorIndexOfAge);
    final String _tmpEducation = _cursor.getString(_cursorIndexOfEducation);
    final String _tmpSex = _cursor.getString(_cursorIndexOfSex);
    final boolean _tmpIsCurrent = _cursor.getInt(_cursorIndexOfIsCurrent) != 0;
    final boolean _tmpIsRemember = _cursor.getInt(_cursorIndexOfIsRemember) != 0;
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final CurrentAdminEntity _entity = new CurrentAdminEntity(_tmpToken,_tmpUserId,_tmpUserEmail,_tmpUserPassword,_tmpMocaFileNumber,_tmpIvKey,_tmpSecretKey,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpAge,_tmpEducation,_tmpSex,_tmpIsCurrent,_tmpIsRemember);
    _entity.setId(_tmpId);
    return _entity;
  }

  // The questionData column is read into the constructor's sixth slot, which is the slot the
  // adapter fills from getQuestionSetData.
  private QuestionSetVersionEntity __entityCursorConverterQuestionSetVersionEntity(final Cursor _cursor) {
    final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fileVersion");
    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
    final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
    final int _cursorIndexOfQuestionSetVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "questionSetVersion");
    final int _cursorIndexOfAudioZipPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioZipPath");
    final int _cursorIndexOfQuestionData = CursorUtil.getColumnIndexOrThrow(_cursor, "questionData");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _tmpFileVersion = _cursor.getInt(_cursorIndexOfFileVersion);
    final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
    final String _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
    final String _tmpQuestionSetVersion = _cursor.getString(_cursorIndexOfQuestionSetVersion);
    final String _tmpAudioZipPath = _cursor.getString(_cursorIndexOfAudioZipPath);
    final String _tmpQuestionData = _cursor.getString(_cursorIndexOfQuestionData);
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final QuestionSetVersionEntity _entity = new QuestionSetVersionEntity(_tmpFileVersion,_tmpFilePath,_tmpLanguageCode,_tmpQuestionSetVersion,_tmpAudioZipPath,_tmpQuestionData);
    _entity.setId(_tmpId);
    return _entity;
  }

  // Rebuilds a language set version from the same five columns the insert and update bind, and
  // then sets its id.
  private LanguageSetVersionEntity __entityCursorConverterLanguageSetVersionEntity(final Cursor _cursor) {
    final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fileVersion");
    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
    final int _cursorIndexOfLangaugeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langaugeCode");
    final int _cursorIndexOfLangaugeData = CursorUtil.getColumnIndexOrThrow(_cursor, "langaugeData");
    final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _tmpFileVersion = _cursor.getInt(_cursorIndexOfFileVersion);
    final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
    final String _tmpLangaugeCode = _cursor.getString(_cursorIndexOfLangaugeCode);
    final String _tmpLangaugeData = _cursor.getString(_cursorIndexOfLangaugeData);
    final String _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final LanguageSetVersionEntity _entity = new LanguageSetVersionEntity(_tmpFileVersion,_tmpFilePath,_tmpLangaugeCode,_tmpLangaugeData,_tmpLanguageName);
    _entity.setId(_tmpId);
    return _entity;
  }

  // Reads the two columns of a label set row, the data string and the id.
  private LanguageResponseEntity __entityCursorConverterLanguageResponseEntity(final Cursor _cursor) {
    final int _cursorIndexOfLangaugeData = CursorUtil.getColumnIndexOrThrow(_cursor, "langaugeData");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final String _tmpLangaugeData = _cursor.getString(_cursorIndexOfLangaugeData);
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final LanguageResponseEntity _entity = new LanguageResponseEntity(_tmpLangaugeData);
    _entity.setId(_tmpId);
    return _entity;
  }

  // Returns an empty list: MocaConverters is created as a field here, so no converter has to be
  // supplied when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
