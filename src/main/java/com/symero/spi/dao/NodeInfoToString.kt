/*
 * Stores a NodelInfo in an ObjectBox string column as JSON through ApiGateway's Gson. Null is
 * written as an empty string, and any null or blank stored value is turned back into null.
 */
package com.symero.spi.dao

import com.symero.spi.model.NodelInfo

import app.network.ApiGateway

import io.objectbox.converter.PropertyConverter

class NodeInfoToString: PropertyConverter<NodelInfo?, String> {
    override fun convertToDatabaseValue(entityProperty: NodelInfo?): String {
        if (entityProperty == null) {
            return ""
        }
        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): NodelInfo? {
        if (databaseValue.isNullOrBlank()) {
            return null
        }
        return ApiGateway.gson.fromJson(databaseValue, NodelInfo::class.java)
    }
}
