package app.screens

class HelpButtonAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only kind 0 acts. noAction takes the empty branch and does nothing.
        when (kind) {
            // The help button's action: asks for the help agent's sign-in link (the view model's SSO
            // token flow, helpAgentLinkFlow), which HomeScreen opens once it arrives (OpenUriCoroutine).
            0 -> HomeScreenKt.getViewModel().helpAgentLinkFlow.request(null)
            else -> {}
        }
    }

    companion object {
        val requestHelpAgentLink = HelpButtonAction(0)
        val noAction = HelpButtonAction(1)
    }
}
