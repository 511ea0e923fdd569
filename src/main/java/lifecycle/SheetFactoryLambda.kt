/*
 * Builds a new host around content on each call: kind 0 gives PrimaryHostComponent and any other
 * kind gives SecondaryHostComponent.
 */
package lifecycle

public class SheetFactoryLambda(
    public val content: ComponentHost,
    public val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> PrimaryHostComponent(content)
            else -> SecondaryHostComponent(content)
        }
    }
}
