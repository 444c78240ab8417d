/*
 * Forwards every CollectionState it receives, unchanged, to the wrapped upstream collector.
 */
package com.lanlarix.whitelabel.ui.content.collections

import app.channel.state.CollectionState
import kotlinx.coroutines.flow.FlowCollector

class ContentCollector(
    private val upstream: FlowCollector<CollectionState>,
) : FlowCollector<CollectionState> {
    override suspend fun emit(value: CollectionState) = upstream.emit(value)
}
