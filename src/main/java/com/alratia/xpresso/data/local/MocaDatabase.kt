/*
 * Builds the one Room database holding the app's nine entity tables and hands out its DAO. Callers
 * get it with MocaDatabase(context), which creates it once and returns the same instance
 * afterwards.
 */
package com.alratia.xpresso.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.alratia.xpresso.data.entity.AppTrackEntity
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.entity.LanguageResponseEntity
import com.alratia.xpresso.data.entity.LanguageSetVersionEntity
import com.alratia.xpresso.data.entity.ParentTestEntity
import com.alratia.xpresso.data.entity.QuestionSetEntity
import com.alratia.xpresso.data.entity.QuestionSetVersionEntity
import com.alratia.xpresso.data.entity.TestEntity
import com.alratia.xpresso.data.entity.TestHistoryEntity
import converters.MocaConverters

/**
 * Raising version without a migration lets the fallback below drop and recreate all tables, losing
 * their rows.
 */
@Database(
    exportSchema = false, version = 13, entities = [TestEntity::class, ParentTestEntity::class, TestHistoryEntity::class, CurrentAdminEntity::class, AppTrackEntity::class, QuestionSetEntity::class, QuestionSetVersionEntity::class, LanguageSetVersionEntity::class, LanguageResponseEntity::class],
)
@TypeConverters(MocaConverters::class)
abstract class MocaDatabase : RoomDatabase() {

    abstract fun getMocaDao(): MocaDao

    /** The DAO as a property, for callers that read `db.mocaDao`. */
    val mocaDao: MocaDao
        /**
         * The JvmName keeps this getter from clashing on the JVM with the abstract getMocaDao(),
         * since both would otherwise compile to the same method.
         */
        @JvmName("mocaDao") get() = getMocaDao()

    companion object{
        @Volatile
        private var instance: MocaDatabase? = null
        private val LOCK = Any()

        // The volatile read skips the lock once the instance exists, and the second null check
        // inside synchronized stops two threads from each creating a database.
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: createDatabase(context).also { instance = it }
        }
        private fun createDatabase(context: Context)=
            Room.databaseBuilder(
                context.applicationContext,
                MocaDatabase::class.java,
                "MocaDatabase.db"
            ).fallbackToDestructiveMigration()
            .build()
    }
}
