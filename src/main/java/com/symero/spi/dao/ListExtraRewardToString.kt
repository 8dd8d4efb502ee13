/*
 * Stores a list of QuestionRewardModel as a JSON array in an ObjectBox string column via
 * ApiGateway.gson, and reads it back with QuestionRewardListTypeToken.
 */
package com.symero.spi.dao

import app.network.ApiGateway
import com.symero.spi.model.QuestionRewardModel
import io.objectbox.converter.PropertyConverter

class ListExtraRewardToString : PropertyConverter<List<QuestionRewardModel>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<QuestionRewardModel>?): String {
        if (entityProperty == null) {
            return ""
        }

        return ApiGateway.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<QuestionRewardModel> {
        val rr = mutableListOf<QuestionRewardModel>()

        // Blank text, including the empty string written for a null list, reads back as an empty
        // mutable list rather than null.
        if (databaseValue.isNullOrBlank()) {
            return rr
        }

        return ApiGateway.gson.fromJson(databaseValue, QuestionRewardListTypeToken().type)
    }
}
