/*
 * Puts a search response into the view model's state as a Success, replacing whatever state was
 * there.
 */
package app.contents.ui

import state.LoadState as SearchState
import com.lanlarix.channel.data.dto.SearchResponse
import com.lanlarix.whitelabel.ui.search.SearchViewModel

fun SearchResultCoroutine(viewModel: SearchViewModel, response: SearchResponse) {
  viewModel.searchState.value =
    SearchState.Success(response)
}
