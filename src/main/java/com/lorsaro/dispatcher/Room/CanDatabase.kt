/*
 * Defines the app's Room database over country codes, user details and cart rows, and hands out
 * one shared instance per process. getDatabase builds it lazily under a lock. The open callback
 * then uses the given coroutine scope to wipe the country table and refill it from
 * CountrycodeTB.populateData each time the database is opened.
 */
package com.lorsaro.dispatcher.Room

import android.content.Context
import androidx.room.Database
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Room.TypeConverters.UserListConverters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(entities = [CountrycodeTB::class, ApiResponseModels.Response::class, ApiResponseModels.AddToCart::class], version = 1, exportSchema = false)
@TypeConverters(UserListConverters::class)
abstract class CanDatabase : RoomDatabase() {

    abstract fun dataDao(): CountryDao

    abstract fun userLoginDataDao(): UserDetailsDao

    abstract fun addToCart(): AddToCartDao

    // Room's generated implementation supplies the real versions of these
    abstract override fun createOpenHelper(config: DatabaseConfiguration?): SupportSQLiteOpenHelper

    abstract override fun createInvalidationTracker(): InvalidationTracker

    abstract override fun clearAllTables()

    companion object {
        @Volatile
        private var INSTANCE: CanDatabase? = null
        fun getDatabase(context: Context, scope: CoroutineScope): CanDatabase {
            // The unlocked read of the volatile field handles the common case, once the instance
            // exists, without taking the lock.
            return INSTANCE  ?: synchronized(this){
                // A caller that waited for the lock gets the instance built meanwhile.
                INSTANCE?.let { return it }
                // fallbackToDestructiveMigration drops and recreates every table when the version
                // changes without a migration, so cart and user rows are lost then. Using
                // applicationContext keeps the singleton from holding an Activity.
                val instance = Room.databaseBuilder(context.applicationContext, CanDatabase::class.java, "dispatch.db").fallbackToDestructiveMigration().addCallback(WordDatabaseCallback(scope)).build()
                INSTANCE = instance
                instance
            }
        }

        private class WordDatabaseCallback(private val scope: CoroutineScope) : RoomDatabase.Callback(){

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                INSTANCE?.let { database ->
                    scope.launch(Dispatchers.IO) {
                        database.dataDao().deleteAll()
                        database.dataDao().insertAll(CountrycodeTB.populateData())
                    }
                }

            }
        }
    }

}
