/*
 * Takes a chosen sleep timer duration and broadcasts a start-timer intent that carries it.
 */
package com.lanlarix.whitelabel

import android.content.Intent

class PlayerSleepTimerChangedFunction(private val activity: WhiteLabelActivity) : (Int) -> Unit {
    override fun invoke(timerDuration: Int) {
        activity.volumeFlow.value = timerDuration
        val intent = Intent("com.lanlarix.whitelabel.lanlarix_player.session.START_TIMER")
        // Any receiver of this action finds the duration in the timer_duration extra.
        intent.putExtra("com.lanlarix.whitelabel.lanlarix_player.session.timer_duration", timerDuration)
        activity.sendBroadcast(intent)
    }
}
