/*
 * Builds the content of an error dialog from an ErrorCause. A caller picks one of the setAs
 * methods, which overwrites the title, message, image, buttons and dialog layout with values that
 * fit the cause or loading stage. toPTRDialogModel then resolves those resource ids against a
 * Context into the model that PTRDialog shows. Until a setAs method runs, the fields hold the
 * generic title, message and image, a Classic layout and no buttons. Every setAs method writes
 * into the same mutable fields, so a later call replaces only what it assigns and leaves the rest
 * from earlier calls.
 */
package com.brabevel.core.map.models

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galnotro.forumevents.R
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.map.views.helper_views.PTRDialog

/**
 * The constructor hands the cause to PTRBaseError and also keeps its own copy in errorCause2.
 */
class PTRUIError (errorCause: ErrorCause) : PTRBaseError(errorCause) {

    /**
     * Null unless set elsewhere in the module; it is passed as is into the cause's error code
     * lookup.
     */
    internal var errorIntent: ErrorIntent? = null
    /**
     * Buttons stay null until a setAs method fills them, and a null model produces no button of
     * that kind in the dialog model.
     */
    var primaryButtonModel: PTRButtonModel? = null
    var secondaryButtonModel: PTRButtonModel? = null
    var closeButtonModel: PTRButtonModel? = null
    /**
     * Read only by setAsPathFindingError, which branches on it rather than on the inherited cause;
     * both come from the same constructor argument.
     */
    private val errorCause2 = errorCause
    @StringRes var titleStringId : Int = R.string.ptr_error_title_generic
    @StringRes var messageStringId : Int = R.string.ptr_error_message_generic
    @DrawableRes var drawableResId = R.drawable.error_generic
    /**
     * Step layouts carry an ordered list of string ids that describe settings steps, while Classic
     * stays for causes that set no steps.
     */
    internal var dialogType: PTRUIDialogType = PTRUIDialogType.Classic

    /**
     * The code depends on both the cause and the optional intent, and toPTRDialogModel also embeds
     * it in the dialog model.
     */
    fun getErrorCode(): String {
        return cause.getErrorCode(errorIntent)
    }

    /**
     * Only the two Bluetooth causes change anything; for any other cause the error keeps its
     * current fields. Both cases add a dismiss button with an empty action, and only the
     * permission case switches to a four-step layout.
     */
    internal fun setAsBluetoothError(primaryButtonAction: () -> Unit) {
        if (cause == ErrorCause.BluetoothNotEnabled) {
            titleStringId = R.string.bluetooth_services_title
            messageStringId = R.string.bluetooth_services_description
            drawableResId = R.drawable.ic_no_bluetooth_permission

            primaryButtonModel = PTRButtonModel(R.string.enable_bluetooth, primaryButtonAction)
            secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}
        } else if (cause == ErrorCause.BluetoothPermissionsNotGranted){
            titleStringId = R.string.bluetooth_permission_title
            messageStringId = R.string.bluetooth_services_description
            drawableResId = R.drawable.ic_no_bluetooth_permission

            primaryButtonModel = PTRButtonModel(R.string.go_to_settings, primaryButtonAction)
            secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}

            dialogType = PTRUIDialogType.Step(listOf(
                R.string.step_app_settings, R.string.step_permissions, R.string.step_bluetooth, R.string.step_allow))
        }
    }

    /**
     * Picks content by cause, and every branch sets a dismiss button with an empty action. Causes
     * the user can fix in settings or by retrying wire primaryButtonAction to the primary button.
     * WayFindingOnlyWorksOnSite and the fallback instead get an explore-map button with an empty
     * action, so the passed action is ignored for them.
     */
    internal fun setAsPathFindingError(primaryButtonAction: (() -> Unit)? = null) {
        when (errorCause2){
            ErrorCause.LocationServicesNotEnabled -> {
                titleStringId = R.string.ob_location_services_title
                messageStringId = R.string.ob_location_services_description
                drawableResId = R.drawable.ic_no_location_services

                primaryButtonModel = PTRButtonModel(R.string.go_to_settings, primaryButtonAction)
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}

                // For example, LocationServicesNotEnabled yields three steps, while the permission
                // and precise-location branches below yield four.
                dialogType = PTRUIDialogType.Step(listOf(
                    R.string.step_app_settings, R.string.step_location, R.string.step_location_on))
            }

            ErrorCause.LocationPermissionsNotGranted -> {
                titleStringId = R.string.location_permission_title
                messageStringId = R.string.location_permission_description
                drawableResId = R.drawable.ic_location_access

                primaryButtonModel = PTRButtonModel(R.string.go_to_settings, primaryButtonAction)
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}

                dialogType = PTRUIDialogType.Step(listOf(
                    R.string.step_app_settings,
                    R.string.step_permissions,
                    R.string.step_location,
                    R.string.step_only_while_use))
            }

            ErrorCause.AccuracyAuthorizationNotGranted -> {
                titleStringId = R.string.precise_location_permission_title
                messageStringId = R.string.precise_location_permission_description
                drawableResId = R.drawable.ic_precise_location

                primaryButtonModel = PTRButtonModel(R.string.go_to_settings, primaryButtonAction)
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}

                dialogType = PTRUIDialogType.Step(listOf(
                    R.string.step_app_settings,
                    R.string.step_permissions,
                    R.string.step_location,
                    R.string.step_precise_location))
            }

            ErrorCause.NoPosition -> {
                titleStringId = R.string.position_not_ready_title
                messageStringId = R.string.position_not_ready_description
                drawableResId = R.drawable.ic_no_position

                primaryButtonModel = PTRButtonModel(R.string.try_again, primaryButtonAction)
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}
            }

            ErrorCause.WayFindingOnlyWorksOnSite -> {
                titleStringId = R.string.wayfinding_campus_title
                messageStringId = R.string.wayfinding_campus_message
                drawableResId = R.drawable.ic_wayfinding_only_campus

                primaryButtonModel = PTRButtonModel(R.string.explore_map) {}
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}
            }

            else -> {
                // Any cause not listed above, including the Bluetooth ones, gets the
                // route-unavailable content here.
                titleStringId = R.string.route_unavailable_title
                messageStringId = R.string.route_unavailable_description
                drawableResId = R.drawable.ic_route_unavailable

                primaryButtonModel = PTRButtonModel(R.string.explore_map) {}
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}
            }
        }
    }

    internal fun setAsShowApiError(stage: SHOW_API_STAGES, primaryButtonAction: (() -> Unit)? = null) {
        // The title is set before the branch, so every stage gets it, even one that falls into the
        // empty else branch.
        titleStringId = R.string.location_not_available

        when (stage){
            // Only the Site stage defers primaryButtonAction to a try-again button and clears the
            // secondary and close buttons, which leaves a single-button dialog.
            SHOW_API_STAGES.Site -> {
                messageStringId = R.string.location_not_available_site_message
                drawableResId = R.drawable.error_generic

                primaryButtonModel = PTRButtonModel(R.string.try_again, primaryButtonAction)
                secondaryButtonModel = null
                closeButtonModel = null
            }
            SHOW_API_STAGES.Building -> {
                // From Building onward the action runs at once while the content is being set, not
                // on a button press; the buttons themselves get empty actions.
                primaryButtonAction?.invoke()
                titleStringId = R.string.location_not_available
                messageStringId = R.string.location_not_available_building_message
                drawableResId = R.drawable.error_generic

                primaryButtonModel = PTRButtonModel(R.string.explore_map) {}
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}
                closeButtonModel = null
            }
            // Unlike the other stages after Site, this branch leaves closeButtonModel as it was.
            SHOW_API_STAGES.Level -> {
                primaryButtonAction?.invoke()
                titleStringId = R.string.location_not_available
                messageStringId = R.string.location_not_available_location_message
                drawableResId = R.drawable.error_generic

                primaryButtonModel = PTRButtonModel(R.string.explore_map) {}
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}
            }
            SHOW_API_STAGES.Poi -> {
                primaryButtonAction?.invoke()
                titleStringId = R.string.location_not_available
                messageStringId = R.string.location_not_available_location_message
                drawableResId = R.drawable.error_generic

                primaryButtonModel = PTRButtonModel(R.string.explore_map) {}
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}
                closeButtonModel = null
            }
            SHOW_API_STAGES.Category -> {
                primaryButtonAction?.invoke()
                // Category replaces the common title with its own.
                titleStringId = R.string.quick_access_category_title
                messageStringId = R.string.quick_access_category_message
                drawableResId = R.drawable.error_generic

                primaryButtonModel = PTRButtonModel(R.string.explore_map) {}
                secondaryButtonModel = PTRButtonModel(R.string.dismiss) {}
                closeButtonModel = null
            }
            else -> {}
        }
    }

    /**
     * Strings are resolved here from the given context's resources, and null button models stay
     * null. The error code is computed at this point from the cause and errorIntent.
     */
    internal fun toPTRDialogModel(context: Context): PTRDialog.PtrDialogModel {
        return PTRDialog.PtrDialogModel(drawableResId,
            context.getString(titleStringId),
            context.getString(messageStringId),
            primaryButtonModel?.toPTRDialogButtonModel(context),
            secondaryButtonModel?.toPTRDialogButtonModel(context),
            closeButtonModel?.toPTRDialogButtonModel(context),
            getErrorCode()
        )
    }
}
