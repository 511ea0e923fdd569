package com.galnotro.forumevents.data.models

import com.galnotro.models_library.ElreNoData
import java.time.Duration
import java.time.ZonedDateTime

/** Minutes from the entry's start to its end (both ISO-8601 date-times with an offset). */
fun ElreNoData.durationInMinutes(): Long =
    Duration.between(ZonedDateTime.parse(startDatetime), ZonedDateTime.parse(endDatetime)).toMinutes()
