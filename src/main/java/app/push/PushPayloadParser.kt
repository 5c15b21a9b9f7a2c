/*
 * Flattens a push message's data map into plain string pairs. Each value is checked in turn: a
 * string holding a JSON object gives up its plain members as top-level entries, and any other
 * value is kept as it is.
 */
package app.push

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads the data of an app (non-Obsalio) push into the flat key/value form that PushData and the
 * splash screen's extras take: plain entries are kept as they are; an entry whose value is a JSON
 * object (a nested payload) gives its own plain members in its place.
 */
class PushPayloadParser {

    fun parse(data: Map<String, String>): Map<String, String> {
        // A LinkedHashMap keeps the data's order. A nested key equal to an earlier one replaces
        // that value but keeps its first position.
        val parsed = LinkedHashMap<String, String>()
        data.forEach { (key, value) ->
            val nested = asJsonObject(value)
            if (nested == null) {
                parsed[key] = value
            } else {
                // Only primitive members are copied, numbers and booleans as their text. For a
                // value "{\"a\":\"2\",\"o\":{}}", "a" becomes "2" and "o" is dropped.
                nested.entrySet().forEach { (nestedKey, nestedValue) ->
                    if (nestedValue.isJsonPrimitive) parsed[nestedKey] = nestedValue.asString
                }
            }
        }
        return parsed
    }

    private fun asJsonObject(value: String): JsonObject? {
        // The cheap prefix check keeps ordinary text, and arrays such as "[1]", from being parsed
        // at all.
        if (!value.trimStart().startsWith("{")) return null
        // Malformed JSON throws a RuntimeException, which here gives null, so that value is kept
        // as plain text.
        return try {
            JsonParser.parseString(value).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        }
    }
}
