/*
 * Serializes the product with the view's configured language and country into a new fq.v_2, then
 * passes its a() result to arg.a. Kind 0 tolerates a null item, while other kinds throw on it.
 */
package app.peltedor.ui

import com.appsamurai.peltedor.data.managers.product.STRProductItem

internal class ProductSerializer2(val item: STRProductItem?, val view: MapDataWorker, val kind: Int) : (fq.d_2) -> Unit {
    override fun invoke(arg: fq.d_2) {
        when (kind) {
            0 -> arg.a(fq.v_2().apply { item?.serialize(this, view.config.language, view.config.country) }.a())
            else -> arg.a(fq.v_2().apply { item!!.serialize(this, view.config.language, view.config.country) }.a())
        }
    }
}
