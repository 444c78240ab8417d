/*
 * Computes weights from modifier keys and passes them to the scope. applyWeight calls scope.m with
 * an explicit f_4 pair, or with the count of sibling children that carry r_2.x.
 * applyNeighborWeight calls scope.n with this node's position among its parent's r_2.x children.
 * isVerticalPreferred decides which argument slot receives the count in both methods.
 */
package app.defaults

import k3.g_2
import q1.k_2
import q1.p_2
import q1.r_2
import kotlin.math.abs

internal object LayoutWeights {

    /**
     * Sums the distances between the positions of consecutive siblings and returns true when the
     * vertical total is smaller than the horizontal one. Fewer than two siblings always give true.
     */
    private fun isVerticalPreferred(siblings: List<p_2>): Boolean {
        if (siblings.size < 2) return true

        // Each consecutive pair yields the absolute differences of both components of d().a(),
        // packed by w0.d_2.a.
        val distances = siblings
            .zipWithNext { lhs, rhs ->
                w0.c_2(
                    w0.d_2.a(
                        abs(w0.c_2.c(lhs.d().a()) - w0.c_2.c(rhs.d().a())),
                        abs(w0.c_2.d(lhs.d().a()) - w0.c_2.d(rhs.d().a()))
                    )
                )
            }

        // reduce cannot fail here because the size check above guarantees at least one distance.
        val total = distances
            .reduce { acc, distance -> w0.c_2(w0.c_2.f(acc.a, distance.a)) }
            .a

        return w0.c_2.d(total) < w0.c_2.c(total)
    }

    /**
     * True when either the f_4 entry or the e_4 entry is present.
     */
    fun hasWeightModifier(modifier: p_2): Boolean =
        k_2.a(modifier.g(), r_2.f_4) != null ||
                k_2.a(modifier.g(), r_2.e_4) != null

    fun applyWeight(scope: g_2, modifier: p_2) {
        k_2
            .a(modifier.g(), r_2.f_4)
            ?.also { weight ->
                scope.m(g_2.c_2.a(weight.a, weight.b, 0))
                // The return makes an explicit f_4 weight override any sibling-derived weight.
                return
            }

        val relevantWeightedSiblings =
            if (k_2.a(modifier.g(), r_2.e_4) != null) {
                modifier
                    .i()
                    .filter { it.g().i(r_2.x) }
            } else {
                listOf()
            }

        // With no r_2.x children the scope is left untouched. With 3 such children, vertical gives
        // (1, 3, 0), otherwise (3, 1, 0).
        if (relevantWeightedSiblings.isNotEmpty()) {
            val verticalWeight = isVerticalPreferred(relevantWeightedSiblings)
            scope.m(
                g_2.c_2.a(
                    if (verticalWeight) 1 else relevantWeightedSiblings.size,
                    if (verticalWeight) relevantWeightedSiblings.size else 1,
                    0
                )
            )
        }
    }

    /**
     * A g_4 entry yields zeros plus the r_2.x flag. A missing flag defaults to false.
     */
    fun applyNeighborWeight(scope: g_2, modifier: p_2) {
        if (k_2.a(modifier.g(), r_2.g_4) != null) {
            scope.n(
                g_2.d_2.a(
                    0,
                    0,
                    0,
                    0,
                    false,
                    (modifier.g().s[r_2.x] ?: DefaultFalseSupplier()) as Boolean
                )
            )
        }

        // Only a parent with e_4 continues. A parent f_4 pair with any negative component ends the
        // method.
        modifier.h()?.takeIf { parent ->
            k_2.a(parent.g(), r_2.e_4) != null
        }?.also { parent ->
            k_2.a(parent.g(), r_2.f_4)
                ?.takeIf { !(it.a >= 0 && it.b >= 0) }
                ?.also { return }

            // The node must carry r_2.x itself to take a position.
            if (!modifier.g().i(r_2.x)) {
                return
            }

            val relevantWeightedSiblings = parent
                .i()
                .filter { it.g().i(r_2.x) }

            val targetStartX = modifier.c_4.T

            // Count the siblings that come before this node
            val targetWeight = relevantWeightedSiblings
                .count { it.c_4.T < targetStartX }

            if (relevantWeightedSiblings.isNotEmpty()) {
                // With siblings at T = 0, 10, 20 and this node at 20, targetWeight is 2. Vertical
                // gives (0, 1, 2, 1), otherwise (2, 1, 0, 1).
                val verticallyStacked = isVerticalPreferred(relevantWeightedSiblings)
                scope.n(
                    g_2.d_2.a(
                        if (verticallyStacked) 0 else targetWeight,
                        1,
                        if (verticallyStacked) targetWeight else 0,
                        1,
                        false,
                        (modifier.g().s[r_2.x] ?: FalseSupplier()) as Boolean
                    )
                )
            }
        }
    }
}
