package com.lanlarix.base

import account.AccountUseCase
import android.content.res.Configuration
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.AuthState
import app.auth.PlayDataLoggingRepository
import app.channel.ChannelConfig
import app.channel.repository.ChannelRepository
import app.channel.state.ChannelFlatMapLatest
import app.channel.state.ChannelState
import app.channel.state.ChannelStateMapper
import app.channel.state.HomeState
import app.channel.state.HomeStateMapper
import app.channel.state.RecentlyPlayedSectionsFlow
import app.channel.state.RecentlyPlayedState
import app.fcm.FcmRepository
import bookmark.BookmarkUseCase
import bookmarkedit.BookmarkEditUseCase
import com.google.gson.Gson
import com.lanlarix.auth.dto.user.ContentPlaybackEvent
import com.lanlarix.localsource.entity.preferences.Mode
import dagger.hilt.android.lifecycle.HiltViewModel
import datastore.ThemeDataStore
import datastore.UpdateThemeColorCoroutine
import datastore.dataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import resource.Resource
import theme.ChannelTheme
import theme.ThemeRepository

/**
 * The activity's view model: session, channel, theme, home lists and the play-data log. The UI
 * states stop 5 s after their last subscriber leaves; the session and channel stay live, because
 * the activity reads the channel when it posts a play log.
 */
@HiltViewModel
class AppViewModel @Inject constructor(
    private val themeRepository: ThemeRepository,
    private val authRepository: AuthRepository,
    private val channelRepository: ChannelRepository,
    private val fcmRepository: FcmRepository,
    private val playDataLoggingRepository: PlayDataLoggingRepository,
    private val accountUseCase: AccountUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val bookmarkEditUseCase: BookmarkEditUseCase,
    private val themeDataStore: ThemeDataStore,
) : ViewModel() {

    /**
     * Read once when the view model is built; every channel, theme and home call below uses this
     * same name.
     */
    private val channelName = ChannelConfig.requireInstance().channelName

    /**
     * Starts as LoggedOut, so collectors see a logged-out value before the session flow emits.
     */
    val userState: StateFlow<AuthState> = accountUseCase.authRepository.getSessionFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, AuthState.LoggedOut)

    /**
     * The channel, fetched again on each session change.
     */
    val channelState: StateFlow<ChannelState> = flow<ChannelState> {
        // transformLatest cancels the fetch for the previous session when a new one arrives, so a
        // slow fetch cannot emit a channel for a session that has ended.
        userState
            .transformLatest<AuthState, Resource<*>> {
                ChannelFlatMapLatest(accountUseCase.channelRepository, channelName)(this, it)
            }
            .collect(ChannelStateMapper(this))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ChannelState(loading = true))

    /**
     * False until known, and when the products cannot be read.
     */
    val hasGoogleProducts: StateFlow<Boolean> = flow {
        // Runs once each time sharing starts; after 5 s without subscribers it stops, and a new
        // subscriber fetches again.
        emit(channelRepository.hasGoogleProducts().getOrDefault(false))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    // Without a stored mode the theme follows the system's night mode.
    private val isDefaultDark = (themeDataStore.context.resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * The initial value passes null for the last two arguments, so a theme exists before the
     * stored one emits.
     */
    val channelTheme: StateFlow<ChannelTheme> = themeRepository.channelTheme(channelName, isDefaultDark)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            themeRepository.channelTheme(isDefaultDark, channelName, null, null)
        )

    // Bumped by refresh(); each value, and each session change, fetches the home lists again.
    private val refreshCount = MutableStateFlow(0)

    /**
     * The session value is ignored; it only triggers a reload. flatMapLatest cancels the load
     * still running when a new count or session arrives.
     */
    val homeSections: StateFlow<HomeState> = combine(refreshCount, userState) { count, _ -> count }
        .flatMapLatest {
            flow<HomeState> { bookmarkUseCase.homeRepository.homeFlow(channelName).collect(HomeStateMapper(this)) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), HomeState(loading = true))

    /**
     * Same triggers as homeSections, so both lists reload together on refresh or session change.
     */
    val recentlyPlayedSections: StateFlow<RecentlyPlayedState> = combine(refreshCount, userState) { count, _ -> count }
        .flatMapLatest { RecentlyPlayedSectionsFlow(bookmarkEditUseCase.homeRepository.recentlyPlayedFlow(channelName)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), RecentlyPlayedState(loading = true))

    /**
     * True while the home sections or the recently played items load.
     */
    val syncing: StateFlow<Boolean> = combine(homeSections, recentlyPlayedSections) { home, recent ->
        home.loading || recent.loading
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), true)

    init {
        // Stores the channel's theme colour under the channel name, which channelTheme reads.
        viewModelScope.launch {
            // Runs for the view model's whole life; each emitted channel rewrites the stored
            // colour, and a state without a channel writes nothing.
            channelState.collect { state ->
                state.channel?.let { channel ->
                    themeDataStore.context.dataStore.edit(
                        UpdateThemeColorCoroutine(themeDataStore, channelName, channel.themeColor, Gson())::invoke
                    )
                }
            }
        }
        // Sends the device's push token when a user is logged in and none is stored yet.
        viewModelScope.launch { fcmRepository.ensureFcmToken() }
    }

    fun refresh() {
        // Each call yields a new value; a StateFlow skips equal values, so a counter is what makes
        // every call reload.
        refreshCount.value++
    }

    fun logout() {
        viewModelScope.launch { authRepository.logout() }
    }

    fun saveThemeMode(mode: Mode) {
        viewModelScope.launch { themeRepository.saveTheme(channelName, mode) }
    }

    /**
     * Posts one playback event; PlayDataLoggingRepository drops a failed post.
     */
    fun postPlayDataLogs(contentPlaybackEvent: ContentPlaybackEvent) {
        // Launched in viewModelScope, so a post still running when the view model is cleared is
        // cancelled.
        viewModelScope.launch { playDataLoggingRepository.postPlayDataLog(listOf(contentPlaybackEvent)) }
    }
}
