/*
 * Sets fields e, c, d and f to true and b to false.
 */
package app.cookies

import im.c_2

object JsonConfigurer : Function1<c_2, Unit> {
    override fun invoke(p1: c_2) {
        p1.e = true
        p1.c = true
        p1.b = false
        p1.d = true
        p1.f = true
    }
}
