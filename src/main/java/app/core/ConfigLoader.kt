/*
 * Returns the first value of App's DataStore data passed through MappedFlow.
 */
package app.core

import com.galnotro.forumevents.App
import kotlinx.coroutines.flow.first

suspend fun configLoader() = MappedFlow(App.instance.dataStore.data, 5).first()
