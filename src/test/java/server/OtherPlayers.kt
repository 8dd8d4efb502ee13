/*
 * Lets a test act as players on other devices by posting straight to the test's GameServer. Each
 * body is encrypted and each answer decrypted with the app's CryptoUtils, and only the answer's
 * data object is kept.
 */
package server

import app.network.CryptoUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/** Posts [body] to [path] as another device's app does; returns the answer's data. */
private fun GameServer.post(path: String, body: String): JsonObject {
    val call = URL(baseUrl + path).openConnection() as HttpURLConnection
    call.requestMethod = "POST"
    call.doOutput = true
    // Both directions use UTF-8, which is Kotlin's default for toByteArray.
    call.outputStream.use { it.write(CryptoUtils.encrypt(body).toByteArray()) }
    val answer = CryptoUtils.decrypt(call.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("data")
}

/** Logs a guest in from another device, as that device's app does; returns its user (name, luckyCode, token). */
fun GameServer.guestFrom(deviceId: String): JsonObject =
    post("user/login", """{"deviceId":"$deviceId"}""").getAsJsonObject("userBaseInfo")

/** A guest on another device enters [luckyCode] as its friend's code. */
fun GameServer.bindFrom(deviceId: String, luckyCode: String) {
    // The device logs in first; the bind body itself carries only the code.
    guestFrom(deviceId)
    post("user/bindFriendCode", """{"invitedLuckyCode":"$luckyCode"}""")
}
