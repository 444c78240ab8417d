/*
 * Builds the search screen in Compose: a text field starts searches through `SearchViewModel`, and
 * the view model's load state is drawn as a five-column grid of tappable collection and content
 * cards. `SearchScreen` owns the saveable query and collects `loadState`, then hands both down.
 * `SearchBar` writes the query, cancels and relaunches `viewModel.searchJob`, and on Cancel resets
 * `mutableLoadState` to `Idle`. `SearchContent` turns a `Success` into two nullable lists, and
 * `SearchGrid` shows null as a too-many message and empty as a no-results message.
 */
package app.contents.ui

import android.util.Log

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.lanlarix.channel.data.dto.Collection
import com.lanlarix.channel.data.dto.Content
import com.lanlarix.channel.data.dto.SearchResponse
import com.lanlarix.localsource.entity.preferences.Mode
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.search.SearchViewModel

import components.LoadingIndicator

import kotlinx.coroutines.launch

import app.nav.NavActions

import theme.ChannelTheme as ThemeSettings

import state.LoadState

import theme.appColors

/**
 * Chooses what to draw from the current load state. `Loading` shows a full-size indicator, and
 * `Success` is read as a `SearchResponse`. Any other state, such as `Idle`, only logs, so the area
 * stays blank.
 */
@Composable
fun SearchContent(
    navigator: NavActions,
    keyboardController: SoftwareKeyboardController?,
    state: State<LoadState>,
    themeMode: State<ThemeSettings>
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            val loadState = state.value
            when (loadState) {
                LoadState.Loading -> { LoadingIndicator(Modifier.fillMaxSize()) }
                is LoadState.Success<*> -> {
                    Log.e("TESTX", "loadstate at success state")
                    val v: SearchResponse = (state.value as LoadState.Success<SearchResponse>).data
                    // These remembered states keep their value across recompositions while the
                    // `Success` branch stays composed. A list is only assigned when its error list
                    // is null or empty, so on first entry an errored section stays null.
                    val collections = remember { mutableStateOf<List<Collection>?>(null) }
                    val contents = remember { mutableStateOf<List<Content>?>(null) }
                    // Any collection error leaves `collections` as set before (null on first
                    // entry), which `SearchGrid` renders as the too-many-results message instead
                    // of a list.
                    if (v.getErrors().getCollection().isNullOrEmpty()) {
                        collections.value = v.getCollections()
                        Log.e("TESTX", "errors for collection empty " + Gson().toJson(v.getCollections()))
                    } else {
                        Log.e("TESTX", "errors for collection not empty, no list to display")
                    }
                    if (v.getErrors().getContent().isNullOrEmpty()) {
                        contents.value = v.getContents()
                        Log.e("TESTX", "errors for contents empty " + Gson().toJson(v.getContents()))
                    } else  {
                        Log.e("TESTX", "errors for content not empty, no list to display")
                    }
                    SearchGrid(navigator, keyboardController, collections.value, contents.value, themeMode)
                }
                else -> { Log.e("TESTX", "loadstate at else state"); }
            }
        }
    }
}
/**
 * Lays out every result in one lazy grid of five columns. Each message and each blank separator
 * spans all five columns, while each card takes one cell.
 */
@Composable
fun SearchGrid(
    navigator: NavActions,
    keyboardController: SoftwareKeyboardController?,
    collections: List<Collection>?,
    contents: List<Content>?,
    themeMode: State<ThemeSettings>
    ) {
    val gridState = rememberLazyGridState()
    // hide the keyboard as soon as the results are scrolled
    LaunchedEffect(gridState.isScrollInProgress) {
        if (gridState.isScrollInProgress) {
            keyboardController?.hide()
        }
    }
    LazyVerticalGrid(columns = GridCells.Fixed(5), modifier = Modifier
        .fillMaxSize(), state = gridState) {

            // An empty full-width item acts as vertical spacing above the collections section.
            item(span = { GridItemSpan(5)} ) {      }
            // `let` returns the `if`/`else` result, which is `Unit` and never null, so the `?:`
            // branch runs only when `collections` itself is null. Otherwise there is one cell per
            // collection, so 7 collections fill one row of 5 and 2 cells of the next.
            collections?.let { it ->
                if(it.isEmpty()) {
                    item(span = { GridItemSpan(5)} ) {
                        NoItemsText(themeMode)
                    }
                }else {
                    items(it.size) { c ->
                        CollectionSection(collection = it[c], themeMode, navigator)
                    }
                }
            }?:item(span = { GridItemSpan(5)} ) {
                TooManyResultsText(themeMode)
            }
            item(span = { GridItemSpan(5)} ) {      }

            // The contents section works the same way: null gives the too-many-contents message
            // and an empty list gives the no-contents message.
            contents?.let { i ->
                if( i.isEmpty() ) {
                    item(span = { GridItemSpan(5)} ) {
                        NoContentsText(themeMode)
                    }
                } else {
                    // Each content gets one cell per collection it belongs to. For example,
                    // content A in 2 collections and content B with null collections give 2 cells,
                    // both for A.
                    for(x in i) {
                        val s = x.getCollections()?.size ?: 0
                        items(s) {
                            // The `!!` relies on `getCollections()` returning the same non-null
                            // list that sized `s`, and `it` runs from 0 until `s`.
                            ContentSection(collection = x.getCollections()!![it], content = x, themeMode, navigator)
                        }
                    }
                }
            }?:item(span = { GridItemSpan(5)} ) {
                TooManyContentsText(themeMode)
            }
            item(span = { GridItemSpan(5)} ) {      }
    }
}

/**
 * Draws the title and the search field. While the field has focus, the title is hidden and a
 * Cancel action appears; focus is tracked through `onFocusChanged`.
 */
@Composable
fun SearchBar(
    themeMode: State<ThemeSettings>,
    focusManager: FocusManager,
    query: MutableState<String>,
    viewModel: SearchViewModel
    ) {
    val isFocused = remember { mutableStateOf(false) }
    // `BackHandler` is only composed while focused, so back first clears focus and only then
    // reaches normal back handling.
    if( isFocused.value) {
        BackHandler(
            onBack = { focusManager.clearFocus() }
        )
    }
    if(!isFocused.value)  {
        Text(stringResource(id = R.string.tab_search), style = MaterialTheme.typography.h2)
        Spacer(modifier = Modifier.height(12.dp))
    }
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            value = query.value,
            onValueChange = {
                if( it.length <= 30 ) {
                    // Edits that would make the text longer than 30 characters are dropped whole,
                    // so pasting 31 characters leaves the field unchanged.
                    query.value = it
                    // The previous search is cancelled on every accepted edit, so only the latest
                    // query's search keeps running. Queries of 1 or 2 characters cancel without
                    // starting a new search, which leaves the load state as it was last set.
                    viewModel.searchJob?.cancel()
                    if( it.length > 2) {
                        // Launching in `viewModelScope` ties the search to the view model rather
                        // than to this composition. Storing the job lets the next edit or Cancel
                        // stop it.
                        viewModel.searchJob = viewModel.viewModelScope.launch { search(it, viewModel) }
                    }
                }

            },
            modifier = Modifier
                        .weight(1f)
                        .background(
                            if (themeMode.value.mode == Mode.Dark) Color.White else Color.LightGray,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(12.dp)
                        .onFocusChanged { focusState ->
                            isFocused.value = focusState.isFocused
                        },
            textStyle = TextStyle(color = Color.Black, fontSize = 20.sp),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text
            ),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colors.primary),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.Search,
                        "Search",
                        modifier = Modifier.width(18.dp).height(18.dp),
                        tint = Color.LightGray
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Box {
                        // The placeholder sits in the same `Box` beneath the inner field and is
                        // shown only while the query is empty.
                        if (query.value.isEmpty()) {
                            Text(stringResource(id = R.string.tab_search), color = Color.Gray, fontSize = 20.sp)
                        }
                        innerTextField()
                    }
                }
            }
        )

        if(  isFocused.value   ) {
            Text(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier
                    .padding(12.dp)
                    .clickable {
                        // Cancel clears the query, stops any running search and resets the state
                        // to `Idle`, which `SearchContent` draws as blank. Clearing focus
                        // afterwards hides Cancel and brings the title back.
                        query.value = ""
                        viewModel.searchJob?.cancel()
                        viewModel.mutableLoadState.value = LoadState.Idle
                        focusManager.clearFocus()
                    },
                style = MaterialTheme.typography.h5
            )
        }
    }
}

/**
 * Screen entry point. It obtains the Hilt view model, and the query lives in `rememberSaveable`,
 * so it survives configuration changes while the view model keeps its job and load state.
 */
@Composable
fun SearchScreen(
    themeMode: State<ThemeSettings>,
    router: NavActions
    ) {

    val viewModel = hiltViewModel<SearchViewModel>()
    val query = rememberSaveable { mutableStateOf( "" ) }
    // `collectAsState` turns the view model's load state into Compose state, so every change
    // recomposes the bar's siblings and the results.
    val loadState = viewModel.loadState.collectAsState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 48.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally )
    {
        SearchBar(themeMode, focusManager, query, viewModel)

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {      // after adding search bar, add all search results
                // Results are drawn inside a full-size `Box`, so the loading indicator below is
                // layered over them rather than placed after them.
                SearchContent(router, keyboardController, loadState, themeMode)
                if(loadState.value == LoadState.Loading) {
                    LoadingIndicator(Modifier.fillMaxSize())
                }
            }
        }
    }
/**
 * One grid cell for a collection. A tap opens that collection by its id and content type, with
 * `null` and `false` for the other navigation arguments.
 */
@Composable
fun CollectionSection(
    collection: Collection,
    themeMode: State<ThemeSettings>,
    navigator: NavActions
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(195.dp)
            .padding(5.dp)
            .background(appColors().cardBackground, RoundedCornerShape(8.dp))
            .clickable { navigator.navigateToSearchCollection(collection.id, null, collection.contentType, false) },
        elevation = 6.dp
    ) {
        Text(text = collection.getName())
    }
}

/**
 * One grid cell for a content item. `collection` is the collection this cell was made for, so the
 * same content shown under two collections navigates with two different collection ids.
 */
@Composable
fun ContentSection(
    collection: Collection,
    content: Content,
    themeMode: State<ThemeSettings>,
    navigator: NavActions
    ) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(195.dp)
            .padding(5.dp)
            .background(appColors().cardBackground, RoundedCornerShape(8.dp))
            .clickable { navigator.navigateToSearchContent(null, false, content.id, content.contentType, collection.id) },
        elevation = 6.dp
    ) {
        Text(text = content.getName())
    }
}
