package app.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.participants.EditAction
import app.theme.AppTheme
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout

/*
 * What FilterSheet.java calls by R8 names, as Java can call it: the library composables whose JVM names
 * Kotlin mangles (material's Divider, accompanist's ModalBottomSheetLayout, navigation's NavHost), and
 * the sheet's rows and pages, which exist nowhere (written from its calls).
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
object FilterSheetCalls {
    /** material's Divider(modifier) (R8's app.scan.Divider.drawDivider, its colour, thickness and indent left at defaults). */
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier) = Divider(modifier)

    /** accompanist's ModalBottomSheetLayout(navigator, modifier, content), the other sheet settings at defaults (c_2.F). */
    @JvmStatic
    @Composable
    fun modalBottomSheetLayout(navigator: BottomSheetNavigator, modifier: Modifier, content: @Composable () -> Unit) =
        ModalBottomSheetLayout(navigator, modifier, content = content)

    /** The sheet's insets: above the navigation bar and the keyboard (foundation.layout a_2.n(a_2.y(Modifier))). */
    @JvmStatic
    fun sheetInsets(modifier: Modifier): Modifier = modifier.navigationBarsPadding().imePadding()

    /**
     * The sheet's pages (MultiContentLambda kind 2, TitledScreen: a NavHost from "FILTERS LIST"; its
     * graph is ScreenContentLambda kind 5): the filters list and a filter's values, both over
     * [sheetActions], [navController] and [onFiltersToBeAppliedBack].
     */
    @JvmStatic
    @Composable
    fun filterPages(navController: NavHostController, list: ArrayList<*>?, sheetActions: EditAction, sheetTag: String,
                    onFiltersToBeAppliedBack: (Any?) -> Any?) {
        NavHost(navController, "FILTERS LIST") {
            filterDestinations(this, list, sheetActions, sheetTag, navController, onFiltersToBeAppliedBack)
        }
    }

    private fun filterDestinations(builder: NavGraphBuilder, list: ArrayList<*>?, sheetActions: EditAction, tag: String,
                                   navController: NavHostController, onSelected: (Any?) -> Any?) {
        // Routes are literal strings, so navigation must use the same text.
        val listContent = FiltersListContent(list, sheetActions, tag, navController, onSelected, 0)
        builder.composable("FILTERS LIST") { listContent() }
        val valuesContent = FiltersValuesContent(navController, onSelected, sheetActions, 0)
        builder.composable("FILTERS VALUES") { valuesContent() }
    }

    /**
     * A switch row (c_2.d): [title], and a switch showing [checked]; a tap on the row goes to
     * [onCheckedChange]; [height] is the row's height, [disabled] greys it.
     */
    @JvmStatic
    @Composable
    fun switchRow(title: String, modifier: Modifier, subtitle: String?, icon: Any? = null, disabled: Boolean,
                  checked: MutableState<Boolean>, height: Float, onCheckedChange: (Boolean) -> Unit) {
        Row(
            modifier.fillMaxWidth().height(height.dp).toggleable(checked.value, enabled = !disabled, role = Role.Switch, onValueChange = onCheckedChange),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, Modifier.weight(1f), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            Switch(checked.value, null, enabled = !disabled)
        }
    }

    /**
     * A value row (c_2.B): [key] over [value] in [valueStyle] and [valueColor], [trailing] at its end;
     * a tap runs [onClick].
     */
    @JvmStatic
    @Composable
    fun valueRow(modifier: Modifier, icon: Any?, key: String?, value: String, valueStyle: TextStyle, valueColor: Long,
                 subtitle: String? = null, trailing: Any, onClick: () -> Unit) {
        Row(modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Text(key.orEmpty(), Modifier.weight(1f), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            Text(value, style = valueStyle, color = Color(valueColor.toULong()))
            @Suppress("UNCHECKED_CAST")
            (trailing as @Composable () -> Unit)()
        }
    }

    /** The filters list's clear action (the top bar's end, ComposeLambda kind 17). */
    @JvmStatic
    @Composable
    fun clearAction(label: String, onClick: () -> Unit) {
        Text(label, Modifier.clickable(onClick = onClick), style = AppTheme.typography.bodySmall, color = AppTheme.colors.accent)
    }
}
