/*
 * Checks that starting MainActivity from the launch intent registers the plugin key and leaves
 * exactly two notification channels: a poll channel and a gas-leak alarm with a bundled sound.
 * Both must stay configured the same after the activity is recreated.
 */
package com.peltalio.rigas.rigas_premium_app

import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.content.Intent
import android.media.AudioAttributes.USAGE_ALARM
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsFromLaunchIntentAndRegistersPlugins() {
        val activity = launch().get()
        assertEquals(Intent.ACTION_MAIN, activity.intent.action)
        assertTrue(activity.hasPlugin(PLUGIN_KEY))
    }

    @Test
    fun createsPollAlertChannel() {
        launch()
        val poll = manager.getNotificationChannel("rp_gas_poll_alert")
        // Joining name and description with a slash lets one assertion cover both.
        assertEquals("RiGas Safe Cylinder Alerts/RiGas Safe Poll Alerts", "${poll.name}/${poll.description}")
        assertTrue(poll.importance == IMPORTANCE_DEFAULT && poll.canBypassDnd() && poll.canShowBadge() && poll.shouldShowLights())
    }

    @Test
    fun createsGasLeakAlarmChannelWithBundledSound() {
        launch()
        val leak = manager.getNotificationChannel("rp_gas_leak_alert")
        assertEquals("RiGas Safe Gas Leak Alerts", leak.name)
        assertEquals(leak.name, leak.description)
        // The expected sound is the raw resource, addressed by package name and numeric resource
        // id.
        assertEquals(Uri.parse("android.resource://com.peltalio.rigas.rigas_premium_app/${R.raw.gasalarm}"), leak.sound)
        assertTrue(leak.audioAttributes.usage == USAGE_ALARM && leak.shouldVibrate() && leak.shouldShowLights())
        // The bundled sound must open and hold more than 44 bytes; use closes the stream.
        assertTrue(app.resources.openRawResource(R.raw.gasalarm).use { it.readBytes() }.size > 44)
    }

    @Test
    fun secondStartRebuildsTheSameTwoChannels() {
        val controller = launch()
        // toString captures every channel setting, so the later comparison checks the full
        // configuration, not just the ids.
        val first = manager.notificationChannels.map { it.toString() }
        // Recreating reruns activity creation; the manager keeps one channel per id, so the
        // channels must not duplicate.
        controller.recreate()
        assertEquals(2, first.size)
        assertEquals(first, manager.notificationChannels.map { it.toString() })
    }
}
