/*
 * Stores small app flags and values in a private "karma_spf" SharedPreferences file, which is
 * opened lazily from the application instance on first access. The typed getters return the given
 * default when a key is absent. The put and remove helpers write with apply, so a read right
 * afterwards sees the new value in memory while the disk write finishes later.
 */
package karma.app

import android.content.Context
import android.content.SharedPreferences
import com.symero.SymeRoApplication

object LocalPrefs {
    /**
     * 是否不再显示乐透玩法说明
     */
    fun isHowToPlayLottoHidden2() = getBoolean2("KEY_DONT_SHOW_HOW_PLAY_LOTTO", false)

    fun hideHowToPlayLotto2() = putBoolean2("KEY_DONT_SHOW_HOW_PLAY_LOTTO", true)


    fun clearDiceQuitMillis2() = remove2("key_dice_quit_millis")


    /**
     * The non-null default keeps the result non-null when the key is absent.
     */
    fun pushToken2(): String = getString2("KEY_PUSH_TOKEN", "")!!

    fun savePushToken2(token: String) = putString2("KEY_PUSH_TOKEN", token)


    val prefs: SharedPreferences by lazy {
        SymeRoApplication.instance.getSharedPreferences(
            "karma_spf",
            Context.MODE_PRIVATE
        )
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun getString2(key: String, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    fun getInt2(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    /**
     * When no default is given, a missing key reads as -1.
     */
    fun getLong2(key: String, defValue: Long = -1): Long {
        return prefs.getLong(key, defValue)
    }

    fun putBoolean2(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putString2(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun putInt2(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong2(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }


    fun remove2(key: String) {
        prefs.edit().remove(key).apply()
    }
}
