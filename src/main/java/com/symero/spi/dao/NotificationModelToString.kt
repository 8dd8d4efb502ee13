/*
 * Stores a notification list in an ObjectBox string column as JSON via ApiGateway's Gson; a null
 * list is written as an empty string.
 */
package com.symero.spi.dao

import com.symero.spi.model.NotificationModel

import app.network.ApiGateway

import io.objectbox.converter.PropertyConverter

class NotificationModelToString: PropertyConverter<List<NotificationModel>?, String> {
    override fun convertToDatabaseValue(entityProperty: List<NotificationModel>?): String {
        if (entityProperty == null) {
            return ""
        }
        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<NotificationModel> {
        val mList = mutableListOf<NotificationModel>()
        // A null or blank column reads back as an empty mutable list, never null, so a stored null
        // comes back as an empty list.
        if (databaseValue.isNullOrBlank()) {
            return mList
        }
        return ApiGateway.gson.fromJson(
            databaseValue, NotificationListTypeToken().type
        )
    }
}
