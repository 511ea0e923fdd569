package app.participants

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The sheet actions the people screens' sections receive (SheetScreensKt's HideSheet implements them), and a
 * titled sheet route as a composable for Kotlin callers (my details): SheetScreensKt's routes, which the Java
 * screens call, take their slots with a Composer passed by hand.
 */

/** What a screen's sections do to the route's bottom sheet: open the sheet of a tag, expand or close it. */
interface EditAction {
    /** Shows the sheet drawn for [tag]; ModalBottomSheetValue.Hidden closes it instead. */
    fun show(tag: String, value: ModalBottomSheetValue = ModalBottomSheetValue.Expanded)

    fun expand()

    fun dismiss()

    suspend fun hide()
}

@OptIn(ExperimentalMaterialApi::class)
private class SheetActions(
    private val scope: CoroutineScope,
    val tag: MutableState<String?>,
    private val sheetState: ModalBottomSheetState,
) : EditAction {
    override fun show(tag: String, value: ModalBottomSheetValue) {
        if (value == ModalBottomSheetValue.Hidden) {
            dismiss()
            return
        }
        this.tag.value = tag
        scope.launch { sheetState.show() }
    }

    override fun expand() {
        scope.launch { sheetState.show() }
    }

    override fun dismiss() {
        scope.launch { hide() }
    }

    override suspend fun hide() {
        sheetState.hide()
    }
}

/** A screen with a bottom sheet and a title bar ([title] as text, or [titleContent]): [content] gets the padding and the
 * sheet actions; [onSheetTag] draws the sheet. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TitledSheetRoute(
    navController: NavHostController,
    onSheetTag: @Composable (String, EditAction) -> Unit,
    title: String? = null,
    titleContent: (@Composable () -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    content: @Composable (PaddingValues, EditAction) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val tag = remember { mutableStateOf<String?>(null) }
    val actions = remember(sheetState) { SheetActions(scope, tag, sheetState) }
    // Back closes an open sheet first; otherwise onDismiss decides, when given (the notification
    // settings ask before dropping changes), else it leaves the screen.
    BackHandler {
        if (sheetState.isVisible) {
            actions.dismiss()
        } else if (onDismiss != null) {
            onDismiss()
        } else {
            navController.popBackStack()
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            val current = tag.value
            if (current != null) onSheetTag(current, actions) else Box(Modifier.size(1.dp))
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                when {
                    titleContent != null -> titleContent()
                    title != null -> Text(title)
                }
            },
        ) { padding -> content(padding, actions) }
    }
}
