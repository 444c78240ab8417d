package com.lanlarix.whitelabel.ui.products

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.auth.AuthRepository
import app.auth.AuthState
import billing.GoogleBillings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlarix.localsource.dao.auth.UserDao
import app.channel.ChannelConfig
import datasource.ChannelDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import repository.ChannelRepository
import app.channel.state.ProductDetailsFlowMapper
import app.channel.state.ProductListFlowMapper
import usecase.ProductByIDFlow

class ProductViewModel(
    savedStateHandle: SavedStateHandle,
    channelSource: j0_2,
    productSource: ProductByIDFlow,
    private val channelDataSource: ChannelDataSource,
    private val googleBillings: GoogleBillings,
    private val userDao: UserDao,
    private val authRepository: AuthRepository
) : ViewModel() {
    /**
     * WhileSubscribed(5000) keeps the upstream alive five seconds after the last collector leaves,
     * so a configuration change does not restart it.
     */
    val authState = authRepository.getSessionFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AuthState.LoggedOut)

    private val contentProductCollectionID: StateFlow<Long?> = flow {
        // toLong() throws NumberFormatException for a non-numeric value; an absent key emits null,
        // distinct from the 0L initial value.
        emit(savedStateHandle.get<String>("collection_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val contentProductContentID: StateFlow<Long?> = flow {
        emit(savedStateHandle.get<String>("content_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val contentProductContentType: StateFlow<String> = flow {
        emit(savedStateHandle.get<String>("content_type") ?: "")
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    private val contentProductProductID: StateFlow<Long?> = flow {
        emit(savedStateHandle.get<String>("product_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    // "product_id" is read here as a JSON array of ids
    val contentProductIDs: StateFlow<List<Long>> = flow {
        // Reads the same "product_id" key that the Long flows parse with toLong(); a JSON array
        // there makes toLong() throw, and a plain number here parses to a non-list value.
        val idJson = savedStateHandle.get<String>("product_id")
        emit(
            if (idJson != null) {
                Gson().fromJson<List<Long>>(
                    idJson, object : TypeToken<List<Long>>() {}.type
                ) as List<Long>
            } else {
                // A missing key yields an empty list rather than null.
                emptyList()
            }
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val productDetailCollectionID = flow {
        emit(savedStateHandle.get<String>("collection_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val productDetailContentID = flow {
        emit(savedStateHandle.get<String>("content_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val productDetailProductID = flow {
        emit(savedStateHandle.get<String>("product_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val productDetailContentType = flow {
        emit(savedStateHandle.get<String>("content_type") ?: "")
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * The initial value is 0L but the flow emits a String or null, so collectors must handle both
     * types.
     */
    val productDetailMerchantID = flow {
        emit(savedStateHandle.get<String>("merchant_id"))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)


    /**
     * The channel name is read once per upstream start; a later change is only picked up after the
     * flow restarts.
     */
    val productList = flow {
        val channelName = ChannelConfig.requireInstance().channelName
        (channelSource.s as ChannelRepository)
            .getProductList(channelName)
            .collect(ProductListFlowMapper(FlowCollector { emit(it) }))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * cachedIn keeps loaded pages in viewModelScope so a recollecting screen does not reload from
     * the first page.
     */
    val pagedProductList = flow {
        (channelSource.s as ChannelRepository).getPagedProducts().collect { emit(it) }
    }.cachedIn(viewModelScope)

    private val _uiState = flow {
        val channelName = ChannelConfig.requireInstance().channelName
        // The .value read happens once when this flow starts; if contentProductProductID has no
        // subscriber yet it still holds its 0L initial value, so details are requested for id 0
        // rather than the saved "product_id".
        val productId = contentProductProductID.value ?: 0L
        (productSource.repository as ChannelRepository)
            .getProductDetails(productId, channelName)
            .collect(ProductDetailsFlowMapper(FlowCollector { emit(it) }))
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )
    val productDetails = _uiState

}
