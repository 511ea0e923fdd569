/*
 * Supplies the lazily held codec, built from ap.f_2.a with JsonConfigurer.
 */
package app.stories.products

internal object JsonCodecFactory : () -> fq.b_2 {
    override operator fun invoke(): fq.b_2 {
        return ap.f_2.a(JsonConfigurer)
    }
}
