/*
 * Reflection-based debugging helpers. toDebugString adds an object's class and hex hash only when
 * its toString does not already show them. toSimpleMap reads an object's own declared fields into
 * a name-to-value map and follows Gson's Expose and SerializedName annotations.
 */
package app.util

import app.game.Analytics
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

fun Any?.toDebugString(): String {
    if (this == null) {
        return "null"
    }
    val objStr = "${javaClass.name}@${Integer.toHexString(hashCode())}"
    val str = toString()
    // Default Object.toString is exactly class@hexHash, so it is returned alone; an overridden
    // one, such as data class Foo(a=1), gives com.example.Foo@1f=Foo(a=1).
    return if (objStr.contains(str, ignoreCase = true)) {
        str
    } else {
        "$objStr=$str"
    }
}

/**
 * 把对象转换成map的形式。
 * [alwaysToString] 为false时，其他类型的字段若重写过toString，则以toString的结果加入map。默认为true
 */
fun Any.toSimpleMap(alwaysToString: Boolean = true): Map<String, Any> {
    val uploadValues = this.javaClass
    val map = mutableMapOf<String, Any>()
    // Only fields declared by the runtime class itself are read, not inherited ones, and static
    // fields are not filtered out.
    uploadValues.declaredFields.forEach {
        // Needed so private fields, such as Kotlin backing fields, can be read.
        it.isAccessible = true
        val expose = it.getAnnotation(Expose::class.java)
        // A field is included when it has no Expose annotation, or has one with serialize set to
        // true.
        if (expose == null || expose.serialize) {
            val serializedName = it.getAnnotation(SerializedName::class.java)
            val key = if (serializedName != null) {
                // A field with alternate names is skipped entirely rather than mapped under its
                // primary name.
                if (serializedName.alternate.isNotEmpty()) {
                    // 目前暂时不支持alternate
                    Analytics.logWarning("toSimpleMap() 目前暂时不支持alternate")
                    return@forEach
                }
                serializedName.value
            } else {
                it.name
            }
            val fieldType = it.type
            try {
                //the field type is a string
                val value: Any? = if (fieldType == String::class.java) {
                    it.get(this)
                } else if (fieldType == Int::class.javaPrimitiveType) {
                    it.getInt(this)
                } else if (fieldType == Boolean::class.javaPrimitiveType) {
                    it.getBoolean(this)
                } else if (fieldType == Long::class.javaPrimitiveType) {
                    it.getLong(this)
                } else if (fieldType == Float::class.javaPrimitiveType) {
                    it.getFloat(this)
                } else if (fieldType == Double::class.javaPrimitiveType) {
                    it.getDouble(this)
                } else if (fieldType == Short::class.javaPrimitiveType) {
                    it.getShort(this)
                } else if (fieldType == Byte::class.javaPrimitiveType) {
                    it.getByte(this)
                } else if (fieldType == Byte::class.javaPrimitiveType) {
                    it.getByte(this)
                } else if (fieldType == Char::class.javaPrimitiveType) {
                    it.getChar(this)
                } else {
                    var value2: Any? = null
                    try {
                        value2 = it.get(this)
                        // JsonElement values are kept as objects, and everything else becomes its
                        // toString text.
                        if (JsonElement::class.java.isAssignableFrom(fieldType)) {
                            value2
                        } else {
                            // With alwaysToString false, a value whose text equals the default
                            // class@hexHash form is dropped, while a list giving [1, 2] is kept.
                            if (value2 != null && !alwaysToString) {
                                val str = Integer.toHexString(value2.hashCode())
                                val objStr = "${value2.javaClass.name}@$str"
                                val str2 = value2.toString()
                                if (objStr == str2) {
                                    // obj的string=cls+hashCode，表示没有重写过toString，就没有必要添加到map中了。
                                    null
                                } else {
                                    str2
                                }
                            } else {
                                value2?.toString()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        value2
                    }
                }
                // Null values are left out, so the key is absent rather than mapped to null.
                if (value != null) {
                    map[key] = value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    return map
}
