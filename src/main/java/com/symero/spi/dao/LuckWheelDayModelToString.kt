/*
 * Stores a WheelInfo in an ObjectBox string column as JSON through ApiGateway's Gson. Null is
 * written as an empty string, and any null or blank stored value is turned back into null.
 */
package com.symero.spi.dao

import com.symero.spi.model.WheelInfo

import app.network.ApiGateway

import io.objectbox.converter.PropertyConverter

class LuckWheelDayModelToString: PropertyConverter<WheelInfo?, String> {
    override fun convertToDatabaseValue(entityProperty: WheelInfo?): String {
        if (entityProperty == null) {
            return ""
        }
        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): WheelInfo? {
        if (databaseValue.isNullOrBlank()) {
            return null
        }
        return ApiGateway.gson.fromJson(databaseValue, WheelInfo::class.java)
    }
}
