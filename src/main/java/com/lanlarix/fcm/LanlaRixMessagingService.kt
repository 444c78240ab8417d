/*
 * Turns incoming Firebase push messages into system notifications that open AppActivity, and
 * forwards refreshed registration tokens to FcmRepository. onMessageReceived makes sure the "push"
 * channel exists, copies deep-link fields from the data payload into an intent, wraps it in a
 * PendingIntent and posts it under a fixed id. onNewToken hands the token to a coroutine in a
 * scope the service owns, which onDestroy cancels.
 */
package com.lanlarix.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.lanlarix.base.AppActivity
import dagger.hilt.android.AndroidEntryPoint
import app.fcm.FcmRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

/**
 * When a push message is received, this [FirebaseMessagingService] builds a notification
 * and posts it via the [NotificationManager]
 */
@AndroidEntryPoint
class LanlaRixMessagingService : Hilt_LanlaRixMessagingService() {

    @Inject
    lateinit var fcmRepository: FcmRepository

    /**
     * Main-thread scope tied to the service's lifetime; SupervisorJob keeps one failed token
     * upload from cancelling the scope for later launches.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("TESTX", "on message received data ${Gson().toJson(remoteMessage.data)}")
        Log.e("TESTX", "on message received notification ${Gson().toJson(remoteMessage.notification)}")
        val data = remoteMessage.data
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).apply {
            // Runs on every message; recreating a channel with an existing id leaves its
            // importance unchanged, so the first call fixes it.
            createNotificationChannel(
                NotificationChannel(getTypeSting(), "Messages", NotificationManager.IMPORTANCE_DEFAULT)
            )

            val color = ContextCompat.getColor(applicationContext, R.color.channelColour)
            val intent = Intent(this@LanlaRixMessagingService, AppActivity::class.java)

            Log.e("TESTX", "handle incoming notification while foreground")
            // Only a "CONTENT" deep link adds extras: contentId missing or "" sends deepLinkType
            // "collection" plus the content type and collection id, and any other type opens
            // AppActivity with no extras.
            if (data["deepLinkType"] == "CONTENT") {
                val contentId = data["contentId"]
                if (contentId.isNullOrEmpty()) {
                    intent.putExtra("deepLinkType", "collection")
                } else {
                    intent.putExtra("deepLinkType", "CONTENT")
                    intent.putExtra("contentId", contentId)
                }
                intent.putExtra("contentType", data["contentType"])
                intent.putExtra("collectionId", data["collectionId"])
            }

            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The per-message action makes each intent differ under Intent.filterEquals, so
            // getActivity with request code 0 builds a new PendingIntent instead of returning an
            // earlier one still carrying old extras.
            intent.action = Date().time.toString()
            Log.e("TESTX", "intent ${intent.extras}")

            val pendingIntent =
                PendingIntent.getActivity(
                    this@LanlaRixMessagingService, 0, intent, PendingIntent.FLAG_MUTABLE
                )
            // build the alerting view
            val notificationBuilder = NotificationCompat.Builder(this@LanlaRixMessagingService, getTypeSting()).apply {
                // Fallback text covers data-only messages, which have no notification part.
                setContentTitle(remoteMessage.notification?.title ?: "notification title")
                setContentText(remoteMessage.notification?.body ?: "notification body")
                setSmallIcon(R.drawable.ic_notification)
                setColor(color)
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                setContentIntent(pendingIntent)
                setAutoCancel(true)
            }
            notificationBuilder.build().flags
            // Fixed id 0 makes each push replace the notification already shown instead of
            // stacking.
            notify(0, notificationBuilder.build())
        }
    }

    override fun onNewToken(newToken: String) {
        Log.e("TESTX", "on new token")
        serviceScope.launch {
            fcmRepository.sendFcmToken(newToken)
        }
    }

    // ensures the coroutine scope is cancelled when the service is destroyed
    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
    }

    /**
     * channel id used for push notifications
     */
    private fun getTypeSting() = "push"

}
