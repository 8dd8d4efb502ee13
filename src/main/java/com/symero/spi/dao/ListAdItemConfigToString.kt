/*
 * Stores a list of AdItemConfig as a JSON array in an ObjectBox string column through
 * ApiGateway.gson, and reads it back with AdItemConfigListTypeToken so the element type is kept.
 */
package com.symero.spi.dao

import app.network.ApiGateway
import com.symero.spi.model.AdItemConfig
import io.objectbox.converter.PropertyConverter

class ListAdItemConfigToString : PropertyConverter<List<AdItemConfig>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<AdItemConfig>?): String {
        // Only null becomes an empty string; an empty list is written as the JSON text [] and
        // reads back as an empty list.
        if (entityProperty == null) {
            return ""
        }

        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<AdItemConfig> {
        val rr = mutableListOf<AdItemConfig>()

        if (databaseValue.isNullOrBlank()) {
            return rr
        }

        return ApiGateway.gson.fromJson(databaseValue, AdItemConfigListTypeToken().type)
    }
}
