// Stands in for the game's server behind app.network.ApiGateway (a remote service that can't be reached
// here): a small HTTP server on this machine's loopback that answers the calls of app.api.UserService
// (bodies encrypted both ways with the app's CryptoUtils) and app.api.ApiService (plain) from its own
// state and the request. Point the app at it with the system property "api.base.url" (see
// me.jessyan.retrofiturlmanager.RetrofitUrlManager), e.g. GameServer.start().also { it.pointAppHere() }.
// A play call (dice, slots, wheel, check-in, lotto, a binding) answers what was won; the balance takes
// it once, when the app reports that income through game/updateGameValue.
package server

import app.network.CryptoUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.symero.spi.model.BaseRes
import com.symero.spi.model.GiftCard
import com.symero.spi.model.GiftCardsInfo
import com.symero.spi.model.GiftCashInfo
import com.symero.spi.model.LoginInfo
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

class GameServer private constructor(private val http: HttpServer, seed: Long) {

    /** A server error: the app reads the code (5001 log back, 5003 already done, 5004 update). */
    class Refusal(val code: Int, message: String) : Exception(message)

    private class Player(val info: LoginInfo) {
        var diceLevel = 1
        var dicePosition = 0
        var diceTimes = 10L
        var lottoNumbers: List<Int>? = null
        var lottoDay: String? = null
        var activeRedeemCash: String? = null
        var activeRedeemGiftCard: String? = null
    }

    private val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    private val random = Random(seed)
    private val players = LinkedHashMap<String, Player>()
    private var current: Player? = null

    /** Each call that reached this server, in order: its path and its (decrypted) request body. */
    val requests: MutableList<Pair<String, JsonObject>> = java.util.Collections.synchronizedList(mutableListOf())

    /** The request bodies of the calls to [path] so far. */
    fun requests(path: String): List<JsonObject> = synchronized(requests) { requests.filter { it.first == path }.map { it.second } }

    /** The oldest app version this server serves; an older app is told to update (5004). */
    var minAppVersion: String? = null

    /** The cash (in cents) that a new player starts with. */
    var startCash = 0L

    /** Conf fields set here (e.g. cashViewMin) are laid over the conf that homeData answers. */
    val conf = JsonObject()

    /** The cash-out on offer (amount in cents), and the gift cards with their price and stock. */
    private val cashOut = GiftCashInfo(1, 500, "PayPal \$5")
    private val giftCards = listOf(
        GiftCard("A \$5 store card", 1, "", 10, "Store \$5", 500, 5),
        GiftCard("A \$10 game card", 2, "", 3, "Games \$10", 1000, 10),
        GiftCard("A \$25 music card", 3, "", 0, "Music \$25", 2500, 25)
    )

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    /** Sets the app's base URL setting to this server. */
    fun pointAppHere() {
        System.setProperty("api.base.url", baseUrl)
    }

    fun stop() {
        http.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val plain = path.startsWith("push/") || path.startsWith("upload/")
        val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val answer = synchronized(this) {
            try {
                val text = if (plain || raw.isBlank()) raw else CryptoUtils.decrypt(raw)
                val req = if (plain || text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
                requests += path to req
                envelope(0, "", answer(path, req))
            } catch (e: Refusal) {
                envelope(e.code, e.message ?: "", null)
            }
        }
        val out = if (plain) answer else CryptoUtils.encrypt(answer)
        val bytes = out.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, message: String, data: JsonElement?): String {
        val res = BaseRes<LoginInfo>().also {
            it.code = code
            it.message = message
        }
        val json = gson.toJsonTree(res).asJsonObject
        if (data != null) json.add("data", data)
        return gson.toJson(json)
    }

    private fun player(): Player = current ?: throw Refusal(5001, "please log in again")

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    private fun reward(unit: String, number: Long) = JsonObject().apply {
        addProperty("unit", unit)
        addProperty("number", number)
    }

    /** Adds (or, negative, takes) a value in the player's balance: token, cash. */
    private fun credit(p: Player, value: JsonObject?, sign: Int) {
        if (value == null || !value.has("number")) return
        val number = value.get("number").asLong * sign
        when (value.get("unit")?.asString ?: "token") {
            "cash" -> p.info.cash += number
            else -> p.info.token += number
        }
        if (p.info.token < 0 || p.info.cash < 0) {
            credit(p, value, -sign)
            throw Refusal(5003, "Sorry, your balance is not enough to do this.")
        }
    }

    private fun user(p: Player): JsonElement = gson.toJsonTree(p.info)

    private fun answer(path: String, req: JsonObject): JsonElement? = when (path) {
        "user/login" -> withConf(homeData(login(req)))
        "user/homeData" -> withConf(homeData(player()))
        "user/logOut" -> null.also { current = null }
        "user/editProfile" -> player().let { p ->
            req.get("name")?.let { p.info.name = it.asString }
            req.get("avatar")?.let { p.info.avatar = it.asString }
            req.get("phoneNumber")?.let { p.info.phoneNumber = it.asString }
            req.get("email")?.let { p.info.email = it.asString }
            user(p)
        }
        "user/bindFriendCode" -> player().let { p ->
            val code = req.get("code")?.asString
            if (code == null || code == p.info.luckyCode || players.values.none { it.info.luckyCode == code }) {
                throw Refusal(5003, "invalid lucky code")
            }
            if (p.info.invitedLuckyCode != null) throw Refusal(5003, "already bound")
            p.info.invitedLuckyCode = code
            user(p)
        }
        "user/bindFacebook" -> player().let { p ->
            val first = p.info.facebookId == null
            p.info.facebookId = req.get("facebookAccessToken")?.asString ?: "fb_${p.info.uid}"
            val prize = reward("token", 1000)
            JsonObject().apply {
                add("userBaseInfo", user(p))
                add("reward", prize)
                addProperty("showReward", first)
            }
        }
        "user/worth" -> JsonObject().apply { addProperty("needReport", false) }
        "game/updateGameValue" -> player().let { p ->
            val action = req.getAsJsonObject("action") ?: throw Refusal(5003, "no action")
            credit(p, action.getAsJsonObject("cost"), -1)
            credit(p, action.getAsJsonObject("income"), 1)
            user(p)
        }
        "game/today" -> todayModel()
        "game/tokensList" -> JsonObject().apply { add("games", JsonArray()) }
        "scratch/hasMore" -> JsonObject().apply { addProperty("hasMore", true) }
        "scratch/more" -> JsonObject().apply { add("scratches", JsonArray()) }
        "lotto/upload" -> player().let { p ->
            p.lottoNumbers = req.getAsJsonArray("numbers")?.map { it.asInt } ?: throw Refusal(5003, "no numbers")
            p.lottoDay = req.get("day")?.asString ?: today()
            lottoResult(p, null, 0)
        }
        "lotto/reveal" -> player().let { p ->
            val numbers = p.lottoNumbers ?: throw Refusal(5003, "no numbers for today")
            // The day's draw comes from the day, so every player of one day sees the same balls.
            val draw = Random((p.lottoDay ?: today()).hashCode().toLong())
            val drawn = (0..59).shuffled(draw).take(6)
            val income = numbers.count { it in drawn } * 100L
            p.lottoNumbers = null
            lottoResult(p, drawn, income)
        }
        "wheel/play" -> player().let { p ->
            credit(p, req.getAsJsonObject("cost"), -1)
            val index = random.nextInt(8)
            JsonObject().apply {
                addProperty("resultIndex", index)
                addProperty("resultDouble", false)
            }
        }
        "checkIn/info" -> checkInModel(player())
        "checkIn/claim" -> player().let { p ->
            if (p.info.lastCheckInDay == today()) throw Refusal(5003, "already checked in today")
            p.info.lastCheckInDay = today()
            p.info.continueCheckInDays += 1
            val double = req.get("missCheckIn")?.asBoolean == true
            val income = reward("token", 100L * p.info.continueCheckInDays * (if (double) 2 else 1))
            gameValue("checkIn", reward("token", 0), income)
        }
        "dice/currentLevel" -> diceLevel(player())
        "dice/roll" -> player().let { p ->
            if (p.diceTimes <= 0) throw Refusal(5003, "no dice left")
            p.diceTimes -= 1
            val point = random.nextInt(6) + 1
            p.dicePosition = (p.dicePosition + point).coerceAtMost(25)
            val prize = reward("token", squareValue(p.dicePosition))
            if (p.dicePosition == 25) {
                p.diceLevel += 1
                p.dicePosition = 0
            }
            JsonObject().apply {
                addProperty("point", point)
                addProperty("diceNumber", point)
                addProperty("currentId", p.dicePosition)
                add("reward", prize)
                add("userBaseInfo", user(p))
            }
        }
        "dice/watchVideoForHeart" -> player().let { p ->
            p.diceTimes += 5
            user(p)
        }
        "dice/addTimes" -> player().let { p ->
            p.diceTimes += req.get("times")?.asLong ?: 0
            JsonObject().apply {
                addProperty("maxTimes", 50)
                addProperty("remainingTimes", p.diceTimes)
            }
        }
        "slots/prop", "slots/play" -> player().let { p ->
            req.getAsJsonObject("preNodelInfo")?.let { credit(p, it, -1) }
            val indices = JsonArray().apply { repeat(3) { add(random.nextInt(6)) } }
            val prize = reward("token", (indices.map { it.asInt }.distinct().size.let { 4 - it }) * 100L)
            JsonObject().apply {
                addProperty("type", "token")
                add("slotIndices", indices)
                add("doubleReward", prize)
            }
        }
        "rank/leaderboard" -> player().let { p ->
            val ranked = players.values.sortedByDescending { it.info.token }
            JsonObject().apply {
                addProperty("today", today())
                addProperty("selfRank", ranked.indexOf(p) + 1)
                addProperty("selfToken", p.info.token)
                add("userRankList", JsonArray().apply {
                    ranked.forEachIndexed { i, it ->
                        add(JsonObject().apply {
                            addProperty("rank", i + 1)
                            addProperty("name", it.info.name)
                            addProperty("token", it.info.token)
                        })
                    }
                })
            }
        }
        "reward/cashInfo" -> gson.toJsonTree(cashOut.copy(activeRedeemCash = player().activeRedeemCash))
        "reward/giftCards" -> gson.toJsonTree(GiftCardsInfo(player().activeRedeemGiftCard, giftCards))
        "reward/redeem" -> redeem(player(), req)
        "feedback/submit", "track/installReferrer", "track/events", "push/token" -> null
        "upload/image" -> JsonObject().apply { addProperty("imageUrl", "${baseUrl}images/${random.nextInt(100000)}.jpg") }
        else -> throw Refusal(404, "no such call: $path")
    }

    /**
     * A stored token logs its player in again (an unknown one is refused with 5001); a guest is known
     * by its device id: the same device gets the same player back.
     */
    private fun login(req: JsonObject): Player {
        val version = req.getAsJsonObject("commonParam")?.get("appVersion")?.asString ?: ""
        if (minAppVersion?.let { versionOf(version) < versionOf(it) } == true) {
            throw Refusal(5004, "please update the app to $minAppVersion")
        }
        req.get("token")?.takeIf { !it.isJsonNull }?.asString?.let { token ->
            current = players.values.firstOrNull { it.info.accessToken == token }
            return player()
        }
        val key = req.get("facebookAccessToken")?.takeIf { !it.isJsonNull }?.asString
            ?: req.get("deviceId")?.asString ?: "guest"
        val p = players.getOrPut(key) {
            val uid = players.size + 1L
            Player(LoginInfo().apply {
                this.uid = uid
                name = "Guest$uid"
                accessToken = "token_$uid"
                luckyCode = "LC$uid"
                token = 1000
                cash = startCash
            })
        }
        current = p
        return p
    }

    /**
     * A cash-out takes its amount from the cash, a gift card its price from the tokens and one from
     * its stock; either then waits as the player's pending redeem.
     */
    private fun redeem(p: Player, req: JsonObject): JsonElement {
        val id = req.get("targetId")?.asLong
        when (req.get("targetType")?.asString) {
            "cash" -> {
                if (id != cashOut.id) throw Refusal(5003, "no such cash-out")
                credit(p, reward("cash", cashOut.amount), -1)
                p.activeRedeemCash = cashOut.name
            }
            "gift_card" -> {
                val card = giftCards.firstOrNull { it.id == id } ?: throw Refusal(5003, "no such gift card")
                if (card.leftCount <= 0) throw Refusal(5003, "out of stock")
                credit(p, reward("token", card.priceToken), -1)
                card.leftCount -= 1
                p.activeRedeemGiftCard = card.name
            }
            else -> throw Refusal(5003, "nothing to redeem")
        }
        return user(p)
    }

    private fun withConf(home: JsonObject): JsonObject = home.apply {
        val answered = getAsJsonObject("conf")
        conf.entrySet().forEach { (name, value) -> answered.add(name, value) }
    }

    /** "2.0.4" as one comparable number, three digits a part. */
    private fun versionOf(text: String): Long =
        text.split('.').take(3).fold(0L) { n, part -> n * 1000 + (part.toLongOrNull() ?: 0) }

    private fun homeData(p: Player): JsonObject = todayModel().apply {
        add("userBaseInfo", user(p))
        add("scratches", JsonArray())
        add("conf", JsonObject())
        add("lottoUserResult", null)
    }

    private fun todayModel() = JsonObject().apply {
        val now = System.currentTimeMillis()
        addProperty("today", today())
        addProperty("timestamp", now)
        addProperty("todayLeftTime", 86_400_000L - now % 86_400_000L)
        add("rouletteInfo", JsonObject().apply {
            add("cost", reward("token", 100))
            addProperty("freeTimes", 1)
            addProperty("freeTimesLeft", 1)
            addProperty("nextFreeMillis", 0)
            add("rules", JsonArray())
        })
        add("lottoBaseInfo", JsonObject().apply {
            addProperty("nextRevealTimestamp", now + 60_000)
            addProperty("nextRevealDay", today())
        })
    }

    private fun lottoResult(p: Player, drawn: List<Int>?, income: Long) = JsonObject().apply {
        addProperty("day", p.lottoDay)
        add("numbers", gson.toJsonTree(p.lottoNumbers ?: emptyList<Int>()))
        addProperty("resultTimestamp", System.currentTimeMillis() + 60_000)
        if (drawn != null) add("resultNumber", gson.toJsonTree(drawn))
        add("resultIncome", reward("token", income))
    }

    private fun checkInModel(p: Player) = JsonObject().apply {
        addProperty("continueCheckInDays", p.info.continueCheckInDays)
        addProperty("lastCheckInDay", p.info.lastCheckInDay)
        addProperty("today", today())
        add("checkInRewardRules", JsonArray().apply { (1..7).forEach { add(reward("token", 100L * it)) } })
    }

    private fun gameValue(type: String, cost: JsonObject, income: JsonObject) = JsonObject().apply {
        addProperty("type", type)
        add("cost", cost)
        add("income", income)
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("today", today())
        addProperty("userTimestamp", System.currentTimeMillis())
        addProperty("name", type)
        addProperty("doubled", false)
    }

    private fun squareValue(position: Int): Long = 10L * (position + 1)

    private fun diceLevel(p: Player) = JsonObject().apply {
        addProperty("level", p.diceLevel)
        addProperty("currentId", p.dicePosition)
        addProperty("maxTimes", 50)
        addProperty("remainingTimes", p.diceTimes)
        add("levelGifts", JsonArray().apply {
            (0..25).forEach { i ->
                add(JsonObject().apply {
                    addProperty("type", "token")
                    addProperty("name", "token")
                    add("rewards", JsonArray().apply { add(reward("token", squareValue(i))) })
                })
            }
        })
    }

    companion object {
        /** Starts on loopback; port 0 takes any free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seed: Long = 7L): GameServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = GameServer(http, seed)
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }
    }
}
