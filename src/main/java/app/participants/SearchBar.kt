package app.participants

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * A search field whose text the caller holds (written from its callers): [value] is shown, each edit
 * goes to [onValueChange].
 */
@Composable
fun SearchBar(value: String, hint: String, modifier: Modifier = Modifier, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().testTag("search_bar"),
        placeholder = { Text(hint) },
        singleLine = true,
    )
}
