/*
 * Stores a list of ints in one ObjectBox string column as comma-joined text, for example [1, 2, 3]
 * is written as "1,2,3" and read back as the same list.
 */
package com.symero.spi.dao

import android.text.TextUtils
import io.objectbox.converter.PropertyConverter

class ConvertListIntToString : PropertyConverter<List<Int>?, String?> {

    override fun convertToDatabaseValue(entityProperty: List<Int>?): String {

        // Null and empty lists are both stored as an empty string, so after a round trip both come
        // back as an empty list.
        if (entityProperty.isNullOrEmpty()) {
            return ""
        }

        val rr = TextUtils.join(",", entityProperty)
        return rr
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Int> {
        val rr = mutableListOf<Int>()
        if(databaseValue.isNullOrBlank()){
            return rr
        }

        // Each piece must be a plain integer; a space or a non-numeric piece makes toInt throw
        // NumberFormatException.
        val gg: List<Int> = databaseValue.split(",").map { it.toInt() }
        rr.addAll(gg)
        return rr
    }
}
