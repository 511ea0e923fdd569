/*
 * Lists analytics action kinds, each carrying a lowercase, space-separated text label in value
 * that differs from the constant name.
 */
package com.galnotro.models_library

enum class MixpanelAction(val value: String) {
    AddToAgenda("add to agenda"),
    Signup("signup"),
    Bookmark("bookmark"),
    AcceptInvitation("accept invitation"),
    DelegateInvitation("delegate invitation"),
    Scan("scan"),
    Create("create"),
    Accept("accept"),
    Decline("decline"),
    Reschedule("reschedule"),
    Cancel("cancel"),
}
