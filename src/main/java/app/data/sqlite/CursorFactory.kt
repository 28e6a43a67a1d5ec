/*
 * Builds framework cursors for a SupportSQLiteQuery. When the database asks for a cursor, the
 * query's arguments are bound to the compiled SQLiteQuery first, and only then is an SQLiteCursor
 * made over it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

class CursorFactory(private val delegate: SupportSQLiteQuery) :
    (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor {
    override fun invoke(
        db: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ): Cursor {
        // The !! throws NullPointerException if the driver supplies no compiled query.
        delegate.bindTo(FrameworkSQLiteProgram(query!!))
        return SQLiteCursor(driver, editTable, query)
    }
}
