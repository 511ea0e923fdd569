package app.participants

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch

/**
 * A search field over the results it drives (written from its callers): each edit hands the text to
 * [onQueryChange] in the composition's scope; [content] lays out the results below the field.
 */
@Composable
fun SearchField(label: String, modifier: Modifier, onQueryChange: suspend (String) -> Unit, content: @Composable ColumnScope.() -> Unit) {
    val scope = rememberCoroutineScope()
    var text by rememberSaveable { mutableStateOf("") }
    Column {
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it
                scope.launch { onQueryChange(it) }
            },
            modifier = modifier.fillMaxWidth().testTag("search_field"),
            label = { Text(label) },
            singleLine = true,
        )
        content()
    }
}
