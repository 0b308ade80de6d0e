package com.fensabex.app.service

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlertDialog
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.location.Address
import android.location.Location
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.fensabex.app.cancelRequests
import com.fensabex.app.acceptLocationOnboarding
import com.fensabex.app.await
import com.fensabex.app.remoteConfigDefaults
import com.fensabex.app.di.DatabaseModule
import com.fensabex.app.di.RepositoryModule
import com.fensabex.app.di.ServiceModule
import com.fensabex.app.model.SportSection
import com.fensabex.app.repo.ArticlesRepository
import com.fensabex.app.service.config.AffiliateId
import com.fensabex.app.service.config.CrossSellItem
import com.fensabex.app.service.config.RemoteConfigManager.RemoteConfigKey
import com.fensabex.app.service.db.AppDatabase
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.main.MainActivity
import com.fensabex.app.ui.main.MainViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.StandInServers
import java.io.File
import java.util.Locale

/**
 * What the app keeps on the device (read markers, preferences), its remote config defaults and
 * the cookie consent banner, each through the services as the app's component builds them.
 */
@RunWith(RobolectricTestRunner::class)
class OnDeviceServicesTest {

    /**
     * The rule creates a fresh folder for each test and deletes it afterwards. Its root is handed
     * to StandInServers and is also where writeArticles writes, so the servers and the test share
     * one location.
     */
    @get:Rule
    val data = TemporaryFolder()

    /**
     * This is assigned in startServers before every test, so stopServers can always reach it.
     */
    private lateinit var servers: StandInServers

    /**
     * These are getters, so every access reads the current application and component rather than a
     * value captured when the test class was constructed.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val component get() = FensaBexApp.appComponent

    @Before
    fun startServers() {
        servers = StandInServers.start(data.root.toPath())
    }

    @After
    fun stopServers() {
        cancelRequests()
        servers.stop()
    }

    @Test
    fun readMarkersOutliveTheDatabaseInstanceUntilMarkedUnread() {
        // Here the timestamp is a template token. The test at 119 passes a literal number instead.
        writeArticles(901, "{{millis-30}}")
        // The DAO is built through DatabaseModule, the same route the app takes.
        val repository = repository(DatabaseModule().let { it.provideReadArticlesDao(it.provideAppDatabase(app)) })
        done { repository.markAsRead(901) }

        // A second instance of the app's database on the same file, as after a restart.
        val path = AppDatabase.getDatabase(app).openHelper.readableDatabase.path!!
        // This is a second Room instance on the same file path, separate from the one the module
        // returned.
        val reopened = Room.databaseBuilder(app, AppDatabase::class.java, path).build()
        val afterRestart = repository(reopened.getArticleDao())
        // Article 901 comes first and is the only one with a marker, so the list reads true, false
        // through the reopened instance.
        assertEquals(listOf(true, false), done { afterRestart.loadArticles(SportSection.HOME, 0) }.map { it.hasRead })

        done { afterRestart.markAsUnread(901) }
        // The unread change made through the reopened instance shows up in the first repository,
        // because both use the same file.
        assertEquals(listOf(false, false), done { repository.loadArticles(SportSection.HOME, 0) }.map { it.hasRead })
        // Only the reopened instance is closed here.
        reopened.close()
    }

    @Test
    fun aDatabaseFileOfEitherSchemaVersionOpensWithItsReadMarkers() {
        // For each user_version, a file is built by hand with the read_articles table, a
        // room_master_table row and one marker. Room must then open it without losing that marker.
        for (version in 1..2) {
            val file = app.getDatabasePath("read-articles-v$version").apply { parentFile!!.mkdirs() }
            SQLiteDatabase.openOrCreateDatabase(file, null).use {
                it.execSQL("CREATE TABLE `read_articles` (`id` INTEGER NOT NULL, `readAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                it.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                it.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf("424b28623cd1be16490d785941a354bd"))
                it.execSQL("INSERT INTO read_articles (id,readAt) VALUES(?, ?)", arrayOf(904, 1))
                // This sets SQLite's user_version, which is the schema version Room compares on
                // open.
                it.version = version
            }
            val database = Room.databaseBuilder(app, AppDatabase::class.java, file.path).build()
            // The readAt value of 1 inserted above is read back, which shows the row survived the
            // open.
            assertEquals(1L, done { database.getArticleDao().getArticleById(904) }?.readAt)
            database.close()
        }
    }

    @Test
    fun anArticleUpdatedAfterItWasReadShowsUnreadAndLosesItsMarker() {
        val dao = DatabaseModule().let { it.provideReadArticlesDao(it.provideAppDatabase(app)) }
        val repository = repository(dao)
        done { repository.markAsRead(903) }
        // The sleep makes the last_updated written on the next line strictly later than the readAt
        // stored by markAsRead, since both are in milliseconds.
        Thread.sleep(5)
        writeArticles(903, "${System.currentTimeMillis()}")

        // Article 903 was updated after it was read, so it no longer shows as read.
        assertEquals(listOf(false, false), done { repository.loadArticles(SportSection.HOME, 0) }.map { it.hasRead })
        // The marker row itself is deleted, so the lookup returns null.
        assertNull(done { dao.getArticleById(903) })
    }

    @Test
    fun settingsAndCountersAreReadBackByTheNextPreferencesInstance() {
        // A first instance shows the defaults: showing read articles is on and the visit count is
        // 0.
        val preferences = ServiceModule().providePreferenceStore(component)
        assertTrue(preferences.shouldShowReadArticles)
        assertEquals(0, preferences.articleVisitCount)
        preferences.shouldShowReadArticles = false
        preferences.articleVisitCount = 3
        preferences.isPromptShown = true

        // A new instance from a new module reads back the stored values. Turning off read articles
        // leaves unread articles shown, and isPromptShown comes back as shownNotificationPrompt.
        val next = ServiceModule().providePreferenceStore(component)
        assertFalse(next.shouldShowReadArticles)
        assertTrue(next.shouldShowUnreadArticles)
        assertEquals(3, next.articleVisitCount)
        assertTrue(next.shownNotificationPrompt)
    }

    @Test
    fun remoteConfigAnswersEveryKeyFromTheDefaultsBeforeAnyFetch() {
        val config = ServiceModule().provideConfigService(component)
        // The test waits until the email reads non-empty before asserting, so the checks below run
        // only after the defaults are in place.
        await("the defaults") { config.contactUsEmail.takeIf { it.isNotEmpty() } }
        assertEquals("support@fensabex.example", config.contactUsEmail)
        assertEquals(3, config.minArticleInteractionCount)
        assertEquals(emptyList<String>(), config.racingNavItems)
        assertTrue(config.showOneTrustPrompt)

        assertEquals("https://www.begambleaware.org", config.getCrossSellUrl(CrossSellItem.GambleAware))
        // The cross-sell addresses are left blank in the defaults, which read the same as unset.
        val keys = RemoteConfigKey.values().map { it.value } + AffiliateId.values().map { it.value }
        // This collects every RemoteConfigKey and AffiliateId value that does not come from the
        // defaults. An empty list means each key has a default entry.
        val missing = keys.filter { FirebaseRemoteConfig.getInstance().getValue(it).source != FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT }
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun theCookieBannerAsksAtTheFirstStartAndNotOnceAnswered() {
        // Config defaults are set before the activity is built.
        remoteConfigDefaults()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            .setup().get()
        // The location onboarding's button and the system dialog's answer, as a new user goes.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        acceptLocationOnboarding(main)
        // Idling the main looper runs the posted work that shows the banner.
        shadowOf(Looper.getMainLooper()).idle()

        val banner = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Cookies", shadowOf(banner).title)
        banner.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Resetting clears the latest dialog, so the null check below only sees a dialog from the
        // second showBanner call.
        ShadowAlertDialog.reset()
        ViewModelProvider(main)[MainViewModel::class.java].cookieService.showBanner(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theCountryCodeComesFromTheFirstAddressOrIsNullWhenTheGeocoderFails() {
        val helper = ServiceModule().provideSessionService(component)
        val answers = mutableListOf<String?>()
        // The handler is invoked like a function with a Location. Each answer is appended through
        // the callback in the order the calls are made.
        val handler = GeocodeResultHandler(helper, { answers += it }, CoroutineScope(Dispatchers.Main))
        shadowOf(helper.geocoder).setFromLocation(listOf(Address(Locale.UK).apply { countryCode = "GB" }))
        // The first call finds the GB address.
        handler(Location("network"))
        // With an error message set, the geocoder fails, and the expected answer is null.
        shadowOf(helper.geocoder).setErrorMessage("The network is down")
        handler(Location("network"))
        assertEquals(listOf("GB", null), answers)
    }

    /**
     * A new service is built from the component on each call. That service is combined with
     * whichever DAO the test passes in.
     */
    private fun repository(dao: com.fensabex.app.service.db.ArticleDao): ArticlesRepository =
        RepositoryModule().provideArticleRepository(dao, ServiceModule().provideFensaBexService(component))

    /** The home basket: the article [id] (updated at [lastUpdated]) and another one. */
    private fun writeArticles(id: Int, lastUpdated: String) = File(data.root, "articles.json").writeText("""[
        {"title": "Read story", "last_updated": $lastUpdated, "category": "HORSE_RACING", "article_reference": {"id": $id},
        "external_media": false, "basket_paths": ["sl/home"]},
        {"title": "Other story", "last_updated": {{millis-60}}, "category": "FOOTBALL", "article_reference": {"id": 902},
        "external_media": false, "basket_paths": ["sl/home"]}]""")

    /** Runs the repository's suspending call off the main thread while the main looper delivers. */
    private fun <T> done(block: suspend () -> T): T {
        // The outcome stays null until the block finishes. runCatching captures any exception, so
        // getOrThrow rethrows it on the test thread.
        var outcome: Result<T>? = null
        // The call runs on IO rather than Main, leaving the main looper free to deliver while
        // await waits.
        CoroutineScope(Dispatchers.IO).launch { outcome = runCatching { block() } }
        return await("the repository") { outcome }.getOrThrow()
    }
}
