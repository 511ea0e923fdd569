/*
 * Shared HH:mm formatter used by the Flight, Hotel and Transfer topics to print start and end
 * times.
 */
@file:JvmName("LogisticsKt")

package com.galnotro.forumevents.data.models

import java.time.format.DateTimeFormatter

val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
