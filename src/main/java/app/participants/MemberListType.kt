/*
 * Captures the generic List<Member> type so Gson can deserialize member lists.
 */
package app.participants

import com.google.gson.reflect.TypeToken
import com.galnotro.models_library.Member

class MemberListType : TypeToken<List<Member>>()
