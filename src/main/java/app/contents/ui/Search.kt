package app.contents.ui

import app.channel.ChannelConfig
import com.lanlarix.whitelabel.ui.search.SearchViewModel
import state.LoadState

/**
 * Searches the channel for the query: the load state shows Loading until the response arrives,
 * then Success with the response, or Idle when the search failed.
 */
suspend fun search(query: String, viewModel: SearchViewModel) {
    viewModel.mutableLoadState.value = LoadState.Loading
    viewModel.searchRepository.search(ChannelConfig.requireInstance().channelName, query) { response ->
        if (response != null) {
            SearchResultCoroutine(viewModel, response)
        } else {
            SearchIdleState(viewModel)
        }
    }
}
