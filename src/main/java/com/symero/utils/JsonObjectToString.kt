/*
 * Converts a Gson object to and from its JSON text for an ObjectBox column: toString text goes in,
 * and any non-blank text is parsed back into an object.
 */
package com.symero.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.objectbox.converter.PropertyConverter

/**
 * Stores a JsonObject as its JSON text; null is stored as "" and blank text reads back as null.
 */
class JsonObjectToString : PropertyConverter<JsonObject?, String?> {
    override fun convertToDatabaseValue(entityProperty: JsonObject?): String {
        if (entityProperty == null) {
            return ""
        }

        return entityProperty.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): JsonObject? {
        if (databaseValue.isNullOrBlank()) {
            return null
        }

        // Text that parses to JSON other than an object, such as an array, makes asJsonObject
        // throw.
        return JsonParser.parseString(databaseValue).asJsonObject
    }
}
