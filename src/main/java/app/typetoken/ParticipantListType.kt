/*
 * Type token that keeps List<Sender> as a full generic type at runtime.
 */
package app.typetoken

import app.reflect.TypeToken
import app.user.Sender

class ParticipantListType : TypeToken<List<Sender>>()
