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
        var scratchDay: String? = null
        val scratches = mutableListOf<JsonObject>()
        var moreScratches = 0
        var scratchNames = 0
    }

    private val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    private val random = Random(seed)
    private val players = LinkedHashMap<String, Player>()
    private var current: Player? = null

    /** Each call that reached this server, in order: its path and its (decrypted) request body. */
    val requests: MutableList<Pair<String, JsonObject>> = java.util.Collections.synchronizedList(mutableListOf())

    /** The request bodies of the calls to [path] so far. */
    fun requests(path: String): List<JsonObject> = synchronized(requests) { requests.filter { it.first == path }.map { it.second } }

    /** Scratch cards a player gets each day, and how many more each of the day's grants adds. */
    var scratchesPerDay = 3
    var moreScratchesPerGrant = 2
    var moreScratchGrantsPerDay = 1

    /** The home data's own switches (HomeDataModel names them): the rating prompt and the ad banners. */
    val homeSwitches = linkedMapOf(
        "showFiveStars" to true, "showBottomBannerPlaque" to true, "showPopUpsBannerPlaque" to true,
        "showCardPlaque" to false, "showTablePlaque" to false, "showDicePlaque" to false,
    )

    /** The conf values the app reads (ConfModel names them); a test may change them. */
    val confValues = linkedMapOf<String, Long>(
        "cashStarThreshold" to 100, "tokenStarThreshold" to 5000, "starShowMinIntervalMillionSeconds" to 86_400_000,
        "cashViewMin" to 500, "tokenViewMin" to 100_000, "doubleOkDelayMillionSeconds" to 2000,
        "noThanksDelayMilliseconds" to 2000, "cardPlaqueIntervalMillis" to 60_000, "tablePlaqueIntervalMillis" to 60_000,
        "dicePlaqueIntervalMillis" to 60_000, "diceFreeIntervalMillis" to 3_600_000, "userWorthCheckMillionSeconds" to 900_000,
    )

    /** The oldest app version this server serves; an older app is told to update (5004). */
    var minAppVersion: String? = null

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
        "user/login" -> homeData(login(req))
        "user/homeData" -> homeData(player())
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
            val prize = facebookPrize()
            JsonObject().apply {
                add("userBaseInfo", user(p))
                add("reward", prize)
                addProperty("showReward", first)
            }
        }
        "user/worth" -> JsonObject().apply { addProperty("needReport", false) }
        "game/updateGameValue" -> player().let { p ->
            val action = req.getAsJsonObject("action") ?: throw Refusal(5003, "no action")
            scratched(p, action)
            credit(p, action.getAsJsonObject("cost"), -1)
            credit(p, action.getAsJsonObject("income"), 1)
            user(p)
        }
        "game/today" -> todayModel()
        "game/tokensList" -> JsonObject().apply { add("games", JsonArray()) }
        "scratch/hasMore" -> player().let { p ->
            dayScratches(p)
            JsonObject().apply { addProperty("hasMore", p.moreScratches > 0) }
        }
        "scratch/more" -> player().let { p ->
            dayScratches(p)
            if (p.moreScratches <= 0) throw Refusal(5003, "No more cards today, come back tomorrow.")
            p.moreScratches -= 1
            repeat(moreScratchesPerGrant) { p.scratches += newScratch(p) }
            JsonObject().apply { add("scratches", dayScratches(p)) }
        }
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
        "reward/cashInfo" -> JsonObject().apply {
            addProperty("id", 1)
            addProperty("amount", 5)
            addProperty("name", "PayPal 5")
        }
        "reward/giftCards" -> JsonObject().apply { add("giftCards", JsonArray()) }
        "reward/redeem" -> player().let { p ->
            credit(p, reward("cash", 5), -1)
            user(p)
        }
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
            })
        }
        current = p
        return p
    }

    /** "2.0.4" as one comparable number, three digits a part. */
    private fun versionOf(text: String): Long =
        text.split('.').take(3).fold(0L) { n, part -> n * 1000 + (part.toLongOrNull() ?: 0) }

    private fun homeData(p: Player): JsonObject = todayModel().apply {
        add("userBaseInfo", user(p))
        add("scratches", dayScratches(p))
        addProperty("showMoreScratches", p.scratches.isEmpty() && p.moreScratches > 0)
        if (p.info.facebookId == null) add("fbScratch", facebookCard())
        homeSwitches.forEach { (name, on) -> addProperty(name, on) }
        add("conf", conf())
        add("lottoUserResult", null)
    }

    private fun conf() = JsonObject().apply {
        confValues.forEach { (name, value) -> addProperty(name, value) }
    }

    /** The player's cards of today; a new day deals [scratchesPerDay] new ones. */
    private fun dayScratches(p: Player): JsonArray {
        if (p.scratchDay != today()) {
            p.scratchDay = today()
            p.scratches.clear()
            repeat(scratchesPerDay) { p.scratches += newScratch(p) }
            p.moreScratches = moreScratchGrantsPerDay
        }
        return JsonArray().apply { p.scratches.forEach { add(it) } }
    }

    /** A card of group 1..50 (the app's game_group_config); every third one pays cash. */
    private fun newScratch(p: Player) = JsonObject().apply {
        val n = p.scratchNames++
        val prize = if (n % 3 == 2) reward("cash", 100L * (1 + random.nextInt(3))) else reward("token", 100L * (1 + random.nextInt(10)))
        addProperty("name", (n % 50 + 1).toString())
        addProperty("id", "No.${p.info.uid}-${n + 1}")
        add("income", prize)
        add("prize", prize)
        addProperty("targetCount", 1 + random.nextInt(3))
    }

    /** A scratch card's income is taken once: the card leaves the day's list; one not in it is refused. */
    private fun scratched(p: Player, action: JsonObject) {
        if (action.get("type")?.asString != "scratch") return
        val name = action.get("name")?.asString
        val card = p.scratches.firstOrNull { it.get("name").asString == name } ?: throw Refusal(5003, "This card has been scratched already.")
        p.scratches -= card
    }

    private fun facebookPrize() = reward("token", 1000)

    /** The card that asks a player without a bound Facebook account to bind it. */
    private fun facebookCard() = JsonObject().apply {
        addProperty("name", "facebook")
        addProperty("position", 1)
        add("prize", facebookPrize())
        addProperty("title", "Connect Facebook")
        addProperty("content", "Connect your Facebook account to get 1,000 tokens.")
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
