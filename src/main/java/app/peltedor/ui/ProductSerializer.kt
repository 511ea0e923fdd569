/*
 * Writes products into a JSON array builder, using the story config's language and country. Id 0
 * adds exactly one object built from the first product, or an empty object when the list is null
 * or empty. Other ids add one object per product and need a non-null list of STRProductItem.
 */
package app.peltedor.ui

import com.appsamurai.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject

class ProductSerializer(
    private val products: List<*>?,
    private val storyGroupView: BottomSheetConstants, private val id: Int,
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            (p1 as JsonArrayBuilder).add(buildJsonObject {
                products?.firstOrNull()?.let {
                    (it as STRProductItem).serialize(this@buildJsonObject,
                        storyGroupView.storyConfig.language,
                        storyGroupView.storyConfig.country)
                }
            })
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val products = products as List<STRProductItem>
            (p1 as JsonArrayBuilder).apply {
                products.forEach {
                    add(buildJsonObject {
                        it.serialize(this, storyGroupView.storyConfig.language, storyGroupView.storyConfig.country)
                    })
                }
            }
            Unit
        }
    }
}
