package com.fensabex.app.di

import com.fensabex.app.repo.ArticlesRepository
import com.fensabex.app.repo.TipsRepository
import com.fensabex.app.service.db.ArticleDao
import com.fensabex.app.service.fensaBex.FensaBexService
import dagger.Module
import dagger.Provides

/**
 * Module which provides all required dependencies about repository
 */
@Module
class RepositoryModule {
    /**
     * Each injection builds a new TipsRepository around a newly built and injected
     * FensaBexService.
     */
    @Provides
    fun provideFensaBexRepository(fensaBexService: FensaBexService): TipsRepository {
        return TipsRepository(fensaBexService)
    }

    // Articles Repository
    @Provides
    fun provideArticleRepository(readArticlesDao: ArticleDao, fensaBexService: FensaBexService): ArticlesRepository {
        return ArticlesRepository(readArticlesDao, fensaBexService)
    }
}
