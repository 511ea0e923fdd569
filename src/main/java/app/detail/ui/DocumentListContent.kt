/*
 * Renders document lists for a sheet. SheetListContent is a lazy, full-size list that leaves row
 * building to sheetListItems. DocumentListContent is an eager list that turns each document into a
 * clickable icon row with a title and subtitle, followed by an inset divider.
 */
package app.detail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnotro.forumevents.R
import com.galnotro.models_library.Document

@Composable
fun <T> ColumnScope.SheetListContent(items: List<T>, onItemClick: (T) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        sheetListItems(items, onItemClick)
    }
}

@Composable
fun DocumentListContent(documents: List<Document>, onDocumentClick: (Document) -> Unit) {
    // A plain Column composes every document at once, unlike the lazy variant, with 8dp between
    // children.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The subtitle joins the upper-cased extension with the quantity string for 1, so "pdf"
        // yields "PDF" plus the singular form.
        documents.forEach { document ->
            drawListItem(
                iconRes = R.drawable.icon_24_document,
                title = document.title,
                subtitle = "${document.extension?.uppercase()} ${resolveResources().getQuantityString(R.plurals.document, 1)}",
                onClick = { onDocumentClick(document) }
            )
            // A divider follows every row, including the last, inset 20dp from the start.
            SessionDivider(modifier = Modifier.padding(start = 20.dp))
        }
    }
}
