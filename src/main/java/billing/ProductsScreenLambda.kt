package billing

import kotlin.jvm.internal.Lambda

/**
 * A one-argument function object with arity 1 that forwards to o.o0_2.b.
 */
internal object ProductsScreenLambda : Lambda<Any>(1),
    Function1<o.p_2, Any> {

    override fun invoke(`$this$composable`: o.p_2): Any {
        return o.o0_2.b(null, 3)
    }
}
