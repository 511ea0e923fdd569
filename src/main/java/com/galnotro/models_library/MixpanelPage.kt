/*
 * Lists analytics page kinds with display labels; multi-word names are spaced and sentence-cased.
 */
package com.galnotro.models_library

enum class MixpanelPage(val value: String) {
    Session("Session"),
    User("User"),
    Event("Event"),
    YourProfile("Your profile"),
    Organization("Organization"),
    BusinessCard("Business card"),
    Connect("Connect"),
    Inbox("Inbox"),
    ConversationThread("Conversation thread"),
    MessageComposer("Message composer")
}
