/*
 * Callback that passes its fixed text to the edit view model's card flow request.
 */
package app.businesscard

class EditFieldUpdater(val text: String) : Function0<Unit> {
    override fun invoke() {
        BusinessCardScreens.editViewModel.cardFlow.request(text)
    }
}
