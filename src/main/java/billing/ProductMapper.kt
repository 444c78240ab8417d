/*
 * Turns product DTOs into one ProductPlan per plan, keeping product order and then plan order.
 * Plans of the same product share its id, title, description, subscription flag and image. The
 * four companion fields each hold a separate ProductMapper with no members of its own.
 */
package billing

import com.lanlarix.channel.data.dto.Interval
import com.lanlarix.channel.data.dto.ProductDto

/**
 * Maps products to their plans; also serves as a value supplier and an error callback
 */
class ProductMapper {
    companion object {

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
            // A product with no plans adds nothing to the result.
            for (product in products) {
                product.plans.forEach { plan ->
                    val interval = Interval.fromID(plan.interval ?: ' ')
                    outList.add(
                        ProductPlan(
                            id = product.id,
                            merchantId = plan.merchantId ?: "",
                            type = when (interval) {
                                // For example, a product with a one-time plan and a recurring plan
                                // yields two entries, with types 1 and 2.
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
