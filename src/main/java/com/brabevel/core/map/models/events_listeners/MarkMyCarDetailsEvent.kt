/*
 * Names the events passed to MarkMyCarDetailsEventsListener alongside the sheet.
 */
package com.brabevel.core.map.models.events_listeners

enum class MarkMyCarDetailsEvent {
    Navigate,
    Arrived,
    Save,
    Cancel,
    Close,
    Edit,
    Clear,
    Mark,
    Select
}
