/*
 * Renders one of four account screens for a navigation destination, chosen by a routeId that each
 * public constructor fixes through its parameter order. Navigation invokes the object as a
 * composable lambda. invoke drops the caller's changed value, so every screen gets the
 * constructor's flags, reshaped per branch, together with the event id from entry and the id
 * string.
 */
package app.compose.screens

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.businesscard.BusinessCardScreens
import app.compose.ComposeBridge
import app.core.EventPrefs
import app.participants.MyProfileScreen
import app.screens.HomeScreenKt
import com.galnotro.models_library.BusinessCard

class DetailScreenRoute private constructor(
    private val routeId: Int,
    private val entry: EventPrefs?,
    private val navController: NavHostController,
    private val id: String,
    private val flags: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * The four public constructors differ only in argument order, and that order sets routeId:
     * this one gives 0 (home), then 2 (details), 1 (profile) and 3 (card editor).
     */
    constructor(entry: EventPrefs?, navController: NavHostController, id: String, flags: Int) :
        this(0, entry, navController, id, flags)

    constructor(navController: NavHostController, entry: EventPrefs?, id: String, flags: Int) :
        this(2, entry, navController, id, flags)

    constructor(navController: NavHostController, id: String, entry: EventPrefs?, flags: Int) :
        this(1, entry, navController, id, flags)

    constructor(id: String, entry: EventPrefs?, navController: NavHostController, flags: Int) :
        this(3, entry, navController, id, flags)

    fun renderScreen(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer
    ) {
        when (routeId) {

            0 -> {
                val eventID = entry?.getId()
                // A null or blank event id leads to the "Events" route instead of HomeScreen. popBackStack()
                // is called on the controller before navigating.
                if (eventID.isNullOrBlank()) {
                    navController.popBackStack()
                    navController.navigate("Events")
                } else {
                    // flags and 0b1110000000 keeps bits 7 to 9 and then ORs in 8; e.g. flags 0x3FF
                    // gives 0x388 as HomeScreen's changed value.
                    entry!!.getId()!!.let { eventID ->
                        HomeScreenKt.HomeScreen(
                            navController,
                            eventID,
                            id,
                            composer,
                            flags and 0b1110000000 or 0b1000
                        )
                    }
                }
            }

            1 -> {
                // Here bits 7 to 9 shift down to bits 4 to 6 before 8 is added; e.g. flags 0x380
                // gives 0x78.
                MyProfileScreen.MyProfile(
                    navController,
                    id, entry?.getId(),
                    composer, flags shr 3 and 0x70 or 8
                )
            }

            2 -> {
                // When no MyProfileRoute entry is on the back stack, getBackStackEntry throws; the
                // catch passes a null entry to myDetailsScreen instead.
                val composeNavStackEntry =
                    ComposeBridge.remember(backStackEntry, composer) {
                        try {
                            navController.getBackStackEntry(
                                route = MyProfileRoute.INSTANCE.path
                            )
                        } catch (_: Exception) {
                            null
                        }
                    }
                // Bundle.getBoolean returns false for an absent key, so true applies only when the
                // entry has no arguments at all. flags shl 6 moves bits 7 to 9 up to bits 13 to
                // 15; e.g. 0x380 becomes 0xE048.
                ComposeBridge.myDetailsScreen(
                    navController,
                    composeNavStackEntry,
                    backStackEntry.arguments?.getBoolean("needs_refresh") ?: true,
                    entry?.getId(),
                    id, composer, flags shl 6 and 0xe000 or 0x48, 0
                )
            }

            else -> {
                // From API 33 the card comes from DetailBundle.readDetail; before that it comes
                // from the deprecated getParcelable under "detail". With no arguments or no card,
                // the editor is not shown.
                val parcelableString =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        backStackEntry.arguments?.let {
                            DetailBundle.readDetail(
                                it
                            ) as BusinessCard?
                        }
                    } else {
                        @Suppress("DEPRECATION")
                        backStackEntry.arguments?.getParcelable<BusinessCard>("detail")
                    }
                parcelableString?.let { parcelable ->
                    BusinessCardScreens.businessCardEditor(
                        parcelable,
                        id,
                        entry?.getId(),
                        navController, composer,
                        flags shr 3 and 0x70 or 0x1008
                    )
                }
            }
        }
    }

    /**
     * The changed argument is ignored; only the flags given at construction reach the screens.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        renderScreen(scope, backStackEntry, composer)
    }
}
