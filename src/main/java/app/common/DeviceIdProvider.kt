/*
 * Resolves one device id per process and keeps it in a companion field shared by all instances, so
 * only the first construction does any work. The id is read from shared preferences if stored.
 * Otherwise it is derived from ANDROID_ID and then saved.
 */
package app.common

import android.content.Context
import android.provider.Settings
import java.io.UnsupportedEncodingException
import java.util.UUID

class DeviceIdProvider(context: Context) {

    init {
        if (cachedId == null) {
            // Double-checked lock on the class, so concurrent constructors derive and store the id
            // only once.
            synchronized(DeviceIdProvider::class.java) {
                if (cachedId == null) {
                    val preferences =
                        context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)//获取到SharedPreferences实例
                    cachedId = preferences.getString(PREF_KEY, null)//获取到id键对应的value值
                    if (cachedId == null) {// 没有缓存
                        cachedId =
                            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        try {// 不能用默认androidId
                            if (!"9774d56d682e549c".equals(cachedId)) {
                                val charset = charset("utf8")
                                // Name-based UUID, so the same ANDROID_ID always yields the same
                                // id.
                                cachedId = UUID.nameUUIDFromBytes(cachedId!!.toByteArray(charset)).toString()
                            } else {
                                // The excluded value gets a random id, which stays stable only
                                // because it is saved below.
                                cachedId = "GE_" + UUID.randomUUID().toString()
                            }
                        } catch (e: UnsupportedEncodingException) {
                            throw RuntimeException(e)
                        }

                        preferences.edit().putString(PREF_KEY, cachedId).apply()
                        //将生成后的deviceId存储
                    }

                }
            }
        }
    }

    val deviceId: String?
        get() = cachedId

    companion object {
        private const val PREFS_FILE_NAME = "device_id.xml"
        private const val PREF_KEY = "device_id"
        var cachedId: String? = null
    }
}
