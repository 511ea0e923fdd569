/*
 * Shows the event's business cards inside a bottom-sheet scaffold whose sheet is the exchange
 * sheet. The view model's cards flow is copied into a remembered state that the list content
 * reads. A tap on a card navigates to its detail route with the card serialised as URL-encoded
 * JSON. The open sheet id in SheetActions expands and hides the sheet, and the sheet's own Hidden
 * state closes it again.
 */
package app.businesscard

import android.net.Uri
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.compose.screens.BusinessCardDetailRoute
import app.ui.sheets.SheetActions
import com.galnotro.models_library.BusinessCard
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * business_cards: the cards list (written from its callers: SearchQueryEffect reads its view model and
 * BusinessCardsLambda kind 0 is its content). The event's cards load from the forum API; a card opens its
 * detail; the list's button, or opening it with [expandSheet], shows the exchange sheet.
 */
object BusinessCardsScreen {
    lateinit var viewModel: BusinessCardsViewModel

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun show(navController: NavHostController, eventId: String?, onStartNfcScan: () -> Unit, expandSheet: Boolean = false) {
        // The view model is stored in the object's field on each composition so that other code
        // can reach the same instance. Nothing may read viewModel before the first call, because
        // the lateinit field throws until it is assigned.
        viewModel = viewModel()
        val model = viewModel
        val scope = rememberCoroutineScope()
        val sheetActions = remember { SheetActions() }
        val cardsState = remember { mutableStateOf<Any?>(null) }
        val loaded by model.cardsFlow.liveData.observeAsState()
        // Each new value is copied into cardsState, which BusinessCardsLambda holds. The copy runs
        // in an effect after the composition that observed the value, not during it.
        LaunchedEffect(loaded) { cardsState.value = loaded }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(eventId, SearchQueryEffect(eventId, null) as suspend CoroutineScope.() -> Unit)
        // Gson turns the card into a JSON string, and Uri.encode escapes it so that characters
        // such as slashes cannot split the route's path.
        val onCardClick = remember(navController) {
            { card: BusinessCard -> navController.navigate(BusinessCardDetailRoute(Uri.encode(Gson().toJson(card))).path) }
        }
        // Neither cardsState nor onCardClick is a key: both are remembered themselves and stay the
        // same objects across compositions.
        val content = remember(expandSheet, navController, scope) {
            BusinessCardsLambda(expandSheet, cardsState, navController, onCardClick, scope)
        }
        // The sheet starts Hidden, and skipHiddenState is false, so hide() can return it there.
        // With a peek height of 0, the collapsed sheet shows nothing either.
        val sheetState = rememberStandardBottomSheetState(SheetValue.Hidden, skipHiddenState = false)
        // The sheet follows the open sheet's id; a sheet swiped away closes it.
        LaunchedEffect(sheetActions.openSheet) { if (sheetActions.openSheet != null) sheetState.expand() else sheetState.hide() }
        LaunchedEffect(sheetState.currentValue) { if (sheetState.currentValue == SheetValue.Hidden) sheetActions.close() }
        BottomSheetScaffold(
            sheetContent = { ExchangeBusinessCardsSheet(onStartNfcScan) },
            scaffoldState = rememberBottomSheetScaffoldState(sheetState),
            sheetPeekHeight = 0.dp,
        ) { padding ->
            content(padding, sheetActions, currentComposer, 0)
        }
    }
}
