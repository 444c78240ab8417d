/*
 * Validates Google Play purchases for an SDK key: maps each purchase to a DTO, builds a request,
 * then collects the repository's validation flow, passing each state through a mapper and a
 * forwarding collector to the caller.
 */
package billing

import com.android.billingclient.api.Purchase
import com.lanlarix.channel.data.dto.ValidateReceipt
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.flow.FlowCollector
import mapper.PurchaseMapper
import app.channel.state.ValidateReceiptFlowMapper
import app.channel.state.ValidateReceiptState

suspend fun validateReceipt(
    collector: FlowCollector<ValidateReceiptState>,
    sdkKey: String,
    purchases: List<Purchase>,
    viewModel: ProductViewModel
) {
    val serializer = ze.d_2()
    val purchasesDto = purchases.map { purchase ->
        PurchaseMapper.toDto(purchase)
    }.toMutableList()

    val validateRequestData = ValidateReceipt.Request(
        sdkKey,
        purchasesDto,
        "google"
    )

    serializer.f(validateRequestData)

    // Suspends until the repository flow completes; purchases are mapped again here, separately
    // from purchasesDto.
    viewModel.channelDataSource.repository.validateReceipt(sdkKey,
        purchases.map { purchase ->
            PurchaseMapper.toDto(purchase)
        }).collect(ValidateReceiptFlowMapper(ValidateReceiptCollector(collector)))
}
