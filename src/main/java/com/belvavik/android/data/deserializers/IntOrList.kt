/*
 * Lets Gson read a field the server sends either as one number or as an array of numbers, always
 * as an IntOrList that callers read through toIntList; the deserializer takes effect only once it
 * is registered with the Gson instance for IntOrList.
 */
package com.belvavik.android.data.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/** A JSON value that comes as a single number or as an array of numbers. */
data class IntOrList(val values: List<Int>)

fun IntOrList.toIntList(): List<Int> = values

class IntOrListDeserializer : JsonDeserializer<IntOrList> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IntOrList =
        when {
            // Each element is read with asInt, so [1, 2] gives values [1, 2]; an element that is
            // not numeric makes asInt throw.
            json.isJsonArray -> IntOrList(json.asJsonArray.map { it.asInt })
            // A single number such as 5 gives [5].
            json.isJsonPrimitive -> IntOrList(listOf(json.asInt))
            json.isJsonNull -> IntOrList(emptyList())
            else -> throw JsonParseException("expected a number or an array of numbers: $json")
        }
}
