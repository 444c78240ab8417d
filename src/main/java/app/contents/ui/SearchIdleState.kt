/*
 * Resets the search view model's state to Idle by writing its value.
 */
package app.contents.ui

import state.LoadState as SearchState
import com.lanlarix.whitelabel.ui.search.SearchViewModel

fun SearchIdleState(viewModel: SearchViewModel) {
  viewModel.searchState.value = SearchState.Idle
}
