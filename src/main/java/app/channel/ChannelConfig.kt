/*
 * Holds a mutable channel name on a companion instance that must be assigned before use.
 */
package app.channel

class ChannelConfig {
    var channelName = "motivationalskills"

    companion object {
        @Volatile
        lateinit var instance: ChannelConfig

        val isInitialized: Boolean get() = ::instance.isInitialized

        fun requireInstance(): ChannelConfig =
            synchronized(this) {
                if (!::instance.isInitialized) {
                    throw UninitializedPropertyAccessException(
                        "Initialize on Application onCreate using ChannelName.init(name: String)"
                    )
                }
                instance
            }
    }
}
