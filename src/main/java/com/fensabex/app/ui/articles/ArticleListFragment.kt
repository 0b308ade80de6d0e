/*
 * Shows a paged, scrollable list of articles for one sport section, and routes taps in the list to
 * bet links, web views and main-navigation changes. Subclasses supply the section and the screen
 * name, and the constructor flags decide whether quick links and a tip are requested. onCreateView
 * builds the binding and view model, onViewCreated wires the adapter, endless scrolling, swipe
 * refresh and retry, and onResume loads or refreshes the data. The view model's article list is
 * the shared state: an observer pushes each value to the adapter, and the scroll listener counts
 * it to ask for the next page.
 */
package com.fensabex.app.ui.articles

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensabex.android.R
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.databinding.ArticlesBinding
import com.fensabex.app.horseRacingUi.racecardDetails.RacecardDetailsActivity
import com.fensabex.app.interfaces.MainNavigator
import com.fensabex.app.interfaces.TypedItem
import com.fensabex.app.model.Article
import com.fensabex.app.model.ArticleCategory
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.Ride
import com.fensabex.app.model.SportSection
import com.fensabex.app.service.analytics.AppsFlyerEvent
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment
import com.fensabex.app.ui.main.FlowRoute
import com.fensabex.app.ui.webView.WebViewActivity
import com.fensabex.app.util.EndlessScrollListener
import com.fensabex.app.util.ExternalLinkHelper

/**
 * Abstract; each subclass fixes articleSource and screenName and passes its fragment name plus the
 * two flags that are forwarded on every refresh.
 */
abstract class ArticleListFragment(
    fragmentName: String,
    private val showQuickLinks: Boolean = false,
    private val showTip: Boolean = false,
) : BaseFragment(fragmentName), ArticleListener {

    abstract val articleSource: SportSection
    abstract val screenName: String

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws, because it force-unwraps this field.
     */
    private var _binding: ArticlesBinding? = null
    private val betHelper: ExternalLinkHelper = FensaBexApp.instance.externalLinkHelper

    private lateinit var viewModel: ArticlesViewModel

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_articles_list, container, false)
        // Scoped to the fragment rather than its view, so the view model and its article list
        // outlive view recreation; this is why onResume can find a list already loaded.
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance))[ArticlesViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // autoRefresh is true when scopes is null or contains "bet". For example, ["bet"] gives
        // true and an empty list gives false; onRacecardBetClick reads this flag.
        viewModel.authStateManager.canLinkTo.observe(viewLifecycleOwner) { scopes: List<String?>? ->
            viewModel.autoRefresh =
                scopes == null || scopes.contains("bet")
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // A null list means nothing has been loaded yet, so a full refresh runs; otherwise only
        // the read state is updated and the loaded pages are kept.
        if (viewModel.articleList.value == null) {
            viewModel.refreshArticles(articleSource, showQuickLinks, showTip)
        } else {
            viewModel.updateReadArticles()
        }
    }

    override fun onRacecardBetClick(raceDetails: RaceDetails, ride: Ride) {
        if (viewModel.autoRefresh) {
            // Each id is the first external reference value and is null if the reference or its
            // list is missing or empty; nulls are passed on to openBet as they are.
            val betId = ride.rideReference?.externalReference?.firstOrNull()?.value
            val raceId = raceDetails.raceSummary.raceSummaryReference.externalReference?.firstOrNull()?.value
            betHelper.openBet(betId, raceId, viewModel.getRacecardOdds())
        } else {
            Toast.makeText(context, R.string.cooling_off_period, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remote config is read once per view creation, so a changed value only reaches the
        // adapter when the view is rebuilt.
        val detailsExpanded: Boolean = viewModel.remoteConfig.racingTipExpanded
        val tipText: String = viewModel.remoteConfig.nextOffTipString
        val tipImage: Boolean = viewModel.remoteConfig.nextOffTipImage

        val articlesAdapter = ArticlesAdapter(showQuickLinks, this, detailsExpanded, tipText, tipImage)

        val layoutManager = LinearLayoutManager(context)
        val scrollListener: EndlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Passes the number of articles already shown (not the quick links or the tip) so
                // the next page follows on from them.
                val shown = viewModel.articleList.value.orEmpty().count { it is Article && it.category != ArticleCategory.QUICK_LINK }
                // With two quick-link articles, one non-Article item and ten other articles in the
                // list, shown is 10.
                viewModel.loadMoreArticles(articleSource, shown)
            }
        }

        val recyclerView = binding.list
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = articlesAdapter
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.addOnScrollListener(scrollListener)

        // Tied to viewLifecycleOwner, so updates stop reaching the adapter once the view is
        // destroyed.
        viewModel.articleList.observe(viewLifecycleOwner) { articles ->
            submitArticles(
                articlesAdapter, articles
            )
        }

        val swipeRefreshLayout = binding.refreshLayout
        swipeRefreshLayout.setOnRefreshListener { refreshArticles(swipeRefreshLayout, scrollListener) }

        // Retry goes through onRefreshRequested rather than refreshArticles and does not reset the
        // scroll listener.
        binding.retryButton.setOnClickListener { v: View ->
            this.onFilterClick(v)
        }
    }

    override fun onRacingVerdictClick(raceDetails: RaceDetails) {
        viewModel.eventManager.logEvent(AppsFlyerEvent.racingVerdictClick)
        // context is null when the fragment is detached; the launch is then skipped with no
        // message.
        val context = context
        if (context != null) {
            RacecardDetailsActivity.launch(
                context,
                raceDetails.raceSummary.raceSummaryReference.id,
                raceDetails.raceSummary.date
            )
        }
    }

    override fun onRacecardsClick() {
        viewModel.eventManager.logEvent(AppsFlyerEvent.racecardsQuickLink)
        val context = context
        if (context != null) {
            // Navigation happens only when the host is a MainNavigator; otherwise the tap only
            // logs the event.
            if (context is MainNavigator) {
                context.changeMainNavItem(
                    Uri.parse(FlowRoute.HorseRacingFragmentRacecards.url), false
                )
            }
        }
    }

    override fun onFullResultsClick() {
        viewModel.eventManager.logEvent(AppsFlyerEvent.fullResultsQuickLink)
        val context = context
        if (context != null) {
            if (context is MainNavigator) {
                context.changeMainNavItem(
                    Uri.parse(FlowRoute.HorseRacingFragmentFullResults.url), false
                )
            }
        }
    }

    override fun onScoresAndFixturesClick() {
        viewModel.eventManager.logEvent(AppsFlyerEvent.scoresAndFixturesQuickLink)
        val context = context
        if (context != null) {
            if (context is MainNavigator) {
                context.changeMainNavItem(
                    Uri.parse(FlowRoute.FootballScoresAndFixtures.url), false
                )
            }
        }
    }

    /**
     * Logs the article id under screenName, then opens it in a web view by id and category.
     */
    override fun openArticleUrl(article: Article) {
        viewModel.logger.logDebug(
            screenName, "Opening article url " + article.articleReference.id
        )
        val context = context
        if (context != null) {
            WebViewActivity.launchWithArticle(
                context, article.articleReference.id, article.category
            )
        }
    }

    /**
     * Only hands the tapped article to viewModel.markUnread and opens nothing itself.
     */
    override fun onArticleClick(article: Article) {
        viewModel.markUnread(article)
    }

    /**
     * submitList accepts the observed value as is, including null.
     */
    private fun submitArticles(articlesAdapter: ArticlesAdapter, articles: List<TypedItem>?) {
        articlesAdapter.submitList(articles)
    }

    /**
     * The spinner is hidden straight after the request, without waiting for results. Resetting the
     * scroll listener lets paging start again from the first page.
     */
    private fun refreshArticles(
        swipeRefreshLayout: SwipeRefreshLayout, scrollListener: EndlessScrollListener
    ) {
        viewModel.refreshArticles(articleSource, showQuickLinks, showTip)
        swipeRefreshLayout.isRefreshing = false
        scrollListener.resetState()
    }

    private fun onFilterClick(view: View) {
        viewModel.onRefreshRequested(articleSource, showQuickLinks, showTip)
    }
}
