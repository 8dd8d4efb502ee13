package server

import app.network.CryptoUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/** Logs a guest in from another device, as that device's app does; returns its user (name, luckyCode, token). */
fun GameServer.guestFrom(deviceId: String): JsonObject {
    val call = URL(baseUrl + "user/login").openConnection() as HttpURLConnection
    call.requestMethod = "POST"
    call.doOutput = true
    call.outputStream.use { it.write(CryptoUtils.encrypt("""{"deviceId":"$deviceId"}""").toByteArray()) }
    val answer = CryptoUtils.decrypt(call.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("data").getAsJsonObject("userBaseInfo")
}
