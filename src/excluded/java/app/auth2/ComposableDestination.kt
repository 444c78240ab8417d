/*
 * Ignores its destination argument and returns o0_2.b(null, 3) on every call.
 */
package app.auth2

import o.o0_2
import o.p_2

object ComposableDestination : (p_2) -> Any {
    override fun invoke(destination: p_2): Any {
        return o0_2.b(null, 3)
    }
}
