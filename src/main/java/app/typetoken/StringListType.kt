/*
 * Gson type token so Gson can deserialize JSON into List<String>.
 */
package app.typetoken

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
