package com.fensabex.app.di

import android.content.Context
import com.fensabex.app.service.db.AppDatabase
import com.fensabex.app.service.db.ArticleDao
import dagger.Module
import dagger.Provides

/**
 * Module which provides all required dependencies about article
 */
@Module
class DatabaseModule {

    /**
     * Sharing is left to AppDatabase.getDatabase, since Dagger adds no scope here.
     */
    @Provides
    fun provideAppDatabase(context: Context): AppDatabase {
        return AppDatabase.getDatabase(context)
    }

    /**
     * The DAO comes from whichever database instance getDatabase returned.
     */
    @Provides
    fun provideReadArticlesDao(appDatabase: AppDatabase): ArticleDao {
        return appDatabase.getArticleDao()
    }

}
