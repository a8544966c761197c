/*
 * Registers the Flutter plugins and then, on Android 8.0 and later, builds two notification
 * channels each time the activity is created: one for cylinder poll alerts and one for gas leak
 * alerts, which plays an alarm sound bundled with the app. Each builder first deletes any existing
 * channel with the same ID, then creates it again with the settings shown. The constants at the
 * end supply each channel's ID, user-visible name and description.
 */
package com.peltalio.rigas.rigas_premium_app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle

import io.flutter.app.FlutterActivity
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GeneratedPluginRegistrant.registerWith(this)
        createGasPollsNotificationChannel()
        createGasAlarmNotificationChannel()
    }

    private fun createGasPollsNotificationChannel() {
        // Notification channels exist only from API 26, so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            // The delete runs only when a channel with this ID is already registered.
            if (mNotificationManager.getNotificationChannel(CHANNEL_ID_GAS_POLL_ALERT) != null) {
                mNotificationManager.deleteNotificationChannel(CHANNEL_ID_GAS_POLL_ALERT)
            }
            val channel = NotificationChannel(CHANNEL_ID_GAS_POLL_ALERT,
                    CHANNEL_NAME_GAS_POLL_ALERT, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = CHANNEL_DESCRIPTION_GAS_POLL_ALERT
            channel.setBypassDnd(true)
            channel.setShowBadge(true)
            channel.enableLights(true)
            mNotificationManager.createNotificationChannel(channel)
        }
    }

    private fun createGasAlarmNotificationChannel() {
        // Guarded for the same reason as the poll channel: channels need API 26 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            if (mNotificationManager.getNotificationChannel(CHANNEL_ID_GAS_LEAK_ALERT) != null) {
                mNotificationManager.deleteNotificationChannel(CHANNEL_ID_GAS_LEAK_ALERT)
            }

            // Alarm sound bundled as a raw resource of this app
            val soundUri =  Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/"+ R.raw.gasalarm)

            // The alarm usage lets the system play this sound at alarm volume rather than
            // notification volume.
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

            val channel = NotificationChannel(CHANNEL_ID_GAS_LEAK_ALERT, CHANNEL_NAME_GAS_LEAK_ALERT, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = CHANNEL_DESCRIPTION_GAS_LEAK_ALERT
            channel.setBypassDnd(true)
            channel.setShowBadge(true)
            channel.enableLights(true)
            channel.enableVibration(true)
            // An app cannot change a channel's sound once the channel exists, so these settings
            // rely on the delete above.
            channel.setSound(soundUri, audioAttributes)
            mNotificationManager.createNotificationChannel(channel)
        }
    }
}

/**
 * Notifications must be posted with these IDs to use the channels built above, and the names are
 * what users see in system settings.
 */
private const val CHANNEL_ID_GAS_POLL_ALERT = "rp_gas_poll_alert"
private const val CHANNEL_NAME_GAS_POLL_ALERT = "RiGas Safe Cylinder Alerts"
private const val CHANNEL_DESCRIPTION_GAS_POLL_ALERT = "RiGas Safe Poll Alerts"

private const val CHANNEL_ID_GAS_LEAK_ALERT = "rp_gas_leak_alert"
private const val CHANNEL_NAME_GAS_LEAK_ALERT = "RiGas Safe Gas Leak Alerts"
private const val CHANNEL_DESCRIPTION_GAS_LEAK_ALERT = "RiGas Safe Gas Leak Alerts"
