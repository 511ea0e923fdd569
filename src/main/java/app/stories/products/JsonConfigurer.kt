/*
 * Handed to ap.f_2.a by JsonCodecFactory; it sets c on the builder.
 */
package app.stories.products

internal object JsonConfigurer : (fq.g_2) -> Unit {
    override operator fun invoke(builder: fq.g_2) {
        builder.c = true
    }
}
