/*
 * Converts any numeric argument to Float and stores it in progressState.
 */
package app.content.reader

class FloatStateSetter(val progressState: h0.p1_2<Float>) : dj.n_2(1), cj.l_2 {
    override fun invoke(p1: Any?): Any {
        val floatValue = (p1 as Number).toFloat()
        progressState.value = floatValue
        return qi.w_2.a
    }
}
