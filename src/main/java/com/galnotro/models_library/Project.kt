/*
 * Open base model for a project with an id, optional name and photo URL.
 */
package com.galnotro.models_library

open class Project(
    val id: String,
    val name: String? = null,
    val photoUrl: String? = null
)
