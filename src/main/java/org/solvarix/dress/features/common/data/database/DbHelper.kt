package org.solvarix.dress.features.common.data.database

import android.content.Context
import app.cash.sqldelight.ColumnAdapter
import com.melneren.dress.RecipeAppCmpAppDb
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import org.solvarix.dress.dbFactory.DatabaseFactory
import torrilin.Recipe

/**
 * Opens the app's SQLite database (DatabaseFactory's file) once, on first use; list columns are
 * kept as JSON text.
 */
class DbHelper(private val context: Context) {
    private val mutex = Mutex()
    private var db: RecipeAppCmpAppDb? = null

    /**
     * Both list columns use this adapter, e.g. ["a","b"] is stored as that JSON text. Text that is
     * not a JSON string array fails to decode.
     */
    private val listAdapter = object : ColumnAdapter<List<String>, String> {
        override fun decode(databaseValue: String): List<String> = Json.decodeFromString(databaseValue)
        override fun encode(value: List<String>): String = Json.encodeToString(value)
    }

    suspend fun <T> withDatabase(block: suspend (RecipeAppCmpAppDb) -> T): T {
        // The lock means concurrent first calls open only one database; block runs after the lock
        // is released, so queries are not serialized by it.
        val database = mutex.withLock {
            db ?: RecipeAppCmpAppDb(DatabaseFactory(context).createDriver(), Recipe.Adapter(listAdapter, listAdapter)).also { db = it }
        }
        return block(database)
    }
}
