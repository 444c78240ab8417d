package billing

import am.z_2
import cc.j9_2
import com.lanlarix.channel.data.dto.Interval
import com.lanlarix.channel.data.dto.ProductDto
import app.measurement.o1_2
import op.b_2

/**
 * Maps products to their plans; also serves as a value supplier and an error callback
 */
class ProductMapper : o1_2<Any>, b_2<Any> {
    /**
     * The cast throws ClassCastException if the argument is not a Throwable, including null.
     */
    override fun call(error: Any?) {
        error as Throwable
        // The error is dropped after resolving the plugin's error handler
        sp.j_2.f.b()
    }

    override fun a(): Any =
        j9_2.B.a().E().toInt()

    companion object {

        @JvmField
        val conditionFalse = z_2("CONDITION_FALSE")

        @JvmField
        val errorHandler = ProductMapper()

        @JvmField
        val supplier = ProductMapper()

        @JvmField
        val instance = ProductMapper()

        @JvmField
        val sharedInstance = ProductMapper()

        @JvmStatic
        fun toProductPlans(products: List<ProductDto>): ArrayList<ProductPlan> {
            val outList = ArrayList<ProductPlan>()
            for (product in products) {
                // A product without plans contributes nothing; a product with three plans yields
                // three entries.
                product.plans.forEach { plan ->
                    val interval = Interval.fromID(plan.interval ?: ' ')
                    outList.add(
                        ProductPlan(
                            id = product.id,
                            merchantId = plan.merchantId ?: "",
                            type = when (interval) {
                                // One-time purchases map to type 1; every other interval,
                                // including the blank fallback, maps to 2.
                                Interval.ONCE -> 1
                                else -> 2
                            },
                            name = product.title,
                            description = product.description ?: "",
                            currentUserIsSubscribed = product.currentUserIsSubscribed,
                            bundleImage = product.bundleImage
                        )
                    )
                }
            }
            return outList
        }
    }
}
