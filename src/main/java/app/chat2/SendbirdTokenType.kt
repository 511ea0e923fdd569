/*
 * Captures the SendbirdToken type so Gson can deserialize the stored token JSON.
 */
package app.chat2

import com.google.gson.reflect.TypeToken
import com.galnotro.models_library.SendbirdToken

class SendbirdTokenType : TypeToken<SendbirdToken>()
