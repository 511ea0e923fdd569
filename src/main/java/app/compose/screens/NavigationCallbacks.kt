/*
 * Maps an integer kind to one navigation step for the meeting-request and business-card screens,
 * reached through one Any? callback. invoke(Any?) casts its argument by kind to a card, filter
 * model or room. Kinds not listed there receive a nullable string and go to the string overload,
 * which includes kind 6. Several kinds update the shared createMeetingRequestViewModel before they
 * navigate.
 */
package app.compose.screens

import android.net.Uri
import androidx.navigation.NavHostController
import app.filter.FilterSheet
import app.meetingrequest.createMeetingRequestViewModel
import com.google.gson.Gson
import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.FilterModel

class NavigationCallbacks(
    private val navController: NavHostController,
    private val kind: Int,
) : (Any?) -> Unit {

    fun invoke(s: String?) {
        when (kind) {
            6 -> navController.navigate("CHOOSE DURATION SCREEN")
            11 -> {
                // Kinds 11, 12, 13 and the fallback branch need a non-null string, and null throws
                // NullPointerException. Only kind 14 accepts null.
                val duration = s!!
                // The duration is set, and bilateral info requested again, only when the value
                // changed. Picking the same duration twice skips the request but still calls q().
                if (createMeetingRequestViewModel.duration != duration) {
                    createMeetingRequestViewModel.setDuration(duration)
                    createMeetingRequestViewModel.requestBilateralInfo()
                }
                navController.q()
            }
            12, 13 -> navController.navigate(MemberDetailRoute(s!!).path)
            14 -> {
                if (s != null) {
                    navController.navigate(s)
                } else {
                    navController.p()
                }
            }
            else -> navController.navigate(MyBusinessCardArtistDetailsRoute(s!!).path)
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1, 2 -> navigateToBusinessCard(p1 as BusinessCard)
            3 -> {
                val model = p1 as FilterModel
                FilterSheet.viewModel.filtersLiveData.k(model)
                navController.navigate("FILTERS VALUES")
            }
            4 -> navController.navigate("CHOOSE GUEST SCREEN")
            5 -> navController.navigate("CHOOSE DELEGATES SCREEN")
            7, 8, 9, 10 -> handleRoomSelection(p1 as BilateralRoom?)
            else -> invoke(p1 as String?)
        }
    }

    fun handleRoomSelection(room: BilateralRoom?) {
        when (kind) {
            7 -> navController.navigate("CHOOSE LOCATION SCREEN")
            8 -> navController.navigate("CHOOSE MEETING ROOM SCREEN")
            else -> {
                // Kinds 9 and 10 store the room, which may be null, before calling q().
                createMeetingRequestViewModel.room = room
                navController.q()
            }
        }
    }

    /** Passes the card to the next screen as URI-encoded JSON. */
    fun navigateToBusinessCard(card: BusinessCard) {
        // Any exception while serializing or encoding gives null, and then no navigation happens
        // at all.
        val encoded = try {
            Uri.encode(Gson().toJson(card))
        } catch (e: Exception) {
            null
        }
        if (encoded != null) {
            // Kind 1 opens the picker route. Kinds 0 and 2 open the detail route with the same
            // encoded card.
            if (kind == 1) {
                navController.navigate(BusinessCardSelectionPickerRoute(encoded).path)
            } else {
                navController.navigate(BusinessCardDetailRoute(encoded).path)
            }
        }
    }
}
