// Stands in for the game's server behind app.network.ApiGateway (a remote service that can't be reached
// here): a small HTTP server on this machine's loopback that answers the calls of app.api.UserService
// (bodies encrypted both ways with the app's CryptoUtils) and app.api.ApiService (plain) from its own
// state and the request. Point the app at it with the system property "api.base.url" (see
// me.jessyan.retrofiturlmanager.RetrofitUrlManager), e.g. GameServer.start().also { it.pointAppHere() }.
// A play call (dice, slots, wheel, check-in, lotto, a binding) answers what was won; the balance takes
// it once, when the app reports that income through game/updateGameValue.
// The images that upload/image takes are served back at the URL it answers (GET images/<name>).
package server

import app.network.CryptoUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.symero.spi.model.BaseRes
import com.symero.spi.model.CherryMilesModel
import com.symero.spi.model.CherryStageModel
import com.symero.spi.model.GiftCard
import com.symero.spi.model.GiftCardsInfo
import com.symero.spi.model.GiftCashInfo
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.NotificationModel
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
        var diceBoard: JsonArray? = null
        var lottoNumbers: List<Int>? = null
        var lottoDay: String? = null
        var wheelFreeDay = ""
        var wheelFreeUsed = 0
        /** The cherries that the wheel's cherry prizes gave, and the cherry miles' stages received. */
        var cherries = 0L
        val cherryStagesReceived = mutableSetOf<String>()
        var activeRedeemCash: String? = null
        var activeRedeemGiftCard: String? = null
        var scratchDay: String? = null
        val scratches = mutableListOf<JsonObject>()
        var moreScratches = 0
        var scratchNames = 0
        /** A reward for each friend who entered this player's code, sent once with the next home data. */
        val invitedRewards = mutableListOf<JsonObject>()
    }

    private val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    private val random = Random(seed)
    private val players = LinkedHashMap<String, Player>()
    private var current: Player? = null

    /** Each call that reached this server, in order: its path and its (decrypted) request body. */
    val requests: MutableList<Pair<String, JsonObject>> = java.util.Collections.synchronizedList(mutableListOf())

    /** The request bodies of the calls to [path] so far. */
    fun requests(path: String): List<JsonObject> = synchronized(requests) { requests.filter { it.first == path }.map { it.second } }

    /** Dice a new player starts with. */
    var newPlayerDice = 10L

    /** Points the next dice rolls take, in order, before random ones (a loaded die). */
    val loadedRolls: ArrayDeque<Int> = ArrayDeque()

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
        "dicePlaqueIntervalMillis" to 60_000, "diceFreeIntervalMillis" to 900_000, "userWorthCheckMillionSeconds" to 900_000,
    )

    /** The oldest app version this server serves; an older app is told to update (5004). */
    var minAppVersion: String? = null

    /** The tokens that a new player starts with. */
    var newPlayerTokens = 1000L

    /** The messages of the app's keep-alive notification, sent in the home data's config. */
    var notifications: List<NotificationModel> = emptyList()

    /** The event that user/worth asks the app to report; null: nothing to report. */
    var worthEvent: String? = null

    /** The cash (in cents) that a new player starts with. */
    var startCash = 0L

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
        if (exchange.requestMethod == "GET") return serveImage(exchange, path)
        val plain = path.startsWith("push/") || path.startsWith("upload/")
        val body = exchange.requestBody.readBytes()
        if (path == "upload/image") uploaded = body
        val raw = body.toString(Charsets.UTF_8)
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

    /** Adds (or, negative, takes) a value in the player's balance: token, cash, cherry. */
    private fun credit(p: Player, value: JsonObject?, sign: Int) {
        if (value == null || !value.has("number")) return
        val number = value.get("number").asLong * sign
        when (value.get("unit")?.asString ?: "token") {
            "cash" -> p.info.cash += number
            "cherry" -> p.cherries += number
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
            val code = req.get("invitedLuckyCode")?.asString
            val owner = players.values.firstOrNull { it.info.luckyCode == code }
            if (owner == null || owner === p) throw Refusal(5003, "invalid lucky code")
            if (p.info.invitedLuckyCode != null) throw Refusal(5003, "already bound")
            p.info.invitedLuckyCode = code
            owner.invitedRewards += JsonObject().apply {
                add("income", luckyCodeReward())
                add("userBaseInfo", user(p))
            }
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
                addProperty("title", "Facebook connected")
                addProperty("content", "You get ${prize.get("number").asLong} tokens for connecting Facebook")
            }
        }
        "user/worth" -> JsonObject().apply {
            addProperty("needReport", worthEvent != null)
            addProperty("eventName", worthEvent)
        }
        "game/updateGameValue" -> player().let { p ->
            val action = req.getAsJsonObject("action") ?: throw Refusal(5003, "no action")
            scratched(p, action)
            cherryStageReceived(p, action)
            credit(p, action.getAsJsonObject("cost"), -1)
            credit(p, action.getAsJsonObject("income"), 1)
            user(p)
        }
        "game/today" -> todayModel()
        "game/tokensList" -> tokensList()
        "slots/play" -> slotsPlay(player(), req)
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
            val drawn = lottoDraw(p.lottoDay ?: today())
            // counted as the app marks them: the first five balls against the five picks, the sixth against the lucky pick
            val matches = drawn.take(5).count { it in numbers.take(5) } + (if (numbers.getOrNull(5) == drawn[5]) 1 else 0)
            lottoResult(p, drawn, lottoMeasures[matches])
        }
        "wheel/play" -> wheelPlay(player(), req)
        "wheel/cherryMiles" -> cherryMiles(player())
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
            val point = loadedRolls.removeFirstOrNull() ?: (random.nextInt(6) + 1)
            // the piece stops on the level's last cell, the wheel
            p.dicePosition = (p.dicePosition + point).coerceAtMost(DICE_CELLS - 1)
            JsonObject().apply { addProperty("point", point) }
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
        "slots/prop" -> propSlots(player())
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
        "upload/image" -> uploadImage(player())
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
                token = newPlayerTokens
                cash = startCash
            }).also { it.diceTimes = newPlayerDice }
        }
        current = p
        return p
    }

    /** The body of the last upload/image call: a multipart form. */
    private var uploaded = ByteArray(0)

    /** The images that upload/image took, by the file name of the URL that it answered. */
    private val images = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** Keeps the form's "file" part as the player's next image and answers the URL that serves it. */
    private fun uploadImage(p: Player): JsonObject {
        val form = String(uploaded, Charsets.ISO_8859_1)
        val boundary = form.substringBefore("\r\n")
        val part = form.split(boundary).firstOrNull { it.contains("name=\"file\"") } ?: throw Refusal(5003, "no image")
        val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        val name = "${p.info.uid}_${images.size + 1}.jpg"
        images[name] = bytes
        return JsonObject().apply {
            addProperty("imageId", name)
            addProperty("imageSize", bytes.size)
            addProperty("imageUrl", "${baseUrl}images/$name")
            addProperty("createTime", System.currentTimeMillis())
        }
    }

    /** GET images/<name>: an uploaded image, or 404. */
    private fun serveImage(exchange: HttpExchange, path: String) {
        val bytes = images[path.removePrefix("images/")]
        exchange.responseHeaders.add("Content-Type", "image/jpeg")
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        exchange.responseBody.use { if (bytes != null) it.write(bytes) }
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
        add("inputLuckyCodeReward", luckyCodeReward())
        add("invitedUserRewards", JsonArray().apply { p.invitedRewards.forEach { add(it) } })
        p.invitedRewards.clear()
    }

    /** What a friend code pays, to the one who enters it and to its owner. */
    private fun luckyCodeReward() = reward("token", 500)

    private fun conf() = JsonObject().apply {
        confValues.forEach { (name, value) -> addProperty(name, value) }
        add("notifications", gson.toJsonTree(notifications))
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

    /**
     * A card of group 1..50 (the app's game_group_config); every third one pays cash, and every second
     * one offers a video that adds to its income one of its added rewards (the app draws which).
     */
    private fun newScratch(p: Player) = JsonObject().apply {
        val n = p.scratchNames++
        val prize = if (n % 3 == 2) reward("cash", 100L * (1 + random.nextInt(3))) else reward("token", 100L * (1 + random.nextInt(10)))
        addProperty("name", (n % 50 + 1).toString())
        addProperty("id", "No.${p.info.uid}-${n + 1}")
        add("income", prize)
        add("prize", prize)
        addProperty("targetCount", 1 + random.nextInt(3))
        if (n % 2 == 1) {
            addProperty("viewAdsDouble", true)
            add("addRewards", addedRewards(prize))
        }
    }

    /** What a scratch card's video may add to its income (the app needs three): enough to make it x2, x3 or x5. */
    private fun addedRewards(prize: JsonObject) = JsonArray().apply {
        val (unit, number) = prize.get("unit").asString to prize.get("number").asLong
        listOf(2, 3, 5).forEach { times -> add(reward(unit, number * (times - 1)).apply { addProperty("title", "x$times") }) }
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
        addProperty("videoHeartWorth", 3)
        add("rouletteInfo", wheelInfo(current))
        add("lottoBaseInfo", JsonObject().apply {
            addProperty("nextRevealTimestamp", now + 60_000)
            addProperty("nextRevealDay", today())
            addProperty("nextRevealFormatDay", SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date()))
            add("measures", JsonArray().apply { lottoMeasures.forEach { add(reward("token", it)) } })
        })
    }

    /** What a lotto day pays by the number of matches (0 to 6); the app shows them as its rules. */
    private val lottoMeasures = listOf(0L, 100L, 300L, 1_000L, 3_000L, 10_000L, 50_000L)

    /** A day's draw, the same for every player of that day: five balls of 0..59 and the lucky sixth. */
    fun lottoDraw(day: String): List<Int> = (0..59).shuffled(Random(day.hashCode().toLong())).take(6)

    /** The wheel draws from its own stream of the seed, so other games' draws don't change the spins. */
    private val wheelRandom = Random(seed)

    /** The wheel's sectors, clockwise from the pointer: cherry, token and cash (cents) prizes. */
    private val wheelRules = listOf("cherry" to 10L, "cash" to 10L, "cherry" to 5L, "token" to 500L,
        "cash" to 50L, "token" to 1000L, "token" to 50L, "cash" to 100L)
    private val wheelFreeTimes = 1
    private val wheelCost = 100L

    private fun wheelFreeLeft(p: Player?): Int =
        if (p == null || p.wheelFreeDay != today()) wheelFreeTimes else wheelFreeTimes - p.wheelFreeUsed

    /** The wheel of the day: its sectors, a spin's cost and the player's free spins (the next ones come tomorrow). */
    private fun wheelInfo(p: Player?) = JsonObject().apply {
        val left = wheelFreeLeft(p)
        add("cost", reward("token", wheelCost))
        addProperty("freeTimes", wheelFreeTimes)
        addProperty("freeTimesLeft", left)
        addProperty("nextFreeMillis", if (left > 0) 0 else 86_400_000L - System.currentTimeMillis() % 86_400_000L)
        add("rules", JsonArray().apply { wheelRules.forEach { (u, n) -> add(reward(u, n)) } })
    }

    /** A spin of cost 0 uses one of today's free spins, any other takes its cost; it stops on a sector of the rules. */
    private fun wheelPlay(p: Player, req: JsonObject): JsonObject {
        val cost = req.getAsJsonObject("cost")
        if ((cost?.get("number")?.asLong ?: 0L) > 0L) credit(p, cost, -1) else {
            if (wheelFreeLeft(p) <= 0) throw Refusal(5003, "no free spins left today")
            p.wheelFreeUsed = wheelFreeTimes - wheelFreeLeft(p) + 1
            p.wheelFreeDay = today()
        }
        val index = wheelRandom.nextInt(wheelRules.size)
        val (unit, number) = wheelRules[index]
        return JsonObject().apply {
            addProperty("resultIndex", index)
            addProperty("resultDouble", false)
            add("resultMeasure", reward(unit, number))
        }
    }

    /** The cherry miles' stages: the cherries that each needs and what it pays, once. */
    private val cherryStages = listOf(10 to NodelInfo(unit = "token", number = 500), 30 to NodelInfo(unit = "cash", number = 50),
        60 to NodelInfo(unit = "token", number = 2000))

    /** The player's cherries and each stage, received or not; the bar runs to the last stage's cherries. */
    private fun cherryMiles(p: Player) = gson.toJsonTree(CherryMilesModel(p.cherries.toInt(), cherryStages.last().first,
        cherryStages.mapIndexed { i, (cherry, income) ->
            CherryStageModel(NodelInfo(), income, cherry, name = cherryStageName(i), received = cherryStageName(i) in p.cherryStagesReceived,
                timestamp = System.currentTimeMillis(), today = today(), type = "cherryMiles")
        }.toMutableList()))

    private fun cherryStageName(index: Int) = "cherry_stage_${index + 1}"

    /** A stage's income is taken once, when its cherries are reached: the stage is then received. */
    private fun cherryStageReceived(p: Player, action: JsonObject) {
        if (action.get("type")?.asString != "cherryMiles") return
        val name = action.get("name")?.asString
        val stage = cherryStages.indices.firstOrNull { cherryStageName(it) == name } ?: throw Refusal(5003, "no such stage")
        if (p.cherries < cherryStages[stage].first) throw Refusal(5003, "Win more cherries to open this chest.")
        if (!p.cherryStagesReceived.add(name!!)) throw Refusal(5003, "This chest has been opened already.")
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
        // a week of days from milestoneStart; rule i (from 1) is day milestoneStart + i - 1, worth what its claim pays
        val start = p.info.continueCheckInDays / 7 * 7 + 1
        addProperty("milestoneStart", start)
        addProperty("milestoneEnd", start + 6)
        add("checkInRewardRules", JsonArray().apply { (start - 1..start + 6).forEach { add(reward("token", 100L * it)) } })
    }

    /** The hub's entries, by the names that the app matches, in the order they show. */
    private fun tokensList() = JsonObject().apply {
        add("games", JsonArray().apply {
            listOf(
                Triple("checkIn", "Daily Rewards", "Check in every day"),
                Triple("roulette", "Lucky Wheel", "Spin the wheel for tokens"),
                Triple("lotto", "Lotto", "Pick six numbers a day"),
                Triple("leaderboard", "Leaderboard", "Top players win tokens every day"),
                Triple("inviteFriend", "Invite Friends", "Invite friends to get tokens"),
                Triple("facebook", "Connect Facebook", "Connect Facebook to get free tokens"),
            ).forEach { (name, title, content) ->
                add(JsonObject().apply {
                    addProperty("name", name)
                    addProperty("title", title)
                    addProperty("content", content)
                })
            }
        })
    }

    /** The slots draw from their own stream of the seed, so other games' draws don't change the spins. */
    private val slotsRandom = Random(seed)

    /** The slots' reel items: one seven, four token prizes and three cash prizes (cents). */
    private val slotsRules = listOf("7" to 0L, "token" to 1000L, "token" to 2000L, "token" to 4000L,
        "token" to 8000L, "cash" to 10L, "cash" to 50L, "cash" to 100L)

    /**
     * A spin: the cost that the app sends is the last spin's (the app shows each answer at its next
     * spin); a quarter of the spins stop on three of one prize (never the seven, which pays nothing),
     * with the offer to double it; the others stop on mixed items.
     */
    private fun slotsPlay(p: Player, req: JsonObject): JsonObject {
        credit(p, req.getAsJsonObject("cost"), -1)
        val indices = if (slotsRandom.nextInt(100) < 25) (1 + slotsRandom.nextInt(slotsRules.size - 1)).let { listOf(it, it, it) }
            else generateSequence { List(3) { slotsRandom.nextInt(slotsRules.size) } }.first { it.distinct().size > 1 }
        val won = indices.distinct().size == 1
        val (unit, number) = slotsRules[indices[0]]
        return JsonObject().apply {
            addProperty("name", "slots")
            addProperty("type", "slots")
            add("slotIndices", gson.toJsonTree(indices))
            add("rules", JsonArray().apply { slotsRules.forEach { (u, n) -> add(reward(u, n)) } })
            addProperty("doubleD", won)
            if (won) add("doubleReward", reward(unit, number * 2).apply { addProperty("title", "x2") })
        }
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

    /**
     * The player's level: its 26 cells, the piece's cell and the dice. A piece standing on the wheel
     * (the last cell, after its spin) starts the next level.
     */
    private fun diceLevel(p: Player) = JsonObject().apply {
        if (p.dicePosition == DICE_CELLS - 1) {
            p.diceLevel += 1
            p.dicePosition = 0
            p.diceBoard = null
        }
        val board = p.diceBoard ?: diceBoard(p.diceLevel).also { p.diceBoard = it }
        addProperty("level", p.diceLevel)
        addProperty("currentId", p.dicePosition)
        addProperty("maxTimes", 50)
        addProperty("remainingTimes", p.diceTimes)
        add("levelGifts", board)
    }

    /**
     * A level's board: the start, 24 cells whose kinds run through [DICE_KINDS] (each level one
     * further), and the wheel. Each cell carries what the app's handler of its kind reads: a token or
     * cash cell its measure (cash cells offer a doubling for a video), a gift cell three rewards.
     */
    private fun diceBoard(level: Int) = JsonArray().apply {
        (0 until DICE_CELLS).forEach { i ->
            val type = when (i) {
                0 -> "empty"
                DICE_CELLS - 1 -> "wheel"
                else -> DICE_KINDS[(i - 1 + level - 1) % DICE_KINDS.size]
            }
            add(JsonObject().apply {
                addProperty("type", type)
                addProperty("name", "dice_${level}_$i")
                when (type) {
                    "token" -> add("measure", reward("token", 20L * level + 5L * i))
                    "cash" -> {
                        val measure = reward("cash", 5L * level + i)
                        add("measure", measure)
                        addProperty("viewAdsDouble", true)
                        add("doubleReward", titled("cash", measure.get("number").asLong * 2))
                    }
                    "egg", "fist", "q_mark" -> add("rewards", JsonArray().apply {
                        add(titled("token", 50L * level + 10L * i))
                        add(titled("cash", 10L * level + i))
                        add(titled("times", 1L + i % 2))
                    })
                }
            })
        }
    }

    /** A reward with the title a card or a picker shows. */
    private fun titled(unit: String, number: Long) = reward(unit, number).apply {
        addProperty("title", when (unit) {
            "cash" -> String.format(Locale.US, "$%.2f", number / 100.0)
            "times" -> "$number dice"
            else -> "$number tokens"
        })
    }

    /**
     * A spin of the dice's slots: the rules (one "7", four token and three cash prizes, growing with
     * the level), the three reels' stops (three equal stops win that rule), a doubling offer on a
     * win and a second spin on a loss.
     */
    private fun propSlots(p: Player) = JsonObject().apply {
        val rules = JsonArray().apply {
            add(reward("7", 1))
            listOf(50L, 100L, 200L, 500L).forEach { add(reward("token", it * p.diceLevel)) }
            listOf(10L, 20L, 50L).forEach { add(reward("cash", it * p.diceLevel)) }
        }
        // half the spins win: one stop, drawn once, for all three reels; a win on "7" pays nothing
        // here, so the winning stop is a token or cash rule
        fun stops(): JsonArray = JsonArray().apply {
            if (random.nextBoolean()) (1 + random.nextInt(rules.size() - 1)).let { stop -> repeat(3) { add(stop) } }
            else (0 until rules.size()).shuffled(random).take(3).forEach { add(it) }
        }
        fun won(stops: JsonArray) = stops.map { it.asInt }.distinct().size == 1
        fun doubled(stops: JsonArray) = rules[stops[0].asInt].asJsonObject.let { titled(it.get("unit").asString, it.get("number").asLong * 2) }
        val first = stops()
        val again = stops()
        addProperty("name", "dice_slots_${p.diceLevel}")
        addProperty("type", "dice_slots")
        add("rules", rules)
        add("slotIndices", first)
        addProperty("doubleD", won(first))
        if (won(first)) add("doubleReward", doubled(first))
        addProperty("onceMore", !won(first))
        add("slotAgainIndices", again)
        addProperty("doubleAgain", won(again))
        if (won(again)) add("doubleAgainReward", doubled(again))
    }

    companion object {
        private const val DICE_CELLS = 26

        // every sixth cell is a token cell, the others each kind of gift once or twice
        private val DICE_KINDS = listOf("token", "q_mark", "cash", "egg", "box", "token", "fist", "cash", "star", "wall", "cash", "token")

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
