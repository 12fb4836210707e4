/*
 * Groups Configuration entries under a name and identifier and renders them as JSON text.
 */
package com.sohu.jarvis.sdk.model

import com.google.gson.JsonObject

data class ContentData(var name: String, var identifier: String, var configurations: List<Configuration>) {
    override fun toString(): String {
        val json = JsonObject()
        json.addProperty("name", name)
        json.addProperty("identifier", identifier)
        // The list's toString joins each Configuration's JSON in brackets, and the result is
        // stored as one string value.
        json.addProperty("configurations", configurations.toString())
        return json.toString()
    }
}
