/*
 * Stores a list of Gson JsonObject values in one ObjectBox string column as a JSON array, written
 * and parsed with the shared ApiGateway.gson instance.
 */
package com.symero.spi.dao

import app.network.ApiGateway
import com.google.gson.JsonObject
import io.objectbox.converter.PropertyConverter

class ConvertListJsonObjectToString : PropertyConverter<List<JsonObject>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<JsonObject>?): String {
        // Null and empty lists are both stored as an empty string, which reads back as a new empty
        // list rather than null.
        if (entityProperty.isNullOrEmpty()) {
            return ""
        }

        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<JsonObject> {
        val rr = mutableListOf<JsonObject>()
        if (databaseValue.isNullOrBlank()) {
            return rr
        }

        // The anonymous TypeToken subclass keeps the element type, so Gson parses each array item
        // as a JsonObject.
        return ApiGateway.gson.fromJson(
            databaseValue,
            object : com.google.gson.reflect.TypeToken<List<JsonObject>>() {}.type
        )
    }
}
