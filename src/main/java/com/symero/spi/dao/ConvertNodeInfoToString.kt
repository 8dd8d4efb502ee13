/*
 * Stores a single NodelInfo as JSON text in an ObjectBox string column through ApiGateway.gson,
 * and writes a null object as an empty string.
 */
package com.symero.spi.dao

import app.network.ApiGateway
import com.symero.spi.model.NodelInfo
import io.objectbox.converter.PropertyConverter

class ConvertNodeInfoToString : PropertyConverter<NodelInfo?, String?> {

    override fun convertToDatabaseValue(entityProperty: NodelInfo?): String {
        if (entityProperty == null) {
            return ""
        }
        return ApiGateway.gson.toJson(entityProperty)
    }


    override fun convertToEntityProperty(databaseValue: String?): NodelInfo? {
        // Blank or empty text reads back as null, which mirrors the empty string written for a
        // null object.
        if (databaseValue.isNullOrBlank()) {
            return null
        }
        return ApiGateway.gson.fromJson(databaseValue, NodelInfo::class.java)
    }
}
