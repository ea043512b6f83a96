/*
 * Builds the SQLDelight driver for the app's SQLite database file. It creates or migrates the
 * database through the generated schema and turns on foreign-key enforcement each time a
 * connection opens.
 */
package org.solvarix.dress.dbFactory

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.melneren.dress.RecipeAppCmpAppDb

const val DB_FILE_NAME = "cmpapp.db"

class DatabaseFactory(
    private val context: Context
) {
    suspend fun createDriver(): SqlDriver {
        val schema = RecipeAppCmpAppDb.Schema.synchronous()
        return AndroidSqliteDriver(
            schema = schema,
            context = context,
            name = DB_FILE_NAME,
            callback = object : AndroidSqliteDriver.Callback(schema) {
                override fun onOpen(db: SupportSQLiteDatabase) {
                    // SQLite keeps foreign keys off for each new connection, so this has to run on
                    // every open, not only when the database is created.
                    db.setForeignKeyConstraintsEnabled(true)
                }
            })
    }
}
