package com.fensabex.app

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensabex.android.R
import com.fensabex.app.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StandInServers
import java.io.File
import java.time.Duration

/**
 * The app's start command (README): serves the sample data from the stand-in servers, opens
 * MainActivity as the launcher does (with -Dstart.uri as the intent's data for a deep link), lets
 * it settle, prints the texts on screen and saves a screenshot to target/screenshot.png. With
 * -Dstart.share-location=true the user allows the location and taps the onboarding's button; a
 * screen the app then opens (a deep link's detail screen) is the one shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val servers = StandInServers.start(File(System.getProperty("start.data", "stubs/sample-data")).toPath())
        try {
            // The device is on Wi-Fi.
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            System.getProperty("start.uri")?.takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse(it) }
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            if (System.getProperty("start.share-location") == "true") {
                shadowOf(controller.get().application).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
                controller.get().findViewById<View>(R.id.locationOnboardingButton).performClick()
            }
            settle()
            // A screen the app opened on its way (a deep link's detail screen) comes up as Android would show it.
            var shown: Activity = controller.get()
            generateSequence { shadowOf(shown).nextStartedActivity }.firstOrNull { it.component?.packageName == shown.packageName }?.let {
                shown = Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get()
                settle()
            }
            val root = shown.window.decorView
            println("---- on screen ----")
            printTexts(root)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
                println("---- dialog ----")
                printTexts(it)
            }
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("---- screenshot: target/screenshot.png ----")
        } finally {
            servers.stop()
        }
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(100)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
