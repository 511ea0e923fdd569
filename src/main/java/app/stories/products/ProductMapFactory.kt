/*
 * Creates a fresh ProductFieldMap per call and serves as a lazy initializer.
 */
package app.stories.products

internal object ProductMapFactory : () -> ProductFieldMap {
    override operator fun invoke(): ProductFieldMap {
        return ProductFieldMap()
    }
}
