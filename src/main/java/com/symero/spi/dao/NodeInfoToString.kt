package com.symero.spi.dao

import com.symero.spi.model.NodelInfo

import app.schema.model.gateway.LuckyApiGateWay

import io.objectbox.converter.PropertyConverter

/**
 * Saves NodelInfo as a JSON string; null is stored as empty and restored as null.
 */
class NodeInfoToString: PropertyConverter<NodelInfo?, String> {
    override fun convertToDatabaseValue(entityProperty: NodelInfo?): String {
        if (entityProperty == null) {
            return ""
        }
        return LuckyApiGateWay.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): NodelInfo? {
        // Null or blank text yields null, matching the empty string written for null.
        if (databaseValue.isNullOrBlank()) {
            return null
        }
        return LuckyApiGateWay.gson.fromJson(databaseValue, NodelInfo::class.java)
    }
}
