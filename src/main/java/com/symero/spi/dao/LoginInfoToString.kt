/*
 * Stores one LoginInfo as JSON text in an ObjectBox string column through ApiGateway.gson.
 */
package com.symero.spi.dao

import app.network.ApiGateway
import com.symero.spi.model.LoginInfo
import io.objectbox.converter.PropertyConverter

class LoginInfoToString : PropertyConverter<LoginInfo?, String?> {
    override fun convertToDatabaseValue(entityProperty: LoginInfo?): String {
        // Null is written as an empty string and blank text is read back as null, so a null value
        // round-trips as null.
        if (entityProperty == null) {
            return ""
        }

        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): LoginInfo? {
        if (databaseValue.isNullOrBlank()) {
            return null
        }

        return ApiGateway.gson.fromJson(databaseValue, LoginInfo::class.java)
    }
}
