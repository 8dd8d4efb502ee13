/*
 * Stores a LottoDayModel in an ObjectBox string column as JSON through ApiGateway's Gson. A null
 * model is stored as an empty string, and any null or blank stored value reads back as null.
 */
package com.symero.spi.dao

import app.network.ApiGateway

import io.objectbox.converter.PropertyConverter

class LottoDayModelToString: PropertyConverter<LottoDayModel?, String> {
    override fun convertToDatabaseValue(entityProperty: LottoDayModel?): String {
        if (entityProperty == null) {
            return ""
        }
        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): LottoDayModel? {
        if (databaseValue.isNullOrBlank()) {
            return null
        }
        return ApiGateway.gson.fromJson(databaseValue, LottoDayModel::class.java)
    }
}
