package app.sessions

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.programme.showFilterButton
import com.galnotro.forumevents.R
import com.galnotro.models_library.FilterModel

/**
 * A sessions tab's filter button (written from ProgrammeContent's call): ProgrammeScreenKt's
 * showFilterButton over the tab's filters, its badge counting the chosen filter groups; the icon is
 * described as the filters.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SessionsButton(shouldSortByFilter: Boolean, filters: ArrayList<Any?>?, onClick: () -> Unit) {
    val description = stringResource(R.string.filters)
    Box(Modifier.semantics { contentDescription = description }) {
        showFilterButton(shouldSortByFilter, filters as ArrayList<FilterModel>?, onClick = onClick)
    }
}
