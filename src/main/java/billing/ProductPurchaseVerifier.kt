/*
 * Asks the auth repository to fetch the current user. When the success callback fires, it sets a
 * loading flag and runs a completion action one second later on the main thread.
 */
package billing

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.whitelabel.ui.products.ProductViewModel

class ProductPurchaseVerifier(
    private val viewModel: ProductViewModel,
    private val loadingState: MutableState<Boolean>,
    private val onDone: Function0<Unit>
) {
    class PurchaseResponseHandler(
        private val loadingState: MutableState<Boolean>,
        private val onDone: Function0<Unit>
    ) : Function1<User, Unit> {
        /**
         * Posting to the main looper makes onDone run on the UI thread, whichever thread delivers
         * the response. The delay is 1000 ms.
         */
        override fun invoke(response: User) {
            loadingState.value = true
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ onDone() }, 1000L)
        }
    }

    suspend fun verify() {
        val result = viewModel.authRepository.fetchUser(
            successCallback = PurchaseResponseHandler(loadingState, onDone)
        )
        if (result.isSuccess) {
            val user = result.getOrThrow()
        }
    }
}
