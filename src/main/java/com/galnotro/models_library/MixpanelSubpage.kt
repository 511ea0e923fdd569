/*
 * Names app subpages, each with a label in value; most labels equal the constant name, but the
 * four multi-word constants use spaced labels.
 */
package com.galnotro.models_library

enum class MixpanelSubpage(val value: String) {
    Participants("Participants"),
    Accredited("Accredited"),
    Spotlight("Spotlight"),
    Agenda("Agenda"),
    Programme("Programme"),
    Recommended("Recommended"),
    Contributors("Contributors"),
    Organizations("Organizations"),
    YourEvents("Your Events"),
    UpcomingEvents("Upcoming Events"),
    PastEvents("Past Events"),
    BusinessCards("Business Cards"),
    Search("Search"),
    Sessions("Sessions"),

}
