/*
 * Room database with a single entity, ReadArticle, at schema version 2; the empty AutoMigrations
 * spec handles the automatic migration from version 1. getDatabase hands out one shared instance,
 * built on first use.
 */
package com.fensabex.app.service.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import com.fensabex.app.model.db.ReadArticle

@Database(entities = [ReadArticle::class], version = 2, exportSchema = true, autoMigrations = [
    AutoMigration (
        from = 1,
        to = 2,
        spec = AppDatabase.AutoMigrations::class
    )
])
abstract class AppDatabase : RoomDatabase() {

    abstract fun getArticleDao(): ArticleDao

    class AutoMigrations : AutoMigrationSpec

    companion object {

        /**
         * Volatile makes a written instance visible to other threads, so the unsynchronized first
         * check in getDatabase can skip the lock once the instance is set.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context, AppDatabase::class.java, "fensaBex-db"
            ).build()
        }

        fun getDatabase(context: Context): AppDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
        }
    }
}
