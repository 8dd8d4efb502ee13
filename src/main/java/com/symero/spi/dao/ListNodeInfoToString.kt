/*
 * Stores a list of NodelInfo as a JSON array in an ObjectBox string column via ApiGateway.gson,
 * and parses it back with NodeInfoListTypeToken.
 */
package com.symero.spi.dao

import app.network.ApiGateway
import com.symero.spi.model.NodelInfo
import io.objectbox.converter.PropertyConverter

class ListNodeInfoToString : PropertyConverter<List<NodelInfo>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<NodelInfo>?): String {
        // A null list is stored as an empty string and comes back as an empty list, so null does
        // not survive the round trip.
        if (entityProperty == null) {
            return ""
        }

        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<NodelInfo> {
        val rr = mutableListOf<NodelInfo>()

        if (databaseValue.isNullOrBlank()) {
            return rr
        }

        return ApiGateway.gson.fromJson(databaseValue, NodeInfoListTypeToken().type)
    }
}
