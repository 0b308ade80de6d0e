/*
 * Builds and holds the app's object graph. A builder collects the modules, and AppComponentImpl
 * turns them into one Provider per dependency inside initialize. The AppComponent methods then
 * fill the fields of objects that were created elsewhere. Each public inject method forwards to a
 * private helper, which pulls values from the shared providers and passes them to per-type setter
 * classes; some helpers end with a start, init, reset or refresh call. Almost every provider is
 * wrapped in DoubleCheck, so every object injected by one component shares a single instance of
 * each service. build() must succeed, with an AppModule set, before any injection can happen.
 */
package com.fensabex.app.di;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.volley.RequestQueue;
import com.google.android.play.core.review.ReviewManager;

import com.fensabex.app.auth.AuthActivity;
import com.fensabex.app.auth.AuthFieldInjector;
import com.fensabex.app.auth.AuthPreferenceInjector;
import com.fensabex.app.auth.AuthStateManager;
import com.fensabex.app.footballUi.FootballUiInjector;
import com.fensabex.app.footballUi.FootballViewModel;
import com.fensabex.app.footballUi.details.commentary.CommentaryInjector;
import com.fensabex.app.footballUi.details.commentary.CommentaryViewModel;
import com.fensabex.app.footballUi.details.form.FormInjector;
import com.fensabex.app.footballUi.details.form.MatchFormViewModel;
import com.fensabex.app.footballUi.details.main.MainInjector;
import com.fensabex.app.footballUi.details.main.MatchDetailsViewModel;
import com.fensabex.app.footballUi.details.stats.StatsInjector;
import com.fensabex.app.footballUi.details.stats.StatsViewModel;
import com.fensabex.app.footballUi.details.summary.SummaryViewModel;
import com.fensabex.app.footballUi.details.summary.SummaryInjector;
import com.fensabex.app.footballUi.details.teams.MatchTeamsViewModel;
import com.fensabex.app.footballUi.details.teams.TeamLineupViewModel;
import com.fensabex.app.footballUi.details.teams.TeamsAltInjector;
import com.fensabex.app.footballUi.details.teams.TeamsInjector;
import com.fensabex.app.footballUi.quickLinks.QuickLinksInjector;
import com.fensabex.app.footballUi.quickLinks.QuickLinksViewModel;
import com.fensabex.app.footballUi.results.FootballResultsViewModel;
import com.fensabex.app.footballUi.results.ResultsInjector;
import com.fensabex.app.footballUi.tables.FootballTablesViewModel;
import com.fensabex.app.footballUi.tables.TablesInjector;
import com.fensabex.app.greyhoundsUi.GreyhoundsUiInjector;
import com.fensabex.app.greyhoundsUi.GreyhoundsViewModel;
import com.fensabex.app.greyhoundsUi.fastResults.GreyhoundFastResultsInjector;
import com.fensabex.app.greyhoundsUi.greyhoundProfile.GreyhoundProfileInjector;
import com.fensabex.app.greyhoundsUi.greyhoundProfile.GreyhoundProfileViewModel;
import com.fensabex.app.greyhoundsUi.racecardDetails.GreyhoundRaceCardViewModel;
import com.fensabex.app.greyhoundsUi.racecardDetails.RacecardDetailsInjector;
import com.fensabex.app.greyhoundsUi.racesAndResults.RacesAndResultsInjector;
import com.fensabex.app.greyhoundsUi.racesAndResults.ResultsViewModel;
import com.fensabex.app.horseRacingUi.abcGuide.AbcGuideInjector;
import com.fensabex.app.horseRacingUi.abcGuide.AbcGuideViewModel;
import com.fensabex.app.horseRacingUi.fastResults.FastResultsViewModel;
import com.fensabex.app.horseRacingUi.fastResults.HorseFastResultsInjector;
import com.fensabex.app.horseRacingUi.fullResultReplayHub.FullResultReplayHubInjector;
import com.fensabex.app.horseRacingUi.fullResultReplayHub.ReplayHubViewModel;
import com.fensabex.app.horseRacingUi.fullResults.FullResultsInjector;
import com.fensabex.app.horseRacingUi.fullResults.FullResultsViewModel;
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileInjector;
import com.fensabex.app.horseRacingUi.horseProfile.HorseProfileViewModel;
import com.fensabex.app.horseRacingUi.horseRacing.HorseRacingInjector;
import com.fensabex.app.horseRacingUi.horseRacing.HorseRacingViewModel;
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileInjector;
import com.fensabex.app.horseRacingUi.jockeyProfile.JockeyProfileViewModel;
import com.fensabex.app.horseRacingUi.myStable.MyStableAuthViewModel;
import com.fensabex.app.horseRacingUi.myStable.MyStableInjector;
import com.fensabex.app.horseRacingUi.myStable.MyStableViewInjector;
import com.fensabex.app.horseRacingUi.myStable.MyStableViewModel;
import com.fensabex.app.horseRacingUi.myStable.nextEntries.NextEntriesSetters;
import com.fensabex.app.horseRacingUi.myStable.nextEntries.NextEntriesViewModel;
import com.fensabex.app.horseRacingUi.myStable.results.MyStableResultsViewModel;
import com.fensabex.app.horseRacingUi.myStable.results.ResultsSetters;
import com.fensabex.app.horseRacingUi.nonrunners.NonRunnersViewModel;
import com.fensabex.app.horseRacingUi.nonrunners.NonrunnersSetters;
import com.fensabex.app.horseRacingUi.profile.ProfileSetters;
import com.fensabex.app.horseRacingUi.profile.ProfileViewModel;
import com.fensabex.app.horseRacingUi.racecards.MeetingsViewModel;
import com.fensabex.app.horseRacingUi.racecards.NextRaceViewModel;
import com.fensabex.app.horseRacingUi.racecards.RacecardsAnalyticsSetters;
import com.fensabex.app.horseRacingUi.racecards.RacecardsListSetters;
import com.fensabex.app.horseRacingUi.racecards.RacecardsSetters;
import com.fensabex.app.horseRacingUi.racecards.RacecardsViewModel;
import com.fensabex.app.horseRacingUi.shared.RaceMeetingsFragment;
import com.fensabex.app.horseRacingUi.shared.SharedSetters;
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceSetters;
import com.fensabex.app.horseRacingUi.shared.singleRace.SingleRaceViewModel;
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileSetters;
import com.fensabex.app.horseRacingUi.trainerProfile.TrainerProfileViewModel;
import com.fensabex.app.repo.ArticlesRepository;
import com.fensabex.app.repo.TipsRepository;
import com.fensabex.app.service.AppLaunchHelper;
import com.fensabex.app.service.AppLaunchHelperSetters;
import com.fensabex.app.service.LocationHelper;
import com.fensabex.app.service.Logger;
import com.fensabex.app.service.PermissionChecker;
import com.fensabex.app.service.ReviewHelper;
import com.fensabex.app.service.ReviewSetters;
import com.fensabex.app.service.ServiceContextSetters;
import com.fensabex.app.service.ServiceSetters;
import com.fensabex.app.service.analytics.AnalyticsSetters;
import com.fensabex.app.service.analytics.AnalyticsSink;
import com.fensabex.app.service.analytics.EventLogger;
import com.fensabex.app.service.analytics.FirebaseEventTracker;
import com.fensabex.app.service.analytics.NewRelicAnalyticsSink;
import com.fensabex.app.service.aws.AwsMqttClient;
import com.fensabex.app.service.aws.AwsSetters;
import com.fensabex.app.service.config.RemoteConfigManager;
import com.fensabex.app.service.config.RemoteConfigSource;
import com.fensabex.app.service.cookie.CookieBanner;
import com.fensabex.app.service.cookie.CookieConsentManager;
import com.fensabex.app.service.cookie.CookieSetters;
import com.fensabex.app.service.db.AppDatabase;
import com.fensabex.app.service.db.ArticleDao;
import com.fensabex.app.service.location.LocationGate;
import com.fensabex.app.service.location.LocationGateSetters;
import com.fensabex.app.service.network.ApiRequester;
import com.fensabex.app.service.network.ApiRequesterSetters;
import com.fensabex.app.service.network.NetworkStatusLiveData;
import com.fensabex.app.service.network.NetworkStatusLiveDataSetters;
import com.fensabex.app.service.notification.NotificationChannelManager;
import com.fensabex.app.service.notification.NotificationChannelManagerSetters;
import com.fensabex.app.service.notification.NotificationController;
import com.fensabex.app.service.preference.AppPreferences;
import com.fensabex.app.service.preference.AppPreferencesSetters;
import com.fensabex.app.service.preference.PreferenceHelper;
import com.fensabex.app.service.preference.PreferenceHelperSetters;
import com.fensabex.app.service.fensaBex.FensaBexService;
import com.fensabex.app.service.fensaBex.FensaBexServiceSetters;
import com.fensabex.app.system.FensaBexApp;
import com.fensabex.app.system.FensaBexAppSetters;
import com.fensabex.app.ui.BaseActivity;
import com.fensabex.app.ui.BaseActivitySetters;
import com.fensabex.app.ui.articleSettings.ArticleSettingsSetters;
import com.fensabex.app.ui.articleSettings.ArticleSettingsViewModel;
import com.fensabex.app.ui.articles.ArticlesSetters;
import com.fensabex.app.ui.articles.ArticlesViewModel;
import com.fensabex.app.ui.contact.ContactUsSetters;
import com.fensabex.app.ui.contact.ContactUsViewModel;
import com.fensabex.app.ui.main.MainSetters;
import com.fensabex.app.ui.main.MainViewModel;
import com.fensabex.app.ui.more.MoreSetters;
import com.fensabex.app.ui.more.MoreViewModel;
import com.fensabex.app.ui.notificationCenter.NotificationCenterSetters;
import com.fensabex.app.ui.notificationCenter.NotificationCenterViewModel;
import com.fensabex.app.ui.shared.CalendarSetters;
import com.fensabex.app.ui.shared.CalendarViewModel;
import com.fensabex.app.ui.webView.WebViewModel;
import com.fensabex.app.ui.webView.WebViewSetters;
import com.fensabex.app.util.CountdownTimerFactory;
import com.fensabex.app.util.ExternalLinkHelper;
import com.fensabex.app.util.ExternalLinkHelperSetters;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Has no instance state of its own. It only offers the static builder entry point and nests the
 * builder and the component implementation.
 */
public final class DaggerAppComponent {
  /**
   * Each call returns a new, empty builder, so the caller must set appModule on it before calling
   * build().
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects module instances before the component is constructed. Only appModule and
   * serviceModule have setters. UtilModule, DatabaseModule and RepositoryModule can't be supplied
   * from outside, so build() always creates them itself.
   */
  public static final class AppComponentBuilder {
    /**
     * Required. build() throws when this is still null, because the Logger, Context,
     * ExternalLinkHelper, ConnectivityManager and ReviewManager providers are all created from it.
     */
    private AppModule appModule;

    /**
     * Optional. When it is left null, build() puts a new ServiceModule here.
     */
    private ServiceModule serviceModule;

    /**
     * No setter writes this field, so it is still null on the first build() and gets a new
     * UtilModule there.
     */
    private UtilModule utilModule;

    /**
     * Like utilModule, this is only ever assigned inside build(), which creates a new
     * DatabaseModule.
     */
    private DatabaseModule databaseModule;

    /**
     * Like utilModule, this is only ever assigned inside build(), which creates a new
     * RepositoryModule.
     */
    private RepositoryModule repositoryModule;

    /**
     * Private, so a builder can only be obtained through DaggerAppComponent.builder().
     */
    private AppComponentBuilder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on null, so the error appears
     * here and not later in build(). The method returns this so calls can chain, as in
     * builder().appModule(m).build(). A second call replaces the module set by the first.
     */
    public AppComponentBuilder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Follows the same null rule as appModule. Leaving it unset is allowed, because build() then
     * supplies a default ServiceModule.
     */
    public AppComponentBuilder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Checks the required module, fills in defaults and constructs the component. Because the
     * constructor calls initialize, every provider exists before this method returns.
     */
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming AppModule when appModule was
      // never set. So no component can exist without the module that its context and logger
      // providers read.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Defaults are written back into the builder's own fields. If build() is called twice on one
      // builder, both components receive the same module objects, but each still creates its own
      // providers and therefore its own cached singletons.
      if(serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if(utilModule == null) {
        this.utilModule = new UtilModule();
      }
      if(databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if(repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Each call produces a separate graph. Two components built this way do not share any
      // memoized service instances.
      return new AppComponentImpl(appModule, serviceModule, utilModule, databaseModule, repositoryModule);
    }
  }

  /**
   * Implements every AppComponent method. The provider fields are assigned once, in initialize.
   * After that, the only state that changes is what each DoubleCheck provider caches on its first
   * get().
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Passed to InstanceFactory in initialize, so factories that are given the component receive
     * this exact object.
     */
    private final AppComponentImpl self = this;

    private final AppModule appModule;

    /**
     * Supplies the Logger, built from appModule and memoized. Among the inject helpers here it is
     * the dependency handed out most often.
     */
    private Provider<Logger> contextModuleAppContext;

    /**
     * Supplies the application Context from appModule. Many helpers receive it through their
     * setContext methods, and three providers are wired to it directly.
     */
    private Provider<Context> applicationContext;

    /**
     * Always yields this component. It is not memoized because InstanceFactory already returns the
     * same object on every get().
     */
    private Provider<AppComponent> appComponent;

    /**
     * Supplies the AnalyticsSink from ServiceModule. Among the view models here only the
     * horse-racing FastResultsViewModel receives it; the services and AuthActivity receive it too.
     */
    private Provider<AnalyticsSink> analyticsService;

    /**
     * Supplies the RemoteConfigSource. Activities, several view models, the AWS client and the
     * fragment all receive the same cached instance.
     */
    private Provider<RemoteConfigSource> configService;

    /**
     * Supplies the FensaBexService. Most view models get it under a setSession or setApi setter.
     * The two repositories are also wired to this provider in initialize.
     */
    private Provider<FensaBexService> fensaBexApi;

    /**
     * Supplies the NetworkStatusLiveData. Almost every screen view model gets it under setClient
     * or setNetworkClient.
     */
    private Provider<NetworkStatusLiveData> networkClient;

    /**
     * Supplies the cached AuthStateManager, which activities, view models and the web view share.
     */
    private Provider<AuthStateManager> authService;

    /**
     * Supplies the EventLogger, which most screens and the ExternalLinkHelper receive. The
     * AnalyticsSink field is a separate dependency of its own.
     */
    private Provider<EventLogger> analyticsTracker;

    /**
     * Supplies the PreferenceHelper. AppLaunchHelper, AppPreferences, AuthStateManager,
     * LocationGate, GreyhoundProfileViewModel and SingleRaceViewModel all receive this one
     * instance.
     */
    private Provider<PreferenceHelper> preferenceStore;

    /**
     * Supplies the ExternalLinkHelper, built from appModule. RacecardsViewModel gets it as its
     * formatter; AbcGuideViewModel and the app object also receive it.
     */
    private Provider<ExternalLinkHelper> utilHelper;

    /**
     * Supplies the AwsMqttClient. Among the helpers here only the horse-racing
     * FastResultsViewModel reads it.
     */
    private Provider<AwsMqttClient> awsService;

    /**
     * Supplies the AppPreferences. Article settings, articles, fast results, the notification
     * center and the web view read it.
     */
    private Provider<AppPreferences> preferenceRepository;

    /**
     * Holds the ReviewHelper. Its only reader here is FastResultsViewModel, through
     * setServiceManager.
     */
    private Provider<ReviewHelper> fastResultsService;

    /**
     * Holds the LocationGate. Among the helpers here only MainViewModel reads it.
     */
    private Provider<LocationGate> locationRepository;

    /**
     * Holds the NotificationController. MainViewModel, NotificationCenterViewModel and
     * WebViewModel each receive the same instance.
     */
    private Provider<NotificationController> notificationService;

    /**
     * Holds the CookieBanner. Only MainViewModel reads it here.
     */
    private Provider<CookieBanner> cookieService;

    /**
     * Supplies the AppDatabase. It is built from DatabaseModule and the applicationContext
     * provider, not from the component.
     */
    private Provider<AppDatabase> appDatabase;

    /**
     * This is the only provider not wrapped in DoubleCheck. The component caches no DAO instance
     * itself, so every get() is answered by the AppDaoFactory provider, which holds the memoized
     * appDatabase.
     */
    private Provider<ArticleDao> databaseDao;

    /**
     * Supplies the ArticlesRepository, wired to databaseDao and fensaBexApi. ArticlesViewModel and
     * WebViewModel read it.
     */
    private Provider<ArticlesRepository> articleRepository;

    /**
     * Holds the TipsRepository, wired to fensaBexApi alone. ArticlesViewModel is the only reader
     * here.
     */
    private Provider<TipsRepository> articleRepositoryImpl;

    /**
     * Holds the CountdownTimerFactory, built from UtilModule with no access to the component.
     * NextRaceViewModel receives it as its formatter.
     */
    private Provider<CountdownTimerFactory> utilDataSource;

    /**
     * Holds the AppLaunchHelper. Both LocationGate and the app object receive this one instance.
     */
    private Provider<AppLaunchHelper> shortcutService;

    /**
     * Supplies the ConnectivityManager from appModule. Only NetworkStatusLiveData reads it.
     */
    private Provider<ConnectivityManager> connectivityManager;

    /**
     * Supplies the RequestQueue, built from ServiceModule and applicationContext. Only
     * ApiRequester reads it.
     */
    private Provider<RequestQueue> requestQueue;

    /**
     * Holds the ApiRequester. FensaBexService is its only reader among the helpers here.
     */
    private Provider<ApiRequester> networkService;

    /**
     * Holds the PermissionChecker. Only LocationGate reads it.
     */
    private Provider<PermissionChecker> preferenceService;

    /**
     * Holds the LocationHelper. Only LocationGate reads it.
     */
    private Provider<LocationHelper> locationService;

    /**
     * Supplies the ReviewManager, built from appModule and applicationContext. Only ReviewHelper
     * reads it.
     */
    private Provider<ReviewManager> reviewManager;

    /**
     * appModule is kept in a field because several injectors call
     * ActivityProviderFactory.provideActivityProvider(appModule) on each injection. Its result is not
     * cached by this component.
     */
    private AppComponentImpl(AppModule appModuleParam, ServiceModule serviceModuleParam, UtilModule utilModuleParam, DatabaseModule databaseModuleParam, RepositoryModule repositoryModuleParam) {
      this.appModule = appModuleParam;

      initialize(appModuleParam, serviceModuleParam, utilModuleParam, databaseModuleParam, repositoryModuleParam);

    }

    /**
     * The first requestQueue.get() builds the queue. Any later ApiRequester injected through this
     * component gets that same queue, along with the shared Logger.
     */
    private ApiRequester injectApiRequester(ApiRequester instance) {
      ApiRequesterSetters.setRequestQueue(instance, requestQueue.get());

      ApiRequesterSetters.setLogger(instance, contextModuleAppContext.get());

      return instance;
    }

    /**
     * Sets the application Context and the PreferenceHelper. That PreferenceHelper is the same
     * instance AppPreferences and AuthStateManager receive, so preference reads in these classes
     * go through one object.
     */
    private AppLaunchHelper injectAppLaunchHelper(AppLaunchHelper instance) {
      AppLaunchHelperSetters.setContext(instance, applicationContext.get());

      AppLaunchHelperSetters.setPreferenceHelper(instance, preferenceStore.get());

      return instance;
    }

    /**
     * Sets only the PreferenceHelper. This component fills no other field on AppPreferences.
     */
    private AppPreferences injectAppPreferences(AppPreferences instance) {
      AppPreferencesSetters.setPreferenceStore(instance, preferenceStore.get());

      return instance;
    }

    /**
     * Gives the article settings screen the cached AppPreferences and EventLogger, and nothing
     * else.
     */
    private ArticleSettingsViewModel injectArticleSettingsViewModel(
        ArticleSettingsViewModel instance) {
      ArticleSettingsSetters.setPreferences(instance, preferenceRepository.get());

      ArticleSettingsSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * This view model takes nine dependencies, more than any other helper here. The two
     * repositories are wired differently: articleRepository depends on databaseDao and
     * fensaBexApi, while articleRepositoryImpl depends on fensaBexApi only. A first injection can
     * therefore be the moment several of these services are first created.
     */
    private ArticlesViewModel injectArticlesViewModel(ArticlesViewModel instance) {
      ArticlesSetters.setSession(instance, fensaBexApi.get());

      ArticlesSetters.setLogger(instance, contextModuleAppContext.get());

      ArticlesSetters.setNetworkClient(instance, networkClient.get());

      ArticlesSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      ArticlesSetters.setArticlesRepository(instance, articleRepository.get());

      ArticlesSetters.setTipsRepository(instance, articleRepositoryImpl.get());

      ArticlesSetters.setAuthState(instance, authService.get());

      ArticlesSetters.setPreferences(instance, preferenceRepository.get());

      ArticlesSetters.setConfig(instance, configService.get());

      return instance;
    }

    /**
     * Repeats the four BaseActivity setters instead of calling injectBaseActivity. A setter added
     * there must also be added here, or AuthActivity will lack it. The two AuthFieldInjector calls
     * that follow pass the AnalyticsSink, not the EventLogger, plus the FensaBexService.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      BaseActivitySetters.setAuthState(instance, authService.get());

      BaseActivitySetters.setLinkLauncher(instance, ActivityProviderFactory.provideActivityProvider(appModule));

      BaseActivitySetters.setAnalyticsTracker(instance, analyticsTracker.get());

      BaseActivitySetters.setConfig(instance, configService.get());

      AuthFieldInjector.injectAnalyticsManager(instance, analyticsService.get());

      AuthFieldInjector.injectFensaBexService(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * AuthStateManager receives only the PreferenceHelper from this component.
     */
    private AuthStateManager injectAuthStateManager(AuthStateManager instance) {
      AuthPreferenceInjector.injectPreferenceHelper(instance, preferenceStore.get());

      return instance;
    }

    /**
     * start is called last, after the Logger, Context, AnalyticsSink and config source are set. So
     * when it runs, every field this method fills already holds its value. Moving the call above
     * any setter would start the client before that field is set.
     */
    private AwsMqttClient injectAwsMqttClient(AwsMqttClient instance) {
      AwsSetters.setAppServices(instance, contextModuleAppContext.get());

      AwsSetters.setContext(instance, applicationContext.get());

      AwsSetters.setAnalyticsLogger(instance, analyticsService.get());

      AwsSetters.setConfigProvider(instance, configService.get());

      AwsSetters.start(instance);

      return instance;
    }

    /**
     * Every BaseActivity gets appModule's one activity tracker and shares the cached auth state,
     * event logger and config.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivitySetters.setAuthState(instance, authService.get());

      BaseActivitySetters.setLinkLauncher(instance, ActivityProviderFactory.provideActivityProvider(appModule));

      BaseActivitySetters.setAnalyticsTracker(instance, analyticsTracker.get());

      BaseActivitySetters.setConfig(instance, configService.get());

      return instance;
    }

    /**
     * The calendar view model gets the network status source and the EventLogger. It gets no API
     * session.
     */
    private CalendarViewModel injectCalendarViewModel(CalendarViewModel instance) {
      CalendarSetters.setNetworkClient(instance, networkClient.get());

      CalendarSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * This and the other match-detail helpers below set exactly two values: the network status
     * source and the FensaBexService.
     */
    private CommentaryViewModel injectCommentaryViewModel(CommentaryViewModel instance) {
      CommentaryInjector.setClient(instance, networkClient.get());

      CommentaryInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * Sets only the config source. No network or analytics dependency comes from this component.
     */
    private ContactUsViewModel injectContactUsViewModel(ContactUsViewModel instance) {
      ContactUsSetters.setConfig(instance, configService.get());

      return instance;
    }

    /**
     * Sets only the Logger on CookieConsentManager. The CookieBanner provider is a separate
     * dependency, used by MainViewModel.
     */
    private CookieConsentManager injectCookieConsentManager(CookieConsentManager instance) {
      CookieSetters.setAppServices(instance, contextModuleAppContext.get());

      return instance;
    }

    /**
     * Sets ten values, the widest set among the racing view models. It is the only helper here
     * that passes the AwsMqttClient and the ReviewHelper, and the only view model given both the
     * AnalyticsSink and the EventLogger.
     */
    private FastResultsViewModel injectFastResultsViewModel(FastResultsViewModel instance) {
      HorseFastResultsInjector.setClient(instance, networkClient.get());

      HorseFastResultsInjector.setSession(instance, fensaBexApi.get());

      HorseFastResultsInjector.setAws(instance, awsService.get());

      HorseFastResultsInjector.setAnalyticsEvents(instance, analyticsService.get());

      HorseFastResultsInjector.setAnalytics(instance, analyticsTracker.get());

      HorseFastResultsInjector.setService(instance, contextModuleAppContext.get());

      HorseFastResultsInjector.setPreference(instance, preferenceRepository.get());

      HorseFastResultsInjector.setServiceManager(instance, fastResultsService.get());

      HorseFastResultsInjector.setConfig(instance, configService.get());

      HorseFastResultsInjector.setAuth(instance, authService.get());

      return instance;
    }

    /**
     * The event tracker receives the application Context and the Logger. It does not receive the
     * AnalyticsSink or the config source.
     */
    private FirebaseEventTracker injectFirebaseEventTracker(FirebaseEventTracker instance) {
      AnalyticsSetters.setContext(instance, applicationContext.get());

      AnalyticsSetters.setAppServices(instance, contextModuleAppContext.get());

      return instance;
    }

    /**
     * Football results get session, Logger, auth, config and EventLogger on top of the network
     * source. That is more than the match-detail helpers set.
     */
    private FootballResultsViewModel injectFootballResultsViewModel(
        FootballResultsViewModel instance) {
      ResultsInjector.setClient(instance, networkClient.get());

      ResultsInjector.setSession(instance, fensaBexApi.get());

      ResultsInjector.setService(instance, contextModuleAppContext.get());

      ResultsInjector.setAuth(instance, authService.get());

      ResultsInjector.setConfig(instance, configService.get());

      ResultsInjector.setAnalytics(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * Same pattern as football results, but without the auth state or the config source.
     */
    private FootballTablesViewModel injectFootballTablesViewModel(
        FootballTablesViewModel instance) {
      TablesInjector.setClient(instance, networkClient.get());

      TablesInjector.setSession(instance, fensaBexApi.get());

      TablesInjector.setService(instance, contextModuleAppContext.get());

      TablesInjector.setAnalytics(instance, analyticsTracker.get());

      return instance;
    }

    private MatchDetailsViewModel injectMatchDetailsViewModel(MatchDetailsViewModel instance) {
      MainInjector.setClient(instance, networkClient.get());

      MainInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * Sets the usual client and session pair on MatchFormViewModel.
     */
    private MatchFormViewModel injectFootballFormFragment(MatchFormViewModel instance) {
      FormInjector.setClient(instance, networkClient.get());

      FormInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * Full results get client, session, Logger, config and EventLogger. They get no auth state.
     */
    private FullResultsViewModel injectFullResultsViewModel(FullResultsViewModel instance) {
      FullResultsInjector.setClient(instance, networkClient.get());

      FullResultsInjector.setSession(instance, fensaBexApi.get());

      FullResultsInjector.setService(instance, contextModuleAppContext.get());

      FullResultsInjector.setConfig(instance, configService.get());

      FullResultsInjector.setAnalytics(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * Takes the greyhound FastResultsViewModel, written with its full package name. It is a
     * different class from the horse-racing FastResultsViewModel imported at the top. Only client
     * and session are set on it.
     */
    private com.fensabex.app.greyhoundsUi.fastResults.FastResultsViewModel injectGreyhoundFastResultsViewModel(
        com.fensabex.app.greyhoundsUi.fastResults.FastResultsViewModel instance) {
      GreyhoundFastResultsInjector.setClient(instance, networkClient.get());

      GreyhoundFastResultsInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * The only greyhound helper that also passes the PreferenceHelper.
     */
    private GreyhoundProfileViewModel injectGreyhoundProfileViewModel(
        GreyhoundProfileViewModel instance) {
      GreyhoundProfileInjector.setClient(instance, networkClient.get());

      GreyhoundProfileInjector.setSession(instance, fensaBexApi.get());

      GreyhoundProfileInjector.setPreference(instance, preferenceStore.get());

      return instance;
    }

    private GreyhoundRaceCardViewModel injectGreyhoundRaceCardViewModel(
        GreyhoundRaceCardViewModel instance) {
      RacecardDetailsInjector.setClient(instance, networkClient.get());

      RacecardDetailsInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    private ResultsViewModel injectResultsViewModel(ResultsViewModel instance) {
      RacesAndResultsInjector.setClient(instance, networkClient.get());

      RacesAndResultsInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * Horse profiles also receive the auth state, the Logger and the EventLogger.
     */
    private HorseProfileViewModel injectHorseProfileViewModel(HorseProfileViewModel instance) {
      HorseProfileInjector.setClient(instance, networkClient.get());

      HorseProfileInjector.setSession(instance, fensaBexApi.get());

      HorseProfileInjector.setAuth(instance, authService.get());

      HorseProfileInjector.setService(instance, contextModuleAppContext.get());

      HorseProfileInjector.setAnalytics(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * Sets session before client, the reverse of most helpers. No setter here reads another's
     * value, so the order doesn't matter.
     */
    private JockeyProfileViewModel injectJockeyProfileViewModel(JockeyProfileViewModel instance) {
      JockeyProfileInjector.setSession(instance, fensaBexApi.get());

      JockeyProfileInjector.setClient(instance, networkClient.get());

      return instance;
    }

    /**
     * init runs after all six setters. Its first injection can be what creates the
     * PermissionChecker, LocationHelper and AppLaunchHelper singletons, and possibly the
     * AnalyticsSink.
     */
    private LocationGate injectLocationGate(LocationGate instance) {
      LocationGateSetters.setPreferenceHelper(instance, preferenceStore.get());

      LocationGateSetters.setLogger(instance, contextModuleAppContext.get());

      LocationGateSetters.setPermissionChecker(instance, preferenceService.get());

      LocationGateSetters.setLocationHelper(instance, locationService.get());

      LocationGateSetters.setAppLaunchHelper(instance, shortcutService.get());

      LocationGateSetters.setAnalyticsLogger(instance, analyticsService.get());

      LocationGateSetters.init(instance);

      return instance;
    }

    /**
     * reset runs after the four setters. Unlike the other helpers, this one passes the appModule
     * activity provider as the listener. It calls ActivityProviderFactory again on every
     * injection.
     */
    private LocationHelper injectLocationHelper(LocationHelper instance) {
      ServiceSetters.setContext(instance, applicationContext.get());

      ServiceSetters.setAppServices(instance, contextModuleAppContext.get());

      ServiceSetters.setListener(instance, ActivityProviderFactory.provideActivityProvider(appModule));

      ServiceSetters.setAnalyticsLogger(instance, analyticsService.get());

      ServiceSetters.reset(instance);

      return instance;
    }

    /**
     * The only reader here of the LocationGate and CookieBanner providers. Its first injection may
     * therefore create the gate, and with it the chain of helpers the gate depends on.
     */
    private MainViewModel injectMainViewModel(MainViewModel instance) {
      MainSetters.setNetworkClient(instance, networkClient.get());

      MainSetters.setLocationGate(instance, locationRepository.get());

      MainSetters.setSession(instance, fensaBexApi.get());

      MainSetters.setLogger(instance, contextModuleAppContext.get());

      MainSetters.setConfig(instance, configService.get());

      MainSetters.setNotificationService(instance, notificationService.get());

      MainSetters.setCookieService(instance, cookieService.get());

      return instance;
    }

    /**
     * SummaryViewModel gets the same client and session pair as the other match-detail view
     * models.
     */
    private SummaryViewModel injectMatchSummaryViewModel(SummaryViewModel instance) {
      SummaryInjector.setClient(instance, networkClient.get());

      SummaryInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    private MatchTeamsViewModel injectMatchTeamsViewModel(MatchTeamsViewModel instance) {
      TeamsAltInjector.setClient(instance, networkClient.get());

      TeamsAltInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * Meetings receive the API and the EventLogger, but no network status source.
     */
    private MeetingsViewModel injectMeetingsViewModel(MeetingsViewModel instance) {
      RacecardsAnalyticsSetters.setApi(instance, fensaBexApi.get());

      RacecardsAnalyticsSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * The More screen gets auth state, config, Logger and EventLogger. It gets no API session.
     */
    private MoreViewModel injectMoreViewModel(MoreViewModel instance) {
      MoreSetters.setAuthState(instance, authService.get());

      MoreSetters.setConfig(instance, configService.get());

      MoreSetters.setLogger(instance, contextModuleAppContext.get());

      MoreSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * Sets only the auth state. Stable data is loaded by the separate stable view models below.
     */
    private MyStableAuthViewModel injectMyStableAuthViewModel(MyStableAuthViewModel instance) {
      MyStableInjector.setAuth(instance, authService.get());

      return instance;
    }

    /**
     * Stable results receive API, auth state and Logger. They get no network status source.
     */
    private MyStableResultsViewModel injectMyStableResultsViewModel(
        MyStableResultsViewModel instance) {
      ResultsSetters.setApi(instance, fensaBexApi.get());

      ResultsSetters.setAuthState(instance, authService.get());

      ResultsSetters.setAppServices(instance, contextModuleAppContext.get());

      return instance;
    }

    /**
     * Sets the usual five: client, session, auth state, Logger and EventLogger.
     */
    private MyStableViewModel injectMyStableViewModel(MyStableViewModel instance) {
      MyStableViewInjector.setClient(instance, networkClient.get());

      MyStableViewInjector.setSession(instance, fensaBexApi.get());

      MyStableViewInjector.setAuth(instance, authService.get());

      MyStableViewInjector.setService(instance, contextModuleAppContext.get());

      MyStableViewInjector.setAnalytics(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * init runs after the ConnectivityManager, Context and Logger are set. It is the only helper
     * here that uses the connectivityManager provider.
     */
    private NetworkStatusLiveData injectNetworkStatusLiveData(NetworkStatusLiveData instance) {
      NetworkStatusLiveDataSetters.setConnectivityManager(instance, connectivityManager.get());

      NetworkStatusLiveDataSetters.setContext(instance, applicationContext.get());

      NetworkStatusLiveDataSetters.setLogger(instance, contextModuleAppContext.get());

      NetworkStatusLiveDataSetters.init(instance);

      return instance;
    }

    /**
     * Next entries get the same three values as stable results: API, auth state and Logger.
     */
    private NextEntriesViewModel injectNextEntriesViewModel(NextEntriesViewModel instance) {
      NextEntriesSetters.setApi(instance, fensaBexApi.get());

      NextEntriesSetters.setAuthState(instance, authService.get());

      NextEntriesSetters.setAppServices(instance, contextModuleAppContext.get());

      return instance;
    }

    /**
     * The formatter here is the CountdownTimerFactory. RacecardsViewModel's setFormatter instead
     * receives the ExternalLinkHelper, so the two setter classes take different types under the
     * same name.
     */
    private NextRaceViewModel injectNextRaceViewModel(NextRaceViewModel instance) {
      RacecardsListSetters.setNetworkClient(instance, networkClient.get());

      RacecardsListSetters.setAppServices(instance, contextModuleAppContext.get());

      RacecardsListSetters.setApi(instance, fensaBexApi.get());

      RacecardsListSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      RacecardsListSetters.setFormatter(instance, utilDataSource.get());

      RacecardsListSetters.setAuthState(instance, authService.get());

      RacecardsListSetters.setConfigProvider(instance, configService.get());

      return instance;
    }

    /**
     * Sets the network source and the API only.
     */
    private NonRunnersViewModel injectNonRunnersViewModel(NonRunnersViewModel instance) {
      NonrunnersSetters.setNetworkClient(instance, networkClient.get());

      NonrunnersSetters.setApi(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * The notification center shares the cached NotificationController with MainViewModel and
     * WebViewModel.
     */
    private NotificationCenterViewModel injectNotificationCenterViewModel(
        NotificationCenterViewModel instance) {
      NotificationCenterSetters.setNotificationService(instance, notificationService.get());

      NotificationCenterSetters.setLogger(instance, contextModuleAppContext.get());

      NotificationCenterSetters.setPreferences(instance, preferenceRepository.get());

      NotificationCenterSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * Sets the Logger, then the Context, on the NotificationChannelManager. It takes nothing from
     * the NotificationController provider.
     */
    private NotificationChannelManager injectNotificationService(
        NotificationChannelManager instance) {
      NotificationChannelManagerSetters.setLogger(instance, contextModuleAppContext.get());

      NotificationChannelManagerSetters.setContext(instance, applicationContext.get());

      return instance;
    }

    /**
     * Sets only the application Context.
     */
    private PermissionChecker injectPermissionChecker(PermissionChecker instance) {
      ServiceContextSetters.setContext(instance, applicationContext.get());

      return instance;
    }

    /**
     * init runs after setContext, so the Context is already set when it runs.
     */
    private PreferenceHelper injectPreferenceHelper(PreferenceHelper instance) {
      PreferenceHelperSetters.setContext(instance, applicationContext.get());

      PreferenceHelperSetters.init(instance);

      return instance;
    }

    /**
     * Sets the network source and API on ProfileViewModel. Both injectProfile and
     * inject(ProfileViewModel) lead here.
     */
    private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
      ProfileSetters.setNetworkClient(instance, networkClient.get());

      ProfileSetters.setApi(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * Quick links get client, session and EventLogger.
     */
    private QuickLinksViewModel injectQuickLinksViewModel(QuickLinksViewModel instance) {
      QuickLinksInjector.setClient(instance, networkClient.get());

      QuickLinksInjector.setSession(instance, fensaBexApi.get());

      QuickLinksInjector.setAnalytics(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * Injects a fragment, not a view model. It gets network source, API, EventLogger and config.
     */
    private RaceMeetingsFragment injectRaceMeetingsFragment(RaceMeetingsFragment instance) {
      SharedSetters.setNetworkClient(instance, networkClient.get());

      SharedSetters.setApi(instance, fensaBexApi.get());

      SharedSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      SharedSetters.setConfigProvider(instance, configService.get());

      return instance;
    }

    /**
     * refresh runs only after all seven setters. A RacecardsViewModel injected through this
     * component therefore starts its refresh immediately, with every field this method fills
     * already set.
     */
    private RacecardsViewModel injectRacecardsViewModel(RacecardsViewModel instance) {
      RacecardsSetters.setNetworkClient(instance, networkClient.get());

      RacecardsSetters.setAppServices(instance, contextModuleAppContext.get());

      RacecardsSetters.setApi(instance, fensaBexApi.get());

      RacecardsSetters.setAuthState(instance, authService.get());

      RacecardsSetters.setFormatter(instance, utilHelper.get());

      RacecardsSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      RacecardsSetters.setConfigProvider(instance, configService.get());

      RacecardsSetters.refresh(instance);

      return instance;
    }

    /**
     * The replay hub gets session, Logger, client, auth, EventLogger and config, in that order.
     */
    private ReplayHubViewModel injectReplayHubViewModel(ReplayHubViewModel instance) {
      FullResultReplayHubInjector.setSession(instance, fensaBexApi.get());

      FullResultReplayHubInjector.setService(instance, contextModuleAppContext.get());

      FullResultReplayHubInjector.setClient(instance, networkClient.get());

      FullResultReplayHubInjector.setAuth(instance, authService.get());

      FullResultReplayHubInjector.setAnalytics(instance, analyticsTracker.get());

      FullResultReplayHubInjector.setConfig(instance, configService.get());

      return instance;
    }

    /**
     * The first reviewManager.get() builds the ReviewManager from appModule and
     * applicationContext.
     */
    private ReviewHelper injectReviewHelper(ReviewHelper instance) {
      ReviewSetters.setReviewManager(instance, reviewManager.get());

      return instance;
    }

    /**
     * init runs after seven setters, including the PreferenceHelper. That makes it the only racing
     * view model whose injection both reads preferences and calls an initializer.
     */
    private SingleRaceViewModel injectSingleRaceViewModel(SingleRaceViewModel instance) {
      SingleRaceSetters.setApi(instance, fensaBexApi.get());

      SingleRaceSetters.setAppServices(instance, contextModuleAppContext.get());

      SingleRaceSetters.setNetworkClient(instance, networkClient.get());

      SingleRaceSetters.setAuthState(instance, authService.get());

      SingleRaceSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      SingleRaceSetters.setConfigProvider(instance, configService.get());

      SingleRaceSetters.setPreferenceHelper(instance, preferenceStore.get());

      SingleRaceSetters.init(instance);

      return instance;
    }

    /**
     * Sets the Logger, ExternalLinkHelper, AnalyticsSink and AppLaunchHelper. Each one is created
     * on this first get() unless some earlier injection already created it. The app object gets no
     * Context or config from here.
     */
    private FensaBexApp injectFensaBexApp(FensaBexApp instance) {
      FensaBexAppSetters.setLogger(instance, contextModuleAppContext.get());

      FensaBexAppSetters.setExternalLinkHelper(instance, utilHelper.get());

      FensaBexAppSetters.setAnalyticsLogger(instance, analyticsService.get());

      FensaBexAppSetters.setAppLaunchHelper(instance, shortcutService.get());

      return instance;
    }

    /**
     * Gives FensaBexService the memoized ApiRequester and the Logger.
     */
    private FensaBexService injectFensaBexServiceInstance(FensaBexService instance) {
      FensaBexServiceSetters.setApiRequester(instance, networkService.get());

      FensaBexServiceSetters.setLogger(instance, contextModuleAppContext.get());

      return instance;
    }

    /**
     * Sets client and session on StatsViewModel.
     */
    private StatsViewModel injectStatsViewModel(StatsViewModel instance) {
      StatsInjector.setClient(instance, networkClient.get());

      StatsInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * Sets client and session on TeamLineupViewModel, through TeamsInjector. MatchTeamsViewModel
     * uses TeamsAltInjector instead.
     */
    private TeamLineupViewModel injectTeamLineupViewModel(TeamLineupViewModel instance) {
      TeamsInjector.setClient(instance, networkClient.get());

      TeamsInjector.setSession(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * Trainer profiles get only the network source and the API. Horse profiles get more than that.
     */
    private TrainerProfileViewModel injectTrainerProfileViewModel(TrainerProfileViewModel instance) {
      TrainerProfileSetters.setNetworkClient(instance, networkClient.get());

      TrainerProfileSetters.setApi(instance, fensaBexApi.get());

      return instance;
    }

    /**
     * The web view model receives seven values, including the NotificationController and the
     * ArticlesRepository it shares with other screens.
     */
    private WebViewModel injectWebViewActivity(WebViewModel instance) {
      WebViewSetters.setAuthState(instance, authService.get());

      WebViewSetters.setLogger(instance, contextModuleAppContext.get());

      WebViewSetters.setPreferences(instance, preferenceRepository.get());

      WebViewSetters.setConfig(instance, configService.get());

      WebViewSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      WebViewSetters.setNotificationService(instance, notificationService.get());

      WebViewSetters.setArticlesRepository(instance, articleRepository.get());

      return instance;
    }

    /**
     * Sets Context, Logger and EventLogger on the ExternalLinkHelper.
     */
    private ExternalLinkHelper injectUtilHelper(ExternalLinkHelper instance) {
      ExternalLinkHelperSetters.setContext(instance, applicationContext.get());

      ExternalLinkHelperSetters.setLogger(instance, contextModuleAppContext.get());

      ExternalLinkHelperSetters.setAnalyticsTracker(instance, analyticsTracker.get());

      return instance;
    }

    /**
     * The three sport view models below each receive only the config source.
     */
    private FootballViewModel injectFootballViewModel(FootballViewModel instance) {
      FootballUiInjector.setConfig(instance, configService.get());

      return instance;
    }

    private GreyhoundsViewModel injectGreyhoundsViewModel(GreyhoundsViewModel instance) {
      GreyhoundsUiInjector.setConfig(instance, configService.get());

      return instance;
    }

    private HorseRacingViewModel injectHorseRacingViewModel(HorseRacingViewModel instance) {
      HorseRacingInjector.setConfig(instance, configService.get());

      return instance;
    }

    /**
     * Sets seven values. The ExternalLinkHelper goes in under setUtil.
     */
    private AbcGuideViewModel injectAbcGuideViewModel(AbcGuideViewModel instance) {
      AbcGuideInjector.setClient(instance, networkClient.get());

      AbcGuideInjector.setSession(instance, fensaBexApi.get());

      AbcGuideInjector.setAuth(instance, authService.get());

      AbcGuideInjector.setService(instance, contextModuleAppContext.get());

      AbcGuideInjector.setAnalytics(instance, analyticsTracker.get());

      AbcGuideInjector.setUtil(instance, utilHelper.get());

      AbcGuideInjector.setConfig(instance, configService.get());

      return instance;
    }

    /**
     * Runs once, from the constructor, so every field below is assigned before any inject method
     * can be called. Order matters only where a provider is passed in directly. applicationContext
     * must exist before appDatabase, requestQueue and reviewManager. appDatabase must exist before
     * databaseDao, and databaseDao and fensaBexApi before articleRepository and
     * articleRepositoryImpl. The factories given only this.appComponent read none of these fields
     * here, so they need only come after appComponent.
     */
    private void initialize(final AppModule appModuleParam, final ServiceModule serviceModuleParam,
        final UtilModule utilModuleParam, final DatabaseModule databaseModuleParam,
        final RepositoryModule repositoryModuleParam) {
      // DoubleCheck builds on the first get() and returns that same object afterwards. It locks
      // around creation, so concurrent first calls still end up with one instance.
      this.contextModuleAppContext = DoubleCheck.provider(LoggerFactory.create(appModuleParam));
      this.applicationContext = DoubleCheck.provider(ContextFactory.create(appModuleParam));
      // Providers created after this line can receive the component itself through this provider.
      this.appComponent = InstanceFactory.create(this.self);
      // From here on, each ServiceModule factory is given the component provider, not individual
      // providers.
      this.analyticsService = DoubleCheck.provider(AnalyticsSinkFactory.create(serviceModuleParam, this.appComponent));
      this.configService = DoubleCheck.provider(ConfigServiceFactory.create(serviceModuleParam, this.appComponent));
      this.fensaBexApi = DoubleCheck.provider(FensaBexServiceFactory.create(serviceModuleParam, this.appComponent));
      this.networkClient = DoubleCheck.provider(NetworkStatusLiveDataFactory.create(serviceModuleParam, this.appComponent));
      this.authService = DoubleCheck.provider(AuthStateManagerFactory.create(serviceModuleParam, this.appComponent));
      this.analyticsTracker = DoubleCheck.provider(EventLoggerFactory.create(serviceModuleParam, this.appComponent));
      this.preferenceStore = DoubleCheck.provider(PreferenceHelperFactory.create(serviceModuleParam, this.appComponent));
      this.utilHelper = DoubleCheck.provider(ExternalLinkHelperFactory.create(appModuleParam, this.appComponent));
      this.awsService = DoubleCheck.provider(AwsServiceFactory.create(serviceModuleParam, this.appComponent));
      this.preferenceRepository = DoubleCheck.provider(AppPreferencesFactory.create(serviceModuleParam, this.appComponent));
      this.fastResultsService = DoubleCheck.provider(ReviewHelperFactory.create(serviceModuleParam, this.appComponent));
      this.locationRepository = DoubleCheck.provider(LocationGateFactory.create(serviceModuleParam, this.appComponent));
      this.notificationService = DoubleCheck.provider(NotificationControllerFactory.create(serviceModuleParam, this.appComponent));
      this.cookieService = DoubleCheck.provider(CookieBannerFactory.create(serviceModuleParam, this.appComponent));
      // Gets applicationContext directly rather than the component, which is why that field is
      // assigned earlier.
      this.appDatabase = DoubleCheck.provider(AppDatabaseFactory.create(databaseModuleParam, this.applicationContext));
      // Left without DoubleCheck. Wrapping it would change the DAO from per-call to per-component.
      this.databaseDao = AppDaoFactory.create(databaseModuleParam, appDatabase);
      // Passes the databaseDao and fensaBexApi providers as they are, so the repository's factory
      // decides when to call get() on them.
      this.articleRepository = DoubleCheck.provider(ArticlesRepositoryFactory.create(repositoryModuleParam, databaseDao, fensaBexApi));
      this.articleRepositoryImpl = DoubleCheck.provider(TipsRepositoryFactory.create(repositoryModuleParam, fensaBexApi));
      // Built from UtilModule alone, with no component or other provider.
      this.utilDataSource = DoubleCheck.provider(CountdownTimerFactoryFactory.create(utilModuleParam));
      this.shortcutService = DoubleCheck.provider(AppLaunchHelperFactory.create(serviceModuleParam, this.appComponent));
      this.connectivityManager = DoubleCheck.provider(ConnectivityManagerFactory.create(appModuleParam));
      // Like appDatabase, the queue is built from the applicationContext provider, not the
      // component.
      this.requestQueue = DoubleCheck.provider(VolleyQueueFactory.create(serviceModuleParam, applicationContext));
      this.networkService = DoubleCheck.provider(ApiRequesterFactory.create(serviceModuleParam, this.appComponent));
      this.preferenceService = DoubleCheck.provider(PermissionCheckerFactory.create(serviceModuleParam, this.appComponent));
      this.locationService = DoubleCheck.provider(LocationHelperFactory.create(serviceModuleParam, this.appComponent));
      // Built from appModule and applicationContext. It is the last provider assigned.
      this.reviewManager = DoubleCheck.provider(ReviewManagerFactory.create(appModuleParam, applicationContext));
    }

    /**
     * The public entry point for a LocationHelper. Injecting one also calls reset on it.
     */
    @Override
    public void injectSessionService(LocationHelper instance) {
      injectLocationHelper(instance);
    }

    /**
     * Fills an AppPreferences with the shared PreferenceHelper.
     */
    @Override
    public void injectPreferenceStore(AppPreferences instance) {
      injectAppPreferences(instance);
    }

    /**
     * Fills a PermissionChecker with the application Context.
     */
    @Override
    public void injectSyncService(PermissionChecker instance) {
      injectPermissionChecker(instance);
    }

    /**
     * Fills a PreferenceHelper and then runs its init.
     */
    @Override
    public void injectSettingsStore(PreferenceHelper instance) {
      injectPreferenceHelper(instance);
    }

    /**
     * Fills a LocationGate and runs its init. This may create several helper singletons on first
     * use.
     */
    @Override
    public void injectLocationService(LocationGate instance) {
      injectLocationGate(instance);
    }

    @Override
    public void injectCookieStore(CookieConsentManager instance) {
      injectCookieConsentManager(instance);
    }

    /**
     * Fills an ApiRequester with the shared queue and Logger.
     */
    @Override
    public void injectNetworkClient(ApiRequester instance) {
      injectApiRequester(instance);
    }

    @Override
    public void injectSharedService(ReviewHelper instance) {
      injectReviewHelper(instance);
    }

    @Override
    public void injectRacecardDetails(GreyhoundRaceCardViewModel instance) {
      injectGreyhoundRaceCardViewModel(instance);
    }

    @Override
    public void injectHorseShared(RaceMeetingsFragment instance) {
      injectRaceMeetingsFragment(instance);
    }

    @Override
    public void injectGreyhoundFastResults(com.fensabex.app.greyhoundsUi.fastResults.FastResultsViewModel instance) {
      injectGreyhoundFastResultsViewModel(instance);
    }

    @Override
    public void injectSharedUi(CalendarViewModel instance) {
      injectCalendarViewModel(instance);
    }

    /**
     * Sets nothing on the NewRelicAnalyticsSink. By contrast, FirebaseEventTracker receives
     * Context and Logger through injectAnalyticsLogger.
     */
    @Override
    public void injectAnalyticsTracker(NewRelicAnalyticsSink instance) {
      /* do nothing */
    }

    /**
     * Leaves the RemoteConfigManager untouched. No field on it is set by this component.
     */
    @Override
    public void injectConfigStore(RemoteConfigManager instance) {
      /* do nothing */
    }

    /**
     * Fills a NetworkStatusLiveData and runs its init.
     */
    @Override
    public void injectNetworkMonitor(NetworkStatusLiveData instance) {
      injectNetworkStatusLiveData(instance);
    }

    /**
     * Fills an AwsMqttClient and starts it. Each call starts the client passed in.
     */
    @Override
    public void injectAws(AwsMqttClient instance) {
      injectAwsMqttClient(instance);
    }

    /**
     * Fills an AuthStateManager with the PreferenceHelper.
     */
    @Override
    public void injectAuthManager(AuthStateManager instance) {
      injectAuthStateManager(instance);
    }

    /**
     * Same effect as inject(MatchTeamsViewModel) further down, since both call
     * injectMatchTeamsViewModel.
     */
    @Override
    public void injectTeams(MatchTeamsViewModel instance) {
      injectMatchTeamsViewModel(instance);
    }

    /**
     * Injecting a RacecardsViewModel also triggers its refresh.
     */
    @Override
    public void injectRacecards(RacecardsViewModel instance) {
      injectRacecardsViewModel(instance);
    }

    /**
     * Fills a FirebaseEventTracker with Context and Logger.
     */
    @Override
    public void injectAnalyticsLogger(FirebaseEventTracker instance) {
      injectFirebaseEventTracker(instance);
    }

    @Override
    public void injectReplayHub(ReplayHubViewModel instance) {
      injectReplayHubViewModel(instance);
    }

    @Override
    public void injectStats(StatsViewModel instance) {
      injectStatsViewModel(instance);
    }

    /**
     * Same effect as inject(FullResultsViewModel) below.
     */
    @Override
    public void injectFullResults(FullResultsViewModel instance) {
      injectFullResultsViewModel(instance);
    }

    @Override
    public void injectNextEntries(NextEntriesViewModel instance) {
      injectNextEntriesViewModel(instance);
    }

    @Override
    public void injectRacecardNav(NextRaceViewModel instance) {
      injectNextRaceViewModel(instance);
    }

    /**
     * Same effect as inject(CommentaryViewModel) below.
     */
    @Override
    public void injectCommentary(CommentaryViewModel instance) {
      injectCommentaryViewModel(instance);
    }

    @Override
    public void injectTrainerProfile(TrainerProfileViewModel instance) {
      injectTrainerProfileViewModel(instance);
    }

    @Override
    public void injectWebView(WebViewModel instance) {
      injectWebViewActivity(instance);
    }

    @Override
    public void injectDetailsMain(MatchDetailsViewModel instance) {
      injectMatchDetailsViewModel(instance);
    }

    @Override
    public void injectStable(MyStableViewModel instance) {
      injectMyStableViewModel(instance);
    }

    /**
     * Applies the BaseActivity setters plus the auth-specific ones. Same effect as
     * inject(AuthActivity) below.
     */
    @Override
    public void injectAuthToken(AuthActivity instance) {
      injectAuthActivity(instance);
    }

    /**
     * Fills a NotificationChannelManager with Logger and Context.
     */
    @Override
    public void injectNotification(NotificationChannelManager instance) {
      injectNotificationService(instance);
    }

    @Override
    public void injectGreyhounds(GreyhoundsViewModel instance) {
      injectGreyhoundsViewModel(instance);
    }

    @Override
    public void injectAbcGuide(AbcGuideViewModel instance) {
      injectAbcGuideViewModel(instance);
    }

    @Override
    public void injectForm(MatchFormViewModel instance) {
      injectFootballFormFragment(instance);
    }

    @Override
    public void injectMainNavigator(MainViewModel instance) {
      injectMainViewModel(instance);
    }

    /**
     * Fills an ExternalLinkHelper with Context, Logger and EventLogger.
     */
    @Override
    public void injectFormatter(ExternalLinkHelper instance) {
      injectUtilHelper(instance);
    }

    @Override
    public void injectTeamsDetail(TeamLineupViewModel instance) {
      injectTeamLineupViewModel(instance);
    }

    @Override
    public void injectTables(FootballTablesViewModel instance) {
      injectFootballTablesViewModel(instance);
    }

    @Override
    public void injectAppService(AppLaunchHelper instance) {
      injectAppLaunchHelper(instance);
    }

    @Override
    public void injectHorseRacing(HorseRacingViewModel instance) {
      injectHorseRacingViewModel(instance);
    }

    @Override
    public void injectRaces(ResultsViewModel instance) {
      injectResultsViewModel(instance);
    }

    @Override
    public void injectRacecardDetail(MeetingsViewModel instance) {
      injectMeetingsViewModel(instance);
    }

    @Override
    public void injectNotificationCenter(NotificationCenterViewModel instance) {
      injectNotificationCenterViewModel(instance);
    }

    @Override
    public void injectHorseProfile(HorseProfileViewModel instance) {
      injectHorseProfileViewModel(instance);
    }

    /**
     * Fills a FensaBexService with the shared ApiRequester and Logger.
     */
    @Override
    public void injectFensaBexService(FensaBexService instance) {
      injectFensaBexServiceInstance(instance);
    }

    @Override
    public void injectFootball(FootballViewModel instance) {
      injectFootballViewModel(instance);
    }

    @Override
    public void injectStableResults(MyStableResultsViewModel instance) {
      injectMyStableResultsViewModel(instance);
    }

    @Override
    public void injectNonrunners(NonRunnersViewModel instance) {
      injectNonRunnersViewModel(instance);
    }

    /**
     * Same effect as inject(QuickLinksViewModel) below.
     */
    @Override
    public void injectQuickLinks(QuickLinksViewModel instance) {
      injectQuickLinksViewModel(instance);
    }

    @Override
    public void injectResults(FootballResultsViewModel instance) {
      injectFootballResultsViewModel(instance);
    }

    @Override
    public void injectArticles(ArticlesViewModel instance) {
      injectArticlesViewModel(instance);
    }

    @Override
    public void injectGreyhoundProfile(GreyhoundProfileViewModel instance) {
      injectGreyhoundProfileViewModel(instance);
    }

    @Override
    public void injectSummary(SummaryViewModel instance) {
      injectMatchSummaryViewModel(instance);
    }

    /**
     * Same effect as inject(ProfileViewModel) below.
     */
    @Override
    public void injectProfile(ProfileViewModel instance) {
      injectProfileViewModel(instance);
    }

    @Override
    public void injectJockeyProfile(JockeyProfileViewModel instance) {
      injectJockeyProfileViewModel(instance);
    }

    @Override
    public void injectContact(ContactUsViewModel instance) {
      injectContactUsViewModel(instance);
    }

    /**
     * Same effect as inject(BaseActivity) below. Both call injectBaseActivity.
     */
    @Override
    public void injectMainScreen(BaseActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectArticleSettings(ArticleSettingsViewModel instance) {
      injectArticleSettingsViewModel(instance);
    }

    /**
     * Fills the application object. Because several services are memoized, this may be where they
     * are first created.
     */
    @Override
    public void injectApp(FensaBexApp instance) {
      injectFensaBexApp(instance);
    }

    @Override
    public void injectMore(MoreViewModel instance) {
      injectMoreViewModel(instance);
    }

    @Override
    public void injectMyStable(MyStableAuthViewModel instance) {
      injectMyStableAuthViewModel(instance);
    }

    @Override
    public void injectHorseFastResults(FastResultsViewModel instance) {
      injectFastResultsViewModel(instance);
    }

    /**
     * Injecting a SingleRaceViewModel also runs its init.
     */
    @Override
    public void injectSingleRace(SingleRaceViewModel instance) {
      injectSingleRaceViewModel(instance);
    }

    /**
     * Each overloaded inject method from here on repeats a named method above by calling the same
     * private helper. A change to a helper reaches both entry points.
     */
    @Override
    public void inject(BaseActivity instance) {
      injectBaseActivity(instance);
    }

    /**
     * Applies the same setters as injectAuthToken.
     */
    @Override
    public void inject(AuthActivity instance) {
      injectAuthActivity(instance);
    }

    /**
     * Applies the same setters as injectTeams.
     */
    @Override
    public void inject(MatchTeamsViewModel instance) {
      injectMatchTeamsViewModel(instance);
    }

    /**
     * Applies the same setters as injectCommentary.
     */
    @Override
    public void inject(CommentaryViewModel instance) {
      injectCommentaryViewModel(instance);
    }

    /**
     * Applies the same setters as injectQuickLinks.
     */
    @Override
    public void inject(QuickLinksViewModel instance) {
      injectQuickLinksViewModel(instance);
    }

    /**
     * Applies the same setters as injectProfile.
     */
    @Override
    public void inject(ProfileViewModel instance) {
      injectProfileViewModel(instance);
    }

    /**
     * Applies the same setters as injectFullResults.
     */
    @Override
    public void inject(FullResultsViewModel instance) {
      injectFullResultsViewModel(instance);
    }
  }
}
