/*
 * Holds one snapshot of the channel screen: the channel, a loading flag, or an error.
 */
package app.channel.state

import com.lanlarix.localsource.entity.channel.Channel

data class ChannelState(
    val channel: Channel? = null,
    val loading: Boolean = false,
    val error: Failure? = null
) {
    sealed class Failure {
        object Unspecified : Failure()
    }
}
