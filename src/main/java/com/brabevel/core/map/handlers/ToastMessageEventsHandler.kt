package com.brabevel.core.map.handlers

import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.events_listeners.ToastMessageEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.PointrExecutor
import java.lang.ref.WeakReference
import java.util.PriorityQueue

internal class ToastMessageEventsHandler(weakMapWidget: WeakReference<PTRMapWidgetFragment>): ToastMessageEventsListener {

    private val mapWidgetRef = weakMapWidget
    /**
     * The queue never holds currentDisplayedToastMessage, because the current message is polled
     * out and only re-added when it is preempted. Ordering follows ToastMessageModel's natural
     * ordering.
     */
    internal var toastMessages = PriorityQueue<ToastMessageModel>()
    var currentDisplayedToastMessage: ToastMessageModel? = null


    /**
     * Monitor locks are reentrant, so the recursive call for stale messages does not deadlock.
     */
    @Synchronized
    private fun showNextToast() {
        val mapWidget = mapWidgetRef.get()
        if (mapWidget == null) {
            Plog.w("map widget is null")
            return
        }

        // hide if the list is empty
        if (toastMessages.isEmpty()) {
            mapWidget.hideToastMessage()
            Plog.v("no toast message to show")
            return
        }

        // no toast is shown
        val currentToastMessage = currentDisplayedToastMessage
        if (currentToastMessage == null) {
            toastMessages.poll()?.let {
                this.currentDisplayedToastMessage = it
                mapWidget.showToastMessage(it)
            } ?: kotlin.run {
                Plog.v("no toast message to show")
            }
            return
        }

        // get from queue
        toastMessages.poll()?.let { nextMsg ->
            // remove if too old, and keep the current one
            val age = System.currentTimeMillis() - nextMsg.creationTime
            // A duration of 0 never expires. For example, a message created 5000 ms ago with a
            // 3000 ms duration is dropped, and the next head is tried.
            if (age >= nextMsg.duration && nextMsg.duration != 0L) {
                Plog.v("toast message is too old: $nextMsg, age: $age, duration: ${nextMsg.duration}")
                showNextToast()
                return
            }

            // peek is more important, show it
            if (nextMsg.duration > currentToastMessage.duration ||
                (nextMsg.duration == currentToastMessage.duration && nextMsg.priority > currentToastMessage.priority)) {
                // put current back to the queue
                Plog.v("peeked message: $nextMsg is more important than: $currentToastMessage")
                // The preempted message goes back into the queue, so it can show again later.
                toastMessages.add(currentToastMessage)
                // set message as current
                this.currentDisplayedToastMessage = nextMsg
                mapWidget.showToastMessage(nextMsg)
                return
            }

            // keep current toast
            Plog.v("current: $currentToastMessage is more important than: $nextMsg so keep going")
            // The head is returned so the next call can consider it again.
            toastMessages.add(nextMsg)
        } ?: kotlin.run {
            Plog.v("no toast message to show")
        }
    }

    @Synchronized
    override fun onToastMessage(toastMessage: ToastMessageModel) {
        // The call is re-posted to the UI thread. If the widget is already gone, the message is
        // dropped.
        if (!PointrExecutor.isUiThread()) {
            mapWidgetRef.get()?.executor?.runOnUiThread { onToastMessage(toastMessage) }
            return
        }

        // remove instance of toastMessages in the queue
        // or instances of messages with the same type. Keep only one
        while (toastMessages.remove(toastMessage) ||
            toastMessages.removeAll { nextMsg -> nextMsg.type == toastMessage.type }) {}

        // remove the current toastMessage in-case the same instance or same type message is being displayed
        if (currentDisplayedToastMessage?.type == toastMessage.type) {
            Plog.v("another instance of toast message is shown. Lets hide the previous one")
            currentDisplayedToastMessage = null
        }

        if (currentDisplayedToastMessage == toastMessage) {
            Plog.v("toast message is already shown: $toastMessage")
            // we will keep the current toast message
            return
        }

        // put it inside the toastMessage queue
        if (toastMessages.add(toastMessage)) {
            Plog.v("toast message queued: $toastMessage, queue size: ${toastMessages.size}")
            showNextToast()
        } else {
            Plog.v("toast message not queued: $toastMessage")
        }
    }

    @Synchronized
    override fun onToastMessageDismissed(toastMessage: ToastMessageModel) {
        // remove from the queue if already exist to avoid showing dismissed messages
        Plog.v("toast message dismissed: $toastMessage")
        // removed dismissed toast message if it is displayed
        if (currentDisplayedToastMessage == toastMessage) {
            Plog.v("current displayed toast message is dismissed: $currentDisplayedToastMessage")
            currentDisplayedToastMessage = null
            // show next toast
            Plog.v("show next toast message")
            showNextToast()
        } else {
            // remove from the queue
            toastMessages.remove(toastMessage)
        }
    }

    override fun onToastMessageShown(toastMessage: ToastMessageModel) {
        // ignore
        Plog.v("toast message shown: $toastMessage")
    }

    override fun onToastMessageTapped(toastMessage: ToastMessageModel) {
        Plog.v("toast message tapped: $toastMessage")
        // The action runs on the caller's thread and outside the handler's lock.
        toastMessage.action.invoke()
    }
}
