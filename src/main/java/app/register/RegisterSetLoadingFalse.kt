package app.register

import com.lanlarix.auth.ui.register.RegisterViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Flow handler of the register call that sets [RegisterViewModel.submitting] back to false. */
internal class RegisterSetLoadingFalse<T>(
    private val viewModel: RegisterViewModel,
) : suspend (FlowCollector<T>, Throwable?) -> Unit {
    /**
     * The parameter is a nullable cause, so the flag is reset after normal completion, failure and
     * cancellation alike.
     */
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        viewModel.submitting.value = false
    }
}
