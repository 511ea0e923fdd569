/*
 * Pairs an id with a nullable list of participant roles.
 */
package com.galnotro.models_library

class MyRole(val id: String,
             val roles: List<ParticipantRole>?)
