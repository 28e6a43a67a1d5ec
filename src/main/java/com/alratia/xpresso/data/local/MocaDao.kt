/*
 * Declares the Room queries the app runs against its tables, and Room generates the
 * implementation. Inserts use REPLACE, so a row whose primary key already exists is deleted and
 * rewritten, and each insert returns the new row id. Suspend methods must be called from a
 * coroutine, while the three LiveData queries are observed and emit again whenever their table
 * changes. Deletes either clear a whole table or target one row by id.
 */
package com.alratia.xpresso.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.alratia.xpresso.data.entity.AppTrackEntity
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.entity.LanguageResponseEntity
import com.alratia.xpresso.data.entity.LanguageSetVersionEntity
import com.alratia.xpresso.data.entity.ParentTestEntity
import com.alratia.xpresso.data.entity.QuestionSetEntity
import com.alratia.xpresso.data.entity.QuestionSetVersionEntity
import com.alratia.xpresso.data.entity.TestEntity
import com.alratia.xpresso.data.entity.TestHistoryEntity

@Dao
interface MocaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: TestEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertParentTest(item: ParentTestEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistoryTests(item: TestHistoryEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdmin(item: CurrentAdminEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionSetVersion(item: QuestionSetVersionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionSet(item: QuestionSetEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppTrack(item: AppTrackEntity): Long

    @Query("SELECT * FROM test_entity where test_entity.id==:id")
    suspend fun getTestById(id: Int): TestEntity

    @Query("SELECT * FROM parent_test_entity where parent_test_entity.id==:id")
    suspend fun getParentTestById(id: Int): ParentTestEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLanguageSetVersion(item: LanguageSetVersionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLanguageResponseData(item: LanguageResponseEntity): Long

    /**
     * Matches the row by the given entity's primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun updateTest(item: ParentTestEntity)

    @Update
    suspend fun updateQuestionSetVersion(item: QuestionSetVersionEntity)

    @Update
    suspend fun updateLanguageSetVersion(item: LanguageSetVersionEntity)

    /**
     * With no WHERE clause, this removes every parent test row.
     */
    @Query("DELETE FROM parent_test_entity")
    suspend fun deleteAllParentTest()

    @Query("DELETE FROM test_history_entity")
    suspend fun deleteHistoryTests()

    @Query("DELETE FROM current_admin_entity")
    suspend fun deleteAllAdmin()

    @Query("DELETE FROM language_response_entity")
    suspend fun deleteAllLanguageResponse()

    @Query("DELETE FROM app_track_entity WHERE app_track_entity.id==:id")
    suspend fun deleteAppTrackById(id: Int)

    @Query("DELETE FROM parent_test_entity WHERE parent_test_entity.id==:id")
    suspend fun deleteParentTestById(id: Int)

    /**
     * Room runs this query off the main thread, and observers get the full list again after any
     * write to parent_test_entity.
     */
    @Query("SELECT * FROM parent_test_entity")
    fun getTests(): LiveData<List<ParentTestEntity>>

    @Query("SELECT * FROM test_history_entity")
    fun getHistoryTests(): LiveData<List<TestHistoryEntity>>

    @Query("SELECT * FROM app_track_entity")
    fun getAppTracksLog(): LiveData<List<AppTrackEntity>>

    /**
     * Returns null when no admin row has isCurrent set to 1; if several do, Room returns the first
     * row the query yields. The isRemember and userId lookups below follow the same rule.
     */
    @Query("SELECT * FROM current_admin_entity where current_admin_entity.isCurrent==1")
    suspend fun getCurrentAdmin(): CurrentAdminEntity?

    @Query("SELECT * FROM current_admin_entity where current_admin_entity.isRemember==1")
    suspend fun getCurrentAdminIsRemember(): CurrentAdminEntity?

    @Query("SELECT * FROM current_admin_entity where current_admin_entity.userId==:userId")
    suspend fun getCurrentAdminByUserId(userId: Int): CurrentAdminEntity?

    @Query("SELECT * FROM question_set_version_entity")
    suspend fun getQuestionSetVersion(): List<QuestionSetVersionEntity>

    @Query("SELECT * FROM language_set_version_entity")
    suspend fun getLanguageVersion(): List<LanguageSetVersionEntity>

    @Query("SELECT * FROM language_response_entity")
    suspend fun getLanguageResponse(): List<LanguageResponseEntity>

    /**
     * Filters version rows by an exact languageCode match; an unknown code gives an empty list
     * rather than null.
     */
    @Query("SELECT * FROM question_set_version_entity where question_set_version_entity.languageCode==:languageCode")
    suspend fun getQuestionSetByLanguage(languageCode: String): List<QuestionSetVersionEntity>

}
