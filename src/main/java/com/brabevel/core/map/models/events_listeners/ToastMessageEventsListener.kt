/*
 * Declares optional callbacks, each empty by default, for a toast message being raised, shown,
 * tapped or dismissed. Every callback receives the ToastMessageModel involved.
 */
package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.ToastMessageModel

interface ToastMessageEventsListener : PTRListener {
    fun onToastMessage(toastMessage: ToastMessageModel) {}
    fun onToastMessageTapped(toastMessage: ToastMessageModel) {}
    fun onToastMessageShown(toastMessage: ToastMessageModel) {}
    fun onToastMessageDismissed(toastMessage: ToastMessageModel) {}
}
