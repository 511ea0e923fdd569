/*
 * Fills the fragment's toast card from a ToastMessageModel and shows it when invoked, then tells
 * ToastMessageEventsListeners that it was shown and, for a positive duration, schedules its
 * dismissal. Taps on the card go through the companion to the same listeners as
 * onToastMessageTapped. Every view step goes through the nullable mapWidgetBinding, so with no
 * binding those steps are skipped, but the shown notification is still sent.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.events_listeners.ToastMessageEventsListener
import android.content.res.ColorStateList
import android.view.View
import com.brabevel.core.map.helpers.extensions.visible
import com.brabevel.core.map.models.ToastMessageModel

class ShowToastMessageLambda(
        private val fragment: PTRMapWidgetFragment,
        private val model: ToastMessageModel) : () -> Unit {

    override fun invoke() {
        fragment.mapWidgetBinding?.toastMessageCard?.visibility = View.VISIBLE
        fragment.mapWidgetBinding?.toastMessageCard?.setOnClickListener {
            onToastClick(
                fragment,
                model,
                it
            )
        }
        fragment.mapWidgetBinding?.toastMessageCard?.setCardBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v1000)
        fragment.mapWidgetBinding?.toastMessageText?.text = model.text
        // The image is hidden first and shown again below only if the model carries a drawable;
        // with no drawable, the image view keeps whatever it held before but stays GONE.
        fragment.mapWidgetBinding?.toastMessageImage?.visibility = View.GONE

        model.drawable?.let {
            fragment.mapWidgetBinding?.toastMessageImage?.setImageDrawable(it)
        }

        fragment.mapWidgetBinding?.toastMessageImage?.visibility = if (model.drawable != null) View.VISIBLE else View.GONE
        fragment.mapWidgetBinding?.toastMessageProgressBar?.visibility = if (!model.isProgressBarVisible) View.GONE else View.VISIBLE
        fragment.mapWidgetBinding?.toastMessageProgressBar?.indeterminateTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.themeColor.baseColor)

        // Falls back to the theme's foreground v600 color when the model gives no text color.
        val textColor =
                model.textColor ?: PTRMapWidgetFragment.theme.foregroundColor.v600

        fragment.mapWidgetBinding?.toastMessageText?.setTextColor(textColor)
        fragment.mapWidgetBinding?.toastMessageCard?.visible()
        fragment.mapWidgetBinding?.toastMessageCard?.alpha = 1f
        fragment.mapWidgetBinding?.toastMessageCard?.setCardBackgroundColor(model.backgroundColor)

        fragment.advertise {
            (it as? ToastMessageEventsListener)?.onToastMessageShown(model)
        }

        // A duration of zero or less keeps the toast up until something else dismisses it; for
        // example, 3000 posts dismissToastMessage on the card three seconds later, and no
        // dismissal is scheduled if the card is absent.
        val duration = model.duration
        if( duration > 0L ) {
            fragment.mapWidgetBinding?.toastMessageCard?.postDelayed(
                    { fragment.dismissToastMessage(model) },
                    duration
            )
        }
    }

    companion object {

        /**
         * Only toast message listeners are notified. Other listeners ignore the click.
         */
        private fun onToastClickAction(fragment: PTRMapWidgetFragment, toastMessageModel: ToastMessageModel, view: View?) {
            fragment.advertise {
                (it as? ToastMessageEventsListener)?.onToastMessageTapped(toastMessageModel)
            }
        }

        fun onToastClick(fragment: PTRMapWidgetFragment, model: ToastMessageModel, view: View?) {
            onToastClickAction(fragment, model, view)
        }
    }

}
