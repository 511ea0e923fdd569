package com.galnotro.chat_library.ui

// data class to pass event message data

data class EventMessage (
        // the unique id of the event
        val id: String,
        // the mobile/thumbnail version of the photoUrl
        val mobilePhotoURL: String,
        // starting date of event
        val startDate: String,
        // end date of event
        val endDate: String,
        // city of event
        val city: String,
        // country of event
        val country: String,
        val name: String
        )
