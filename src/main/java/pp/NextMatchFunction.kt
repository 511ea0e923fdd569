package pp

import kotlin.jvm.internal.FunctionReferenceImpl

/** Finds the match that follows the given one in the same input. */
class e_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (d_2) -> d_2? {

    override fun invoke(p0: d_2): d_2? {
        val matcher = p0.a
        // Step past an empty match so the search makes progress.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        val input = p0.b
        // An empty match at the very end pushes nextIndex past the length, which ends the search.
        if (nextIndex > input.length) return null

        // A fresh matcher leaves p0's matcher untouched. find(int) searches from nextIndex.
        val nextMatcher = matcher.pattern().matcher(input)
        return if (nextMatcher.find(nextIndex)) d_2(nextMatcher, input) else null
    }

    companion object {
        @JvmField
        val a = e_2(1, d_2::class.java, "next", "next()Lkotlin/text/MatchResult;", 0)
    }
}
