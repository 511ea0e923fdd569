/*
 * Lists analytics event kinds, each carrying a human-readable sentence-case label in value.
 */
package com.galnotro.models_library

enum class MixpanelEvent(val value: String) {
    AddElreNo("Add personal entry to agenda"),
    AddSessionToAgenda("Add session to agenda"),

    BrowsePage("Browse page"),
    /**
     * ConnectionError and ServiceError carry the same label, so the value alone does not tell
     * these two apart.
     */
    ConnectionError("Service error"),
    ContactUs("Contact us"),
    Follow("Follow"),
    JoinOnlineMeeting("Join online meeting"),
    Logout("Logout"),
    NoAccess("No access"),
    OpenEmail("Open email"),
    Register("Register"),
    Search("Search"),
    SendMessage("Send message"),
    StartSession("Start session"),
    SendRequest("Send request"),
    OpenAttachment("Open attachment"),
    ServiceError("Service error"),
    OpenNotification("Open notification"),
}
