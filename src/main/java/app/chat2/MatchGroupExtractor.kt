/*
 * Turns each regex match into its whole matched text, ignoring groups.
 */
package app.chat2

class MatchGroupExtractor : (MatchResult) -> String {

    override fun invoke(it: MatchResult): String = it.value
}
