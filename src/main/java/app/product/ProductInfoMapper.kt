/*
 * Turns a set of ProductInformation into a list of STRProductInformation, copying only productId
 * and productGroupId. Output order follows the set's iteration order, and an empty set gives an
 * empty list.
 */
package app.product

import com.appsamurai.peltedor.data.managers.product.STRProductInformation
import kotlin.jvm.internal.Lambda
import app.peltedor.data.ProductInformation

class ProductInfoMapper(arity: Int) :
    Lambda<List<STRProductInformation>>(arity),
    (Set<ProductInformation>) -> List<STRProductInformation> {
    override fun invoke(infoSet: Set<ProductInformation>): List<STRProductInformation> =
        infoSet.map { STRProductInformation(productId = it.productId, productGroupId = it.productGroupId) }

    companion object {
        /**
         * One shared instance; arity 1 matches the single set parameter of invoke.
         */
        val MAPPER = ProductInfoMapper(1)
    }
}
