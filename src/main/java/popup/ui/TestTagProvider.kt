/*
 * Value suppliers: two constants return a new random UUID on each call, and UNIQUE_ID always
 * returns the same fixed tag string.
 */
package popup.ui

import java.util.UUID

enum class TestTagProvider(val kind: Int) : Function0<Any> {

    DEFAULT_TAG(0) {
        override fun invoke(): Any {
            return UUID.randomUUID()
        }
    },

    UNIQUE_ID(1) {
        override fun invoke(): Any {
            return "DEFAULT_TEST_TAG"
        }
    },

    RANDOM_ID(2) {
        override fun invoke(): Any {
            return UUID.randomUUID()
        }
    }
}
