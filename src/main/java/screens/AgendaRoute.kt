package screens

import app.compose.screens.NavRoute

/** The personal agenda (my calendar); opened by AGENDA notifications and deep links. */
object AgendaRoute : NavRoute("agenda") {
    override fun toString() = "Agenda"
}
