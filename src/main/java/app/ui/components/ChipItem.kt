package app.ui.components

/** One chip of a chip group (written from its callers): its label, its key and what a tap does. */
class ChipItem(val text: String, val name: String, val onClick: () -> Unit)
