/*
 * Profile operations with each one's wire name; fromRawName matches it exactly and returns null
 * for unknown names.
 */
package com.obsalio

enum class NMProfileOperation(val rawName: String) {
    ADD("ADD"),
    REMOVE("REMOVE"),
    SET("SET"),
    UNSET("UNSET");

    companion object {
        @JvmStatic
        fun fromRawName(rawName: String): NMProfileOperation? = NMProfileOperation.values().firstOrNull { it.rawName == rawName }
    }
}
