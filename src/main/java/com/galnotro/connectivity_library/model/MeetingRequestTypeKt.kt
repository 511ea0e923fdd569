/*
 * Declares one top-level string constant, CreateMeetingRequestLogString.
 */
package com.galnotro.connectivity_library.model

const val CreateMeetingRequestLogString = "AAAAAAAAAA"
