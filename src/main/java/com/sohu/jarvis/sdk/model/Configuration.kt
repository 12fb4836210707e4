/*
 * Holds one configuration entry: an id, a hash and JSON content, plus an identifier and change
 * flag that default to empty and false.
 */
package com.sohu.jarvis.sdk.model

import com.google.gson.JsonObject

data class Configuration(var id: String, var hash: String, var content: JsonObject,
                         var identifier: String = "", var isChanged: Boolean = false) {
    override fun toString(): String {
        val json = JsonObject()
        json.addProperty("id", id)
        json.addProperty("hash", hash)
        // Content goes in as its JSON text, so it appears as an escaped string, not as a nested
        // object.
        json.addProperty("content", content.toString())
        json.addProperty("identifier", identifier)
        json.addProperty("isChanged", isChanged)
        return json.toString()
    }
}
