package app.events.screens

/**
 * INSTANCE lets callers share one provider. invoke calls the factory on every use.
 */
class DefaultValueProvider : () -> Any {
    override fun invoke(): Any {
        return com.bumptech.glide.d_2.J("", m0.s3_2.a)
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultValueProvider()
    }
}
