/*
 * Declares the Dagger component that joins the five modules into one object graph and exposes
 * members-injection methods for objects Dagger does not construct itself. Modules build most
 * services with a no-argument constructor, take this component as a dependency, and call its
 * matching inject method to fill the new object's @Inject members before returning it. View models
 * and screens reach the same methods either through the ViewModelInjector hook run by
 * AppViewModelFactory or by calling inject themselves. The component carries no scope annotation,
 * so unscoped providers run again for every injection that needs them.
 */
package com.fensabex.app.di

import com.fensabex.app.auth.AuthActivity
import com.fensabex.app.auth.AuthStateManager
import com.fensabex.app.footballUi.FootballViewModel
import com.fensabex.app.footballUi.details.commentary.CommentaryViewModel
import com.fensabex.app.footballUi.details.form.MatchFormViewModel
import com.fensabex.app.footballUi.details.main.MatchDetailsViewModel
import com.fensabex.app.footballUi.details.stats.StatsViewModel
import com.fensabex.app.footballUi.details.summary.SummaryViewModel
import com.fensabex.app.footballUi.details.teams.MatchTeamsViewModel
import com.fensabex.app.footballUi.details.teams.TeamLineupViewModel
import com.fensabex.app.footballUi.quickLinks.QuickLinksViewModel
import com.fensabex.app.footballUi.results.FootballResultsViewModel
import com.fensabex.app.footballUi.tables.FootballTablesViewModel
import com.fensabex.app.greyhoundsUi.GreyhoundsViewModel
import com.fensabex.app.greyhoundsUi.greyhoundProfile.GreyhoundProfileViewModel
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundRaceCardViewModel
import com.fensabex.app.greyhoundsUi.racesAndResults.ResultsViewModel
import com.fensabex.app.horseRacingUi.abcGuide.AbcGuideViewModel
import com.fensabex.app.horseRacingUi.fullResultReplayHub.ReplayHubViewModel
import com.fensabex.app.horseRacingUi.fullResults.FullResultsViewModel
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileViewModel
import com.fensabex.app.horseRacingUi.horseRacing.HorseRacingViewModel
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileViewModel
import com.fensabex.app.horseRacingUi.myStable.MyStableAuthViewModel
import com.fensabex.app.horseRacingUi.myStable.MyStableViewModel
import com.fensabex.app.horseRacingUi.myStable.nextEntries.NextEntriesViewModel
import com.fensabex.app.horseRacingUi.myStable.results.MyStableResultsViewModel
import com.fensabex.app.horseRacingUi.nonrunners.NonRunnersViewModel
import com.fensabex.app.horseRacingUi.profile.ProfileViewModel
import com.fensabex.app.horseRacingUi.racecards.MeetingsViewModel
import com.fensabex.app.horseRacingUi.racecards.NextRaceViewModel
import com.fensabex.app.horseRacingUi.racecards.RacecardsViewModel
import com.fensabex.app.horseRacingUi.shared.RaceMeetingsFragment
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileViewModel
import com.fensabex.app.service.LocationHelper
import com.fensabex.app.service.PermissionChecker
import com.fensabex.app.service.AppLaunchHelper
import com.fensabex.app.service.ReviewHelper
import com.fensabex.app.service.analytics.FirebaseEventTracker
import com.fensabex.app.service.analytics.NewRelicAnalyticsSink
import com.fensabex.app.service.aws.AwsMqttClient
import com.fensabex.app.service.config.RemoteConfigManager
import com.fensabex.app.service.cookie.CookieConsentManager
import com.fensabex.app.service.location.LocationGate
import com.fensabex.app.service.network.ApiRequester
import com.fensabex.app.service.network.NetworkStatusLiveData
import com.fensabex.app.service.notification.NotificationChannelManager
import com.fensabex.app.service.preference.AppPreferences
import com.fensabex.app.service.preference.PreferenceHelper
import com.fensabex.app.service.fensaBex.FensaBexService
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseActivity
import com.fensabex.app.ui.articleSettings.ArticleSettingsViewModel
import com.fensabex.app.ui.articles.ArticlesViewModel
import com.fensabex.app.ui.contact.ContactUsViewModel
import com.fensabex.app.ui.main.MainViewModel
import com.fensabex.app.ui.more.MoreViewModel
import com.fensabex.app.ui.notificationCenter.NotificationCenterViewModel
import com.fensabex.app.ui.shared.CalendarViewModel
import com.fensabex.app.ui.webView.WebViewModel
import com.fensabex.app.util.ExternalLinkHelper
import dagger.Component

/**
 * Gives the nested hook a top-level name, so implementers can write ViewModelInjector instead of
 * AppComponent.ViewModelInjector.
 */
typealias ViewModelInjector = AppComponent.ViewModelInjector

/**
 * AppModule has only a constructor taking the app, so Dagger cannot create it and the component's
 * builder must be handed an AppModule instance; Dagger can build the other four itself as long as
 * they keep a no-argument constructor.
 */
@Component(modules = [AppModule::class, ServiceModule::class,
    RepositoryModule::class, DatabaseModule::class, UtilModule::class])
interface AppComponent {

    /**
     * Hook for view models that inject themselves: AppViewModelFactory builds the view model,
     * then, if it implements this interface, calls inject with the app's component, so injected
     * members are filled only after the constructor and init blocks have run and must not be read
     * there.
     */
    interface ViewModelInjector {
        fun inject(component: AppComponent)
    }
    fun injectAuthManager(target: AuthStateManager)
    fun injectPreferenceStore(target: AppPreferences)
    fun injectNetworkClient(target: ApiRequester)
    fun injectAnalyticsTracker(target: NewRelicAnalyticsSink)
    fun injectAnalyticsLogger(target: FirebaseEventTracker)
    fun injectNetworkMonitor(target: NetworkStatusLiveData)
    fun injectSyncService(target: PermissionChecker)
    fun injectAws(target: AwsMqttClient)
    fun injectNotification(target: NotificationChannelManager)
    fun injectFensaBexService(target: FensaBexService)
    fun injectApp(target: FensaBexApp)
    fun injectConfigStore(target: RemoteConfigManager)
    fun injectCookieStore(target: CookieConsentManager)
    fun injectSettingsStore(target: PreferenceHelper)
    fun injectSessionService(target: LocationHelper)
    fun injectLocationService(target: LocationGate)
    fun injectSharedService(target: ReviewHelper)
    fun injectFormatter(target: ExternalLinkHelper)
    fun injectAppService(target: AppLaunchHelper)
    fun injectArticleSettings(target: ArticleSettingsViewModel)
    fun injectMainNavigator(target: MainViewModel)

    //ui
    fun injectMainScreen(target: BaseActivity)
    /**
     * View models built by the factory and activities or fragments built by Android get their
     * injected members only when one of these methods is called on them.
     */
    fun injectNotificationCenter(target: NotificationCenterViewModel)
    fun injectFootball(target: FootballViewModel)
    fun injectHorseRacing(target: HorseRacingViewModel)
    fun injectGreyhounds(target: GreyhoundsViewModel)
    fun injectArticles(target: ArticlesViewModel)
    fun injectWebView(target: WebViewModel)
    fun injectContact(target: ContactUsViewModel)
    fun injectReplayHub(target: ReplayHubViewModel)
    fun injectMore(target: MoreViewModel)
    fun injectSharedUi(target: CalendarViewModel)
    fun injectAbcGuide(target: AbcGuideViewModel)
    /**
     * Two classes share the simple name FastResultsViewModel in different packages, so each is
     * written fully qualified; each needs its own method, because members injection covers only
     * the declared parameter type and its supertypes.
     */
    fun injectGreyhoundFastResults(target: com.fensabex.app.greyhoundsUi.fastResults.FastResultsViewModel)
    fun injectGreyhoundProfile(target: GreyhoundProfileViewModel)
    fun injectRacecardDetails(target: GreyhoundRaceCardViewModel)
    fun injectRaces(target: ResultsViewModel)
    fun injectHorseFastResults(target: com.fensabex.app.horseRacingUi.fastResults.FastResultsViewModel)
    fun injectFullResults(target: FullResultsViewModel)
    fun injectNonrunners(target: NonRunnersViewModel)
    fun injectRacecards(target: RacecardsViewModel)
    fun injectJockeyProfile(target: JockeyProfileViewModel)
    fun injectTrainerProfile(target: TrainerProfileViewModel)
    fun injectHorseProfile(target: HorseProfileViewModel)
    fun injectRacecardDetail(target: MeetingsViewModel)
    fun injectRacecardNav(target: NextRaceViewModel)
    /**
     * RaceMeetingsFragment is built by Android rather than the factory, so this must be called for
     * it before its injected members are read.
     */
    fun injectHorseShared(target: RaceMeetingsFragment)
    fun injectStableResults(target: MyStableResultsViewModel)
    fun injectAuthToken(target: AuthActivity)
    fun injectStable(target: MyStableViewModel)
    fun injectProfile(target: ProfileViewModel)
    fun injectMyStable(target: MyStableAuthViewModel)
    fun injectNextEntries(target: NextEntriesViewModel)

    fun injectQuickLinks(target: QuickLinksViewModel)

    fun injectTables(target: FootballTablesViewModel)
    fun injectResults(target: FootballResultsViewModel)
    fun injectSingleRace(target: SingleRaceViewModel)
    fun injectSummary(target: SummaryViewModel)
    fun injectStats(target: StatsViewModel)
    fun injectForm(target: MatchFormViewModel)
    fun injectTeams(target: MatchTeamsViewModel)
    fun injectDetailsMain(target: MatchDetailsViewModel)
    fun injectCommentary(target: CommentaryViewModel)
    fun injectTeamsDetail(target: TeamLineupViewModel)

    // the same injections under the one name the screens call
    fun inject(target: BaseActivity)
    /**
     * The overloads named inject are resolved by the argument's static type; each repeats a named
     * method above for the same type, such as injectAuthToken for AuthActivity, so either call
     * fills the same members. An argument whose static type is only a supertype of its class
     * selects the supertype's method and leaves members declared in the subclass unset.
     */
    fun inject(target: AuthActivity)
    fun inject(target: MatchTeamsViewModel)
    fun inject(target: CommentaryViewModel)
    fun inject(target: QuickLinksViewModel)
    fun inject(target: ProfileViewModel)
    fun inject(target: FullResultsViewModel)
}
