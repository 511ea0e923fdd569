/*
 * Gson type token for deserializing a list of Event.Opportunity.
 */
package app.core

import com.google.gson.reflect.TypeToken
import com.galnotro.models_library.Event

class EventOpportunityListType : TypeToken<List<Event.Opportunity>>()
