/*
 * Launches MainActivity under Robolectric and prints every notification channel's settings, plus
 * whether plugin registration happened, as a readable diagnostic. Its top-level helpers are shared
 * with MainActivityTest in the same package.
 */
package com.peltalio.rigas.rigas_premium_app

import android.app.Application
import android.app.NotificationManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A getter rather than a stored value, so each read returns the application of the test currently
 * running.
 */
val app: Application get() = RuntimeEnvironment.getApplication()
val manager: NotificationManager get() = app.getSystemService(NotificationManager::class.java)!!
/**
 * The same string GeneratedPluginRegistrant registers under, which is its class's canonical name.
 */
const val PLUGIN_KEY = "io.flutter.plugins.GeneratedPluginRegistrant"

/** Starts MainActivity with the package's launch intent, as a launcher does. */
fun launch() = Robolectric.buildActivity(MainActivity::class.java,
    app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

/** The app's start in Robolectric: `mvn -q test -Dtest=LaunchApp`. It asserts nothing. */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun start() {
        // setup() drives the activity through creation and resume, so the channels exist before
        // they are read.
        val activity = launch().get()
        for (c in manager.notificationChannels) {
            println("${c.id}: name=${c.name}, description=${c.description}, importance=${c.importance}, " +
                "sound=${c.sound}, usage=${c.audioAttributes.usage}, vibration=${c.shouldVibrate()}, " +
                "lights=${c.shouldShowLights()}, badge=${c.canShowBadge()}, bypassDnd=${c.canBypassDnd()}")
        }
        println("GeneratedPluginRegistrant registered: ${activity.hasPlugin(PLUGIN_KEY)}")
    }
}
