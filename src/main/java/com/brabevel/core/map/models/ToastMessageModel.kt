/*
 * Describes one toast message on the map widget: text, colours, optional icon, display duration,
 * priority and a tap action. The companion's factories build each concrete message, taking colours
 * from PTRMapWidgetFragment.theme and wiring actions that call back into the map fragments.
 * Callers can order messages with compareTo: timed messages compare by duration, the rest by
 * priority, with larger values first in an ascending sort. Equality and hashing use only text,
 * textColor, duration and priority, so messages that differ in type, icon or action still count as
 * equal.
 */
package com.brabevel.core.map.models

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import com.galnotro.forumevents.R
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.extensions.getDrawableWithTintColor
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener

/**
 * The backgroundColor default is read from the theme each time an instance is built. The explicit
 * equals, hashCode and toString replace the generated ones, while copy and componentN stay
 * generated.
 */
data class ToastMessageModel(val type: String,
                             var text: String,
                             val textColor: Int? = null,
                             var drawable: Drawable? = null,
                             var duration: Long = 0,
                             var priority: Int = 0,
                             var isProgressBarVisible: Boolean = false,
                             var backgroundColor: Int = PTRMapWidgetFragment.theme.backgroundColor.v1000,
                             var action: () -> Unit = {}) : Comparable<ToastMessageModel> {

    // This is set in the class body rather than the constructor, so it is outside equals and copy,
    // and a copy gets a fresh timestamp.
    val creationTime: Long = System.currentTimeMillis()

    // Timed messages are ordered by duration, untimed ones by priority
    override fun compareTo(other: ToastMessageModel): Int {
        // Example: this has duration 3000 and other has 5000, giving 2000, so this sorts after. If
        // only one message is timed, the untimed one counts as 0, so the timed one sorts first.
        return if (duration > 0 || other.duration > 0) {
            (other.duration - duration).toInt()
        } else {
            // Example: this is PRIORITY_LOW (20) and other is PRIORITY_HIGH (40), giving 20, so
            // the low-priority message sorts after.
            other.priority - priority
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ToastMessageModel::class.java != other?.javaClass) return false

        other as ToastMessageModel

        // Fields compared here must match the ones mixed into hashCode below, so both methods
        // agree on which messages are equal.
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (duration != other.duration) return false
        return priority == other.priority
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null textColor hashes as 0, which stays consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (textColor ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        // The type is printed under the label id.
        return "ToastMessageModel(creationTime=$creationTime, id='$type', text='$text', duration=$duration, priority=$priority)"
    }

    companion object {
        /**
         * Priorities are spaced by 10, and higher values win in compareTo.
         */
        const val PRIORITY_LOWEST = 10
        const val PRIORITY_LOW = 20
        const val PRIORITY_MEDIUM = 30
        const val PRIORITY_HIGH = 40
        const val PRIORITY_HIGHEST = 50

        const val TYPE_RETURN_TO_CAMPUS = "TOAST_MESSAGE_TYPE_RETURN_TO_CAMPUS"
        const val TYPE_TURN_BACK = "TOAST_MESSAGE_TYPE_TURN_BACK"
        const val TYPE_NO_BLUETOOTH = "TOAST_MESSAGE_TYPE_NO_BLUETOOTH"
        const val TYPE_TRACKING_MODE = "TOAST_MESSAGE_TYPE_TRACKING_MODE_NO_TRACKING"
        const val TYPE_ROUTE_UPDATED = "TOAST_MESSAGE_TYPE_ROUTE_UPDATED"
        const val TYPE_CONTENT_PREPARING = "TOAST_MESSAGE_TYPE_CONTENT_PREPARING"
        const val TYPE_CONTENT_UPDATING = "TOAST_MESSAGE_TYPE_CONTENT_UPDATING"
        const val TYPE_CONTENT_UP_TO_DATE = "TOAST_MESSAGE_TYPE_CONTENT_UP_TO_DATE"

        const val TYPE_MARK_MY_CAR_OUTSIDE_SITE_MODE = "TOAST_MESSAGE_TYPE_MARK_MY_CAR_OUTSIDE_SITE_MODE"
        const val TYPE_MARK_MY_CAR_CLEARED_MODE = "TOAST_MESSAGE_TYPE_MARK_MY_CAR_CLEARED_MODE"
        const val TYPE_WALKING_IMPROVES_ACCURACY = "TOAST_MESSAGE_TYPE_WALKING_IMPROVES_ACCURACY"
        const val TYPE_WAYFINDING_UNAVAILABLE = "TOAST_MESSAGE_TYPE_WAYFINDING_UNAVAILABLE"

        /**
         * If the fragment has no context, the text falls back to an empty string and no icon is
         * set.
         */
        fun createReturnToCampusToastMessageModel(mapFragment: PTRMapFragment, site: Site): ToastMessageModel {
            val toastMessageModel = ToastMessageModel(
                type = TYPE_RETURN_TO_CAMPUS,
                text = mapFragment.context?.getString(R.string.return_to_campus) ?: "",
                textColor = PTRMapWidgetFragment.theme.themeColor.baseColor,
                priority = PRIORITY_HIGH
            )

            mapFragment.context?.let { context ->
                ContextCompat.getDrawable(context, R.drawable.ic_return_to_campus)?.let { drawable ->
                    drawable.setTint(PTRMapWidgetFragment.theme.themeColor.baseColor)
                    toastMessageModel.drawable = drawable
                }
            }

            // The action is assigned after construction so the lambda can capture this same
            // instance and later dismiss it from the widget.
            toastMessageModel.action = {
                Plog.v("Showing search site: ${site.title}")
                mapFragment.trackingModeWorker?.onZoomOutRequested()
                mapFragment.mapDataWorker?.showSiteWithDefaults(site,
                    callback = {
                        it?.let {
                            // A non-null callback argument is treated as an error and logged. The
                            // toast is dismissed in either case.
                            Plog.e("Failed to show search site: ${site.title}: $it")
                        }
                        mapFragment.mapWidget?.get()?.dismissToastMessage(toastMessageModel)
                    })
            }

            return toastMessageModel
        }

        /**
         * Gets the highest priority and an alert-coloured background, with icon and text tinted in
         * the foreground colour.
         */
        fun createTurnBackToastMessage(context: Context): ToastMessageModel = ToastMessageModel(
            type = TYPE_TURN_BACK,
            text = context.resources.getString(R.string.turn_back),
            drawable = context.getDrawableWithTintColor(R.drawable.rotate_back, PTRMapWidgetFragment.theme.foregroundColor.v1000),
            textColor = PTRMapWidgetFragment.theme.foregroundColor.v1000,
            backgroundColor = PTRMapWidgetFragment.theme.alertColor.v600,
            priority = PRIORITY_HIGHEST
        )

        /**
         * Tapping opens the low-heading-accuracy dialog. Continue runs okAction and then closes
         * the dialog, while dismiss only closes it.
         */
        fun createWalkingImprovesAccuracyToastMessageModel(mapWidgetFragment: PTRMapWidgetFragment,
                                                           context: Context, okAction: () -> Unit = {}): ToastMessageModel = ToastMessageModel(
            type = TYPE_WALKING_IMPROVES_ACCURACY,
            text = context.resources.getString(R.string.walking_improves_accuracy),
            drawable = context.getDrawableWithTintColor(R.drawable.ic_follow_the_line, PTRMapWidgetFragment.theme.themeColor.baseColor),
            priority = PRIORITY_LOW,
            textColor = PTRMapWidgetFragment.theme.foregroundColor.v600,
            action = {
                mapWidgetFragment.showErrorDialog(
                    error = PTRError.LowHeadingAccuracy,
                        primaryButton = PTRDialog.PtrDialogButtonModel(buttonText = context.getString(R.string.continue_button_text),
                        clickListener = { dialog: DialogInterface, _: Int ->
                            okAction()
                            dialog.dismiss()
                        }), secondaryButton = PTRDialog.PtrDialogButtonModel(buttonText = context.getString(R.string.dismiss),
                        clickListener = { dialog, _ ->  dialog.dismiss() }))
            })

        fun createWayfindingUnavailableToastMessageModel(mapWidgetFragment: PTRMapWidgetFragment, context: Context): ToastMessageModel {
            val toastMessageModel = ToastMessageModel(
                type = TYPE_WAYFINDING_UNAVAILABLE,
                text = context.resources.getString(R.string.wayfinding_unavailable),
                drawable = context.getDrawableWithTintColor(R.drawable.ic_indoor_wayfinding_unavailable, PTRMapWidgetFragment.theme.dangerColor.v500),
                priority = PRIORITY_LOW,
                textColor = PTRMapWidgetFragment.theme.foregroundColor.v600
            )
            // Tapping builds a navigation-intent UI error for the wayfinding-only-on-site cause,
            // attaches it to PTRError.NoPath and reports it through onFailure. Only listeners that
            // are MapWidgetEventsListener get the report, because the safe cast skips the others.
            toastMessageModel.action = {
                val ptrUIerror = PTRUIError(ErrorCause.WayFindingOnlyWorksOnSite).apply {
                    errorIntent = ErrorIntent.NAVIGATE
                    setAsPathFindingError()
                }
                val ptrError = PTRError.NoPath
                ptrError.ptrUIError = ptrUIerror
                mapWidgetFragment.advertise {
                    (it as? MapWidgetEventsListener)?.onFailure(ptrError)
                }
            }
            return toastMessageModel
        }
    }
}
