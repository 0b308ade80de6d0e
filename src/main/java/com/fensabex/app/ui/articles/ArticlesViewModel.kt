/*
 * Keeps the article feed for the articles screen as a list of TypedItem, built from
 * ArticlesRepository pages and filtered by the read and unread preferences. refreshArticles loads
 * the first page and may prepend a race tip or add a quick-link entry. loadMoreArticles appends
 * later pages, and updateReadArticles re-reads the read flags on the current list and filters it
 * again. The lateinit dependencies must be set through inject before any method runs. loading and
 * endReached report load progress, and showEmptyState is derived from endReached.
 */
package com.fensabex.app.ui.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.di.AppComponent
import com.fensabex.app.interfaces.TypedItem
import com.fensabex.app.model.Article
import com.fensabex.app.model.ArticleCategory
import com.fensabex.app.model.ModelReference
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.SportSection
import com.fensabex.app.repo.ArticlesRepository
import com.fensabex.app.repo.TipsRepository
import com.fensabex.app.service.Logger
import com.fensabex.app.service.analytics.EventLogger
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.RemoteConfigSource
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.preference.AppPreferences
import com.fensabex.app.service.fensaBex.FensaBexService
import kotlinx.coroutines.launch

class ArticlesViewModel : ViewModel(), AppComponent.ViewModelInjector {

    lateinit var networkClient: NetworkStatusLiveData
    lateinit var eventManager: EventLogger
    lateinit var articlesRepo: ArticlesRepository
    lateinit var tipsRepository: TipsRepository
    lateinit var authStateManager: AuthStateManager
    lateinit var preferenceService: AppPreferences
    lateinit var remoteConfig: RemoteConfigSource
    lateinit var fensaBexService: FensaBexService
    lateinit var logger: Logger

    var autoRefresh = true

    private val articleListData = MutableLiveData<List<TypedItem>>()

    val articleList: LiveData<List<TypedItem>>
        get() = articleListData

    val loading = MutableLiveData<Boolean>()
    val endReached = MutableLiveData<Boolean>()

    /**
     * Emits true only when the end is reached and read articles are hidden; for example,
     * endReached true with shouldShowReadArticles false gives true.
     */
    val showEmptyState: LiveData<Boolean> = endReached.switchMap {
        MutableLiveData(it && !preferenceService.shouldShowReadArticles)
    }

    /**
     * With read articles hidden, only unread articles are kept. Otherwise every article is kept
     * when unread ones are shown, or only read ones when they are not. So the flag pair (true,
     * false) returns only read articles.
     */
    private fun filterArticles(articles: List<Article>): List<Article> {
        val returnedResults = if (!preferenceService.shouldShowReadArticles) {
            articles.filter { !it.hasRead }
        } else {
            if (preferenceService.shouldShowUnreadArticles) articles else articles.filter { it.hasRead }
        }

        return returnedResults
    }

    /**
     * Puts a placeholder QUICK_LINK article at index 1, right after the first item, only when the
     * list has at least one item; an empty list is returned unchanged.
     */
    private fun insertQuickLink(articles: MutableList<TypedItem>): List<TypedItem> {
        if (!(articles.isEmpty()) && articles.count() >= 1) {
            articles.add(
                1,
                Article("", 0L, ArticleCategory.QUICK_LINK, ModelReference(1, emptyList()), null, null)
            )
        }

        return articles
    }

    /**
     * Fetches the next rated race only for a non-empty list. The RaceDetails goes to index 0 when
     * any ride has five stars and is not "NONRUNNER"; otherwise the list is returned unchanged.
     */
    private suspend fun insertTip(articles: MutableList<TypedItem>): List<TypedItem> {
        val raceDetailResult = if (articles.isEmpty() || articles.count() < 0) {
            null
        } else {
            tipsRepository.getNextRaceWithRatings()
        }

        val validResult = raceDetailResult?.let {
            raceDetailResult.rides?.firstOrNull {
                it.timeformStars == 5 &&
                        it.rideStatus != "NONRUNNER"
            }?.let {
                articles.add(0, raceDetailResult)
            }
        }

        return articles
    }

    fun onRefreshRequested(
        articleType: SportSection,
        insertQuickLinks: Boolean,
        insertTips: Boolean
    ) {
        // Both preferences are reset so that the refresh shows read and unread articles alike.
        preferenceService.shouldShowUnreadArticles = true
        preferenceService.shouldShowReadArticles = true
        refreshArticles(articleType, insertQuickLinks, insertTips)
    }

    fun loadMoreArticles(
        articleType: SportSection,
        offset: Int,
        showEmptyState: Boolean = false
    ) {
        viewModelScope.launch {
            // The page is filtered before it is appended, so a page whose articles are all
            // filtered out adds nothing.
            val newArticles = articlesRepo.loadArticles(articleType, offset = offset)
            val articleList = filterArticles(newArticles)
            val list = mutableListOf<TypedItem>()
            // Starts from a copy of the current list, so observers get a new list instead of a
            // changed one.
            articleListData.value?.let { articlesList ->
                list.addAll(articlesList)
            }

            when {
                articleList.isNotEmpty() -> {
                    list.addAll(articleList)
                    articleListData.value = list.toList()
                    loading.value = false
                    endReached.value = false
                }
                // A page that is empty after filtering only marks the end when the caller asks for
                // it; otherwise no LiveData changes and loading is not cleared.
                showEmptyState -> endReached.value = true
                else -> Unit
            }
        }
    }

    fun markUnread(article: Article) {
        viewModelScope.launch {
            articlesRepo.markAsUnread(article.articleReference.id)
            // Runs the filter again on the current list, so the article now marked unread can
            // reappear when unread articles are shown.
            updateReadArticles()
        }
    }

    fun getRacecardOdds() = remoteConfig.getAffiliateLink(AffiliateId.RacecardOdds)

    fun refreshArticles(
        articleType: SportSection,
        insertQuickLinks: Boolean,
        insertTips: Boolean
    ) {
        viewModelScope.launch {
            val returnedArticles = articlesRepo.loadArticles(articleType = articleType, offset = 0)

            // An empty repository result leaves the list as it is and keeps loading at true.
            if (returnedArticles.isEmpty()) {
                loading.value = true
                return@launch
            }

            val articles = filterArticles(returnedArticles)
            val articleList = articles.toMutableList<TypedItem>()

            when {
                // When filtering removes every article, the list is cleared and the page at offset
                // 150 is tried with showEmptyState, so endReached becomes true if that page also
                // filters to empty.
                articles.isEmpty() -> {
                    articleListData.value = emptyList()
                    loadMoreArticles(
                        articleType,
                        offset = 150,
                        showEmptyState = true
                    )
                }
                // The branches are tried in order, so a tip takes precedence over quick links and
                // the two are never inserted together.
                insertTips && remoteConfig.showRacingTip -> {
                    articleListData.value =
                        insertTip(articleList)
                    loading.value = false
                    endReached.value = false
                }
                insertQuickLinks -> {
                    articleListData.value = insertQuickLink(articleList)
                    loading.value = false
                    endReached.value = false
                }
                else -> {
                    articleListData.value = articles
                    loading.value = false
                    endReached.value = false
                }
            }
        }
    }

    fun updateReadArticles() {
        viewModelScope.launch {
            // Does nothing before the first load has set a list.
            val oldList = articleListData.value ?: return@launch
            // Tips are set aside and prepended again afterwards; only Article items go through
            // mapHasReadResult and the filter.
            val oldArticles = oldList.filterIsInstance<Article>()
            val tips = oldList.filterIsInstance<RaceDetails>()

            val articles =
                filterArticles(articlesRepo.mapHasReadResult(oldArticles))

            when {
                articles.isEmpty() -> endReached.value = true
                // Swaps the first two articles, so [Q, A, B] becomes [A, Q, B] and the quick link
                // is back in second place. The tips are then prepended.
                articles.count() > 2 && articles[0].category == ArticleCategory.QUICK_LINK -> {
                    articleListData.value = ((articles.toMutableList<TypedItem>()).apply {
                        add(0, this.removeAt(1))
                        addAll(0, tips)
                    })
                }
                else -> {
                    articleListData.value = (articles.toMutableList<TypedItem>()).apply {
                        addAll(0, tips)
                    }
                }
            }
        }
    }

    /**
     * The component fills the lateinit fields of this instance.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.injectArticles(this)
    }

    companion object
}
