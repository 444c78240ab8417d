/*
 * Holds the state of the product list and product detail screens. It reads navigation arguments
 * from SavedStateHandle and exposes them as StateFlows. It also streams product data from
 * ChannelDataSource repositories, where each result is passed through a flow mapper before it is
 * emitted. Every StateFlow stays active for 5 seconds after its last collector leaves, so a short
 * gap such as a configuration change does not restart it. Purchase acknowledgement,
 * awaiting-receipt queries and subscription loading are delegated to helper classes that receive
 * this ViewModel.
 */
package com.lanlarix.whitelabel.ui.products

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.auth.AuthRepository
import app.auth.AuthState
import androidx.compose.runtime.MutableState
import app.channel.state.ValidateReceiptFlowMapper
import app.channel.state.ValidateReceiptState
import billing.AcknowledgePurchaseCoroutine
import billing.GoogleBillings
import billing.LoadState
import billing.ProductSubscriptionLoader
import billing.ProductWithDetails
import billing.QueryAwaitingReceiptsCoroutine
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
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
import app.channel.state.ProductDetailsFlowMapper
import app.channel.state.ProductListFlowMapper

class ProductViewModel(
    savedStateHandle: SavedStateHandle,
    channelSource: ChannelDataSource,
    productSource: ChannelDataSource,
    val channelDataSource: ChannelDataSource,
    val googleBillings: GoogleBillings,
    val userDao: UserDao,
    val authRepository: AuthRepository
) : ViewModel() {
    /**
     * Collectors see LoggedOut until the session flow emits its first value.
     */
    val authState = authRepository.getSessionFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AuthState.LoggedOut)

    /**
     * Collectors first see the initial 0L, then null if "collection_id" is absent. The argument
     * must be a decimal string, since toLong throws on a value such as "abc"; "12" becomes 12L.
     */
    val contentProductCollectionID: StateFlow<Long?> = flow {
        emit(savedStateHandle.get<String>("collection_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    val contentProductContentID: StateFlow<Long?> = flow {
        emit(savedStateHandle.get<String>("content_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    /**
     * An absent "content_type" and the initial value both read as an empty string.
     */
    val contentProductContentType: StateFlow<String> = flow {
        emit(savedStateHandle.get<String>("content_type") ?: "")
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    val contentProductProductID: StateFlow<Long?> = flow {
        // On the product list route "product_id" holds the id list, which reads as null here.
        emit(savedStateHandle.get<String>("product_id")?.toLongOrNull())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    // "product_id" is read here as a JSON array of ids
    val contentProductIDs: StateFlow<List<Long>> = flow {
        // Only the product list route puts the id list under "product_id"; the detail routes put
        // a single id there, read by contentProductProductID.
        val idJson = savedStateHandle.get<String>("product_id")
        // Gson needs a JSON array of numbers here, so "[3,7]" becomes [3, 7].
        emit(
            if (idJson != null) {
                Gson().fromJson<List<Long>>(
                    idJson, object : TypeToken<List<Long>>() {}.type
                ) as List<Long>
            } else {
                emptyList()
            }
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * These private flows read the same keys as the public contentProduct flows. Each one is still
     * a separate StateFlow with its own upstream collection.
     */
    private val productDetailCollectionID = flow {
        emit(savedStateHandle.get<String>("collection_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val productDetailContentID = flow {
        emit(savedStateHandle.get<String>("content_id")?.toLong())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val productDetailProductID = flow {
        emit(savedStateHandle.get<String>("product_id")?.toLongOrNull())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val productDetailContentType = flow {
        emit(savedStateHandle.get<String>("content_type") ?: "")
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * "merchant_id" is kept as the raw string and is null both before emission and when absent.
     */
    val productDetailMerchantID = flow {
        emit(savedStateHandle.get<String>("merchant_id"))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)


    /**
     * The mapper wraps a FlowCollector that re-emits each mapped value into this flow. The channel
     * name is resolved only when collection starts, and the value stays null until the first
     * emission.
     */
    val productList = flow {
        val channelName = ChannelConfig.requireInstance().channelName
        channelSource.repository
            .productListFlow(channelName)
            .collect(ProductListFlowMapper<Any>(FlowCollector { emit(it) }))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector reuses them instead of
     * reloading.
     */
    val pagedProductList = flow {
        channelSource.repository.getPagedProducts().collect { emit(it) }
    }.cachedIn(viewModelScope)

    private val _uiState = flow {
        val channelName = ChannelConfig.requireInstance().channelName
        // A missing or non-numeric "product_id" falls back to 0L. For example, "[3,7]" requests
        // details for id 0.
        val productId = savedStateHandle.get<String>("product_id")?.toLongOrNull() ?: 0L
        // Details come from productSource, while receipt validation uses channelDataSource.
        productSource.repository
            .getProductDetailsFlow(productId, channelName)
            .collect(ProductDetailsFlowMapper<Any>(FlowCollector { emit(it) }))
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )
    /**
     * productDetails is the same StateFlow instance as _uiState.
     */
    val productDetails = _uiState

    /** The product details state whose plans the detail screen hands to the billing client. */
    val userPurchases = productDetails

    /**
     * The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun acknowledgePurchase(purchase: Purchase, callback: (Boolean) -> Unit) {
        viewModelScope.launch { AcknowledgePurchaseCoroutine(this@ProductViewModel, purchase, callback).acknowledgeReceipt() }
    }

    /**
     * The helper is given this ViewModel and the callback, which receives a Boolean and the
     * purchases list.
     */
    fun queryPurchases(callback: (Boolean, List<Purchase>) -> Unit) {
        viewModelScope.launch { QueryAwaitingReceiptsCoroutine(this@ProductViewModel, callback).queryAwaitingReceipts() }
    }

    /** Sends the first purchase's token and all the purchases' product ids to the server; packageName is not sent. */
    fun validateReceipt(packageName: String, purchases: List<Purchase>): Flow<ValidateReceiptState?> = flow {
        // purchases must not be empty, because first() throws on an empty list. Purchases with
        // products ["a"] and ["b","c"] send ["a","b","c"] together with only the first token. The
        // flow is cold and sends the request again on each collection.
        channelDataSource.repository
            // The server validates a purchase by its token (ProductRepository's first argument).
            .getProductsByIds(purchases.first().purchaseToken, ArrayList(purchases.flatMap { it.products }))
            .collect(ValidateReceiptFlowMapper<Any>(FlowCollector { emit(it) }))
    }

    /**
     * Suspends until ProductSubscriptionLoader.load returns, passing this ViewModel, the load
     * state and the product holder.
     */
    suspend fun getProductDetails(state: LoadState, product: MutableState<ProductWithDetails?>) {
        ProductSubscriptionLoader(this, state, product).load()
    }
}
