package app.ui2

/**
 * The map sheet's close action (kind 22, written from its one caller,
 * app.bravivan.IndoorMapScreenKt.SelectedPoiSheet): runs the sheet's onClearSelectedPoi.
 */
class ClearPoiLambda(private val kind: Int, private val onClear: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClear()
    }
}
