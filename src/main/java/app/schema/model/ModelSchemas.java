package app.schema.model;

import com.symero.spi.model.AbParamInfo_;
import com.symero.spi.model.AdsConfigModel_;
import com.symero.spi.model.BindFacebookCard_;
import com.symero.spi.model.CheckInAlreadyModel_;
import com.symero.spi.model.CheckInDbModel_;
import com.symero.spi.model.ConfModel_;
import com.symero.spi.model.GamePlayCountModel_;
import com.symero.spi.model.InvitedUserReward_;
import com.symero.spi.model.LoginInfo_;
import com.symero.spi.model.LottoBaseInfo_;
import com.symero.spi.model.LottoUserResultModel_;
import com.symero.spi.model.NodelInfo_;
import com.symero.spi.model.NotificationModel_;
import com.symero.spi.model.ScratcheModel_;
import com.symero.spi.model.WelcomeBackModel_;
import com.symero.spi.model.WheelInfo_;

import app.schema.model.data.entity.ModelRegistryFeature;
import app.schema.model.store.entity.ModelConverters;
import app.schema.model.store.entity.ModelTypeRegistry;
import app.schema.model.store.entity.ModelTypeRegistryA;
import app.schema.model.store.entity.ModelTypeRegistryB;

import k.a.c;
import k.a.g_2;

/**
 * Every numeric pair passed to d or e in this class is an id followed by a 64-bit uid. The methods
 * below keep them consistent with each other, so an id or uid should not be changed or reused on
 * its own.
 */
public class ModelSchemas {

    // Builds the serialized model that describes every entity and its properties.
    public static byte[] buildSchemaBytes() {
        // The d call here repeats the id and uid of InvitedUserReward (31, 7958365293476941458L),
        // the highest entity id registered below. Adding an entity with a higher id means updating
        // this pair to match it.
        g_2 schemaBuilder = new g_2();
        schemaBuilder.d(31, 7958365293476941458L);
        schemaBuilder.e(2, 4390763222285892638L);
        schemaBuilder.f(1, 4765766552653529783L);

        // Each register method adds one entity and closes it with entity.c() before returning.
        // That is why the calls run one after another on the same builder and must not be
        // interleaved.
        registerReportEvent(schemaBuilder);
        registerAdIntervalModel(schemaBuilder);
        registerSpecialRewardsModelFromHomeData(schemaBuilder);
        registerSpecialRewardsModelAboutLastday(schemaBuilder);
        registerTodayModel(schemaBuilder);
        registerWheelInfo(schemaBuilder);
        registerWelcomeBackModel(schemaBuilder);
        registerAbParamInfo(schemaBuilder);
        registerLottoUserResultModel(schemaBuilder);
        registerGamePlayCountModel(schemaBuilder);
        registerLottoBaseInfo(schemaBuilder);
        registerInvitedUserReward(schemaBuilder);
        registerNotificationModel(schemaBuilder);
        registerNodelInfo(schemaBuilder);
        registerScratcheModel(schemaBuilder);
        registerLoginInfo(schemaBuilder);
        registerCheckInAlreadyModel(schemaBuilder);
        registerAdsConfigModel(schemaBuilder);
        registerBindFacebookCard(schemaBuilder);
        registerConfModel(schemaBuilder);
        registerCheckInDbModel(schemaBuilder);

        // The byte array is produced only after every entity has been added, so any register call
        // placed after this line would not be part of the result.
        return schemaBuilder.a();
    }

    /**
     * The module is built from the bytes of buildSchemaBytes. The objects passed to f afterwards
     * are attached to that same module in the order shown.
     */
    public static c buildSchemaModule() {
        c module = new c(buildSchemaBytes());
        module.f(ModelRegistryFeature.INSTANCE);
        module.f(ModelConverters.INSTANCE);
        module.f(ModelTypeRegistryA.INSTANCE);
        module.f(ModelTypeRegistry.INSTANCE);
        module.f(ModelTypeRegistryB.INSTANCE);
        module.f(WheelInfo_.__INSTANCE);
        module.f(WelcomeBackModel_.__INSTANCE);
        module.f(AbParamInfo_.__INSTANCE);
        module.f(LottoUserResultModel_.__INSTANCE);
        module.f(GamePlayCountModel_.__INSTANCE);
        module.f(LottoBaseInfo_.__INSTANCE);
        module.f(InvitedUserReward_.__INSTANCE);
        module.f(NotificationModel_.__INSTANCE);
        module.f(NodelInfo_.__INSTANCE);
        module.f(ScratcheModel_.__INSTANCE);
        module.f(LoginInfo_.__INSTANCE);
        module.f(CheckInAlreadyModel_.__INSTANCE);
        module.f(AdsConfigModel_.__INSTANCE);
        module.f(BindFacebookCard_.__INSTANCE);
        module.f(ConfModel_.__INSTANCE);
        module.f(CheckInDbModel_.__INSTANCE);
        return module;
    }

    /**
     * The e call on each entity repeats the id and uid of that entity's highest-numbered property.
     * Here that is "index" (15, 6880472633838527588L). Adding a property with a higher id means
     * updating the e pair to match it.
     */
    public static void registerReportEvent(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("ReportEvent");
        entity.d(16, 7765543899104057882L);
        entity.e(15, 6880472633838527588L);

        // Every entity except AdIntervalModel declares "id" first, with property id 1 and flag
        // value 1 in c. The shared pattern is type 6, so changing the type or the flag for one
        // entity breaks that consistency.
        g_2.b idField = entity.f("id", 6);
        idField.d(1, 5068050999636002154L);
        idField.c(1);

        // Property ids need not follow declaration order. "page" is id 14 and "dataObject" is id
        // 11 even though they appear in a different sequence, so each property keeps its own id
        // rather than its position.
        entity.f("eventType", 9).d(2, 3460691215190561836L);

        // Fields with a c call carry an extra flag. Here it is 4, while the numeric and boolean
        // income, cost and doubled fields below use 2. Fields without a c call get no flag.
        g_2.b indexField = entity.f("index", 5);
        indexField.d(15, 6880472633838527588L);
        indexField.c(4);

        g_2.b userTimestampField = entity.f("userTimestamp", 6);
        userTimestampField.d(3, 1046316887856459385L);
        userTimestampField.c(4);

        entity.f("today", 9).d(4, 7375378045993380014L);
        entity.f("name", 9).d(5, 371860566497820853L);
        entity.f("page", 9).d(14, 3651253839925637210L);

        g_2.b incomeNumberField = entity.f("incomeNumber", 6);
        incomeNumberField.d(6, 3407803070133140161L);
        incomeNumberField.c(2);

        entity.f("incomeUnit", 9).d(7, 688416641932526133L);

        g_2.b costNumberField = entity.f("costNumber", 6);
        costNumberField.d(8, 1311184595182730616L);
        costNumberField.c(2);

        entity.f("costUnit", 9).d(9, 2802927566762126284L);

        g_2.b doubledField = entity.f("doubled", 1);
        doubledField.d(10, 3118678061265234068L);
        doubledField.c(2);

        entity.f("placementId", 9).d(12, 5695986952240431578L);
        entity.f("dataObject", 9).d(11, 6205420698588642315L);
        entity.f("abParam", 9).d(13, 6775438246633534231L);
        entity.c();
    }

    public static void registerBindFacebookCard(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("BindFacebookCard");
        // The last-property pair (7, 5250973532633927861L) is the id and uid of "content", the
        // highest property id in this entity.
        entity.d(28, 3165320344634192908L);
        entity.e(7, 5250973532633927861L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 4862693394191397983L);
        idField.c(1);

        entity.f("imageUrl", 9).d(2, 8856772863242673010L);

        g_2.b positionField = entity.f("position", 5);
        positionField.d(3, 6623065503731117010L);
        positionField.c(4);

        entity.f("name", 9).d(4, 3634880337612703223L);
        entity.f("prize", 9).d(5, 294102816819882206L);
        entity.f("title", 9).d(6, 4633819460396260781L);
        entity.f("content", 9).d(7, 5250973532633927861L);
        entity.c();
    }

    public static void registerSpecialRewardsModelFromHomeData(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("SpecialRewardsModelFromHomeData");
        entity.d(18, 8122478338255443459L);
        // Both the entity's e pair and the uid of "specialRewardsInfo" use 5737297153502889522L,
        // because that field is the highest-numbered property here.
        entity.e(2, 5737297153502889522L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 4088765695304665247L);
        idField.c(1);

        entity.f("specialRewardsInfo", 9).d(2, 5737297153502889522L);
        entity.c();
    }

    public static void registerSpecialRewardsModelAboutLastday(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("SpecialRewardsModelAboutLastday");
        entity.d(19, 6879960708703908175L);
        // In this entity the highest property is "day" (id 3), not "specialRewardsInfo". The e
        // pair therefore carries the uid of "day".
        entity.e(3, 217171371665204739L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 5491267757498467763L);
        idField.c(1);

        entity.f("specialRewardsInfo", 9).d(2, 2031271888999954566L);
        entity.f("day", 9).d(3, 217171371665204739L);
        entity.c();
    }

    public static void registerTodayModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("TodayModel");
        entity.d(23, 5812681037857445600L);
        // The highest property id here is 19, "devVersion". Ids 5, 6, 8 and 11 do not appear among
        // the properties, so the last-property id is larger than the property count.
        entity.e(19, 2220037539827158951L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 925637985601676123L);
        idField.c(1);

        entity.f("today", 9).d(2, 3765031366265022045L);

        g_2.b todayLeftTimeField = entity.f("todayLeftTime", 6);
        todayLeftTimeField.d(4, 8108474934050990145L);
        todayLeftTimeField.c(4);

        g_2.b timestampField = entity.f("timestamp", 6);
        timestampField.d(3, 6277412995036103468L);
        timestampField.c(4);

        // The ids jump from 4 to 7 and then to 9. The missing values are not given to other fields
        // in this entity.
        entity.f("lottoDayInfo", 9).d(7, 7117818698609699542L);
        entity.f("wheelInfo", 9).d(9, 6499775148379660291L);

        g_2.b showFiveStarsField = entity.f("showFiveStars", 1);
        showFiveStarsField.d(10, 1095332110552571398L);
        showFiveStarsField.c(4);

        g_2.b showCardPlaqueField = entity.f("showCardPlaque", 1);
        showCardPlaqueField.d(14, 875236738204714718L);
        showCardPlaqueField.c(4);

        g_2.b showTablePlaqueField = entity.f("showTablePlaque", 1);
        showTablePlaqueField.d(15, 7560395700741792086L);
        showTablePlaqueField.c(4);

        g_2.b showDicePlaqueField = entity.f("showDicePlaque", 1);
        showDicePlaqueField.d(16, 51508904943510867L);
        showDicePlaqueField.c(4);

        g_2.b showBottomBannerPlaqueField = entity.f("showBottomBannerPlaque", 1);
        showBottomBannerPlaqueField.d(17, 8708951250958337588L);
        showBottomBannerPlaqueField.c(4);

        g_2.b showPopUpsBannerPlaqueField = entity.f("showPopUpsBannerPlaque", 1);
        showPopUpsBannerPlaqueField.d(18, 6275721831992127145L);
        showPopUpsBannerPlaqueField.c(4);

        g_2.b showPromoField = entity.f("showPromo", 1);
        showPromoField.d(13, 4321212655064020431L);
        showPromoField.c(4);

        g_2.b videoHeartWorthField = entity.f("videoHeartWorth", 5);
        videoHeartWorthField.d(12, 7854848235493097103L);
        videoHeartWorthField.c(4);

        g_2.b devVersionField = entity.f("devVersion", 1);
        devVersionField.d(19, 2220037539827158951L);
        devVersionField.c(4);
        entity.c();
    }

    public static void registerWheelInfo(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("WheelInfo");
        entity.d(5, 2484268874377791024L);
        // "rules20" holds id 7 and is the last property by id even though "nextFreeMillis" (id 6)
        // is declared after it. This is why the e pair uses the uid of "rules20".
        entity.e(7, 4680751255199121437L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 4097572779007641497L);
        idField.c(1);

        entity.f("cost", 9).d(2, 4230353346147253312L);

        g_2.b freeTimesField = entity.f("freeTimes", 5);
        freeTimesField.d(3, 2556136334811298384L);
        freeTimesField.c(4);

        g_2.b freeTimesLeftField = entity.f("freeTimesLeft", 5);
        freeTimesLeftField.d(5, 4007920401074109878L);
        freeTimesLeftField.c(4);

        entity.f("rules", 9).d(4, 5068036068764315100L);
        entity.f("rules20", 9).d(7, 4680751255199121437L);

        g_2.b nextFreeMillisField = entity.f("nextFreeMillis", 6);
        nextFreeMillisField.d(6, 7299480122615612284L);
        nextFreeMillisField.c(4);
        entity.c();
    }

    public static void registerWelcomeBackModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("WelcomeBackModel");
        entity.d(21, 2155096189104400345L);
        entity.e(2, 2644897032408682217L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 718556973629519725L);
        idField.c(1);

        entity.f("showWelcomeLastDay", 9).d(2, 2644897032408682217L);
        entity.c();
    }

    public static void registerAbParamInfo(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("AbParamInfo");
        entity.d(26, 4061876523132976581L);
        entity.e(3, 6679302536051425118L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 1716502180446665974L);
        idField.c(1);

        entity.f("abdata", 9).d(3, 6679302536051425118L);
        entity.c();
    }

    public static void registerLottoUserResultModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("LottoUserResultModel");
        entity.d(3, 2011916677241629232L);
        // "formatDay" is declared second but holds id 7, the highest in this entity. The e pair
        // follows "formatDay", not declaration order.
        entity.e(7, 4605002515117053719L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 3055362679856413849L);
        idField.c(1);

        entity.f("day", 9).d(2, 541576271903597021L);
        entity.f("formatDay", 9).d(7, 4605002515117053719L);
        entity.f("numbers", 9).d(3, 1938765172507902012L);

        g_2.b resultTimestampField = entity.f("resultTimestamp", 6);
        resultTimestampField.d(4, 4436243493389347506L);
        resultTimestampField.c(4);

        entity.f("resultIncome", 9).d(5, 6065193453998300913L);
        entity.f("resultNumber", 9).d(6, 1256907110906684115L);
        entity.c();
    }

    public static void registerGamePlayCountModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("GamePlayCountModel");
        entity.d(6, 2050430574228444017L);
        entity.e(3, 3003400347587753770L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 719661412227570674L);
        idField.c(1);

        entity.f("day", 9).d(2, 4925266436286806428L);

        g_2.b countField = entity.f("count", 5);
        countField.d(3, 3003400347587753770L);
        countField.c(4);
        entity.c();
    }

    public static void registerLottoBaseInfo(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("LottoBaseInfo");
        entity.d(4, 6220203608410362196L);
        entity.e(5, 6088807527511683392L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 6996142551891079088L);
        idField.c(1);

        entity.f("measures", 9).d(2, 4135861062769086631L);

        g_2.b nextRevealTimestampField = entity.f("nextRevealTimestamp", 6);
        nextRevealTimestampField.d(3, 407473108225645964L);
        nextRevealTimestampField.c(4);

        entity.f("nextRevealDay", 9).d(4, 1852816476630692635L);
        entity.f("nextRevealFormatDay", 9).d(5, 6088807527511683392L);
        entity.c();
    }

    public static void registerInvitedUserReward(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("InvitedUserReward");
        // The id and uid of this entity are the same pair the builder receives first in
        // buildSchemaBytes. Changing one without the other breaks that match.
        entity.d(31, 7958365293476941458L);
        entity.e(3, 2226551136142097150L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 4130035045672683092L);
        // This id field uses flag 129, unlike the flag 1 used by most other id fields.
        // ScratcheModel is the only other entity that shares it, so the two values should not be
        // treated as interchangeable.
        idField.c(129);

        entity.f("income", 9).d(2, 6765157935044460894L);
        entity.f("userBaseInfo", 9).d(3, 2226551136142097150L);
        entity.c();
    }

    public static void registerNotificationModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("NotificationModel");
        entity.d(27, 6968553536138312774L);
        // The highest property here is "imgPath" (id 6), yet the e pair is (7,
        // 1764608945327802320L). That uid does not belong to any property declared below.
        entity.e(7, 1764608945327802320L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 7079314812953962141L);
        idField.c(1);

        entity.f("image", 9).d(2, 8242976120297656468L);
        entity.f("action", 9).d(3, 5583127393587667358L);
        entity.f("title", 9).d(4, 5781516184590603351L);
        entity.f("body", 9).d(5, 6043571592358793239L);
        entity.f("imgPath", 9).d(6, 7483268063986657609L);
        entity.c();
    }

    public static void registerNodelInfo(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("NodelInfo");
        entity.d(22, 3398683316692082312L);
        entity.e(3, 7817615875338008815L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 6010720251736093039L);
        idField.c(1);

        entity.f("unit", 9).d(2, 2401426296912621150L);

        g_2.b numberField = entity.f("number", 6);
        numberField.d(3, 7817615875338008815L);
        numberField.c(4);
        entity.c();
    }

    public static void registerScratcheModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("ScratcheModel");
        entity.d(30, 8839276128632916229L);
        entity.e(14, 2261073102213906230L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 3828897125758518296L);
        // The id flag is 129 here, the same value InvitedUserReward uses.
        idField.c(129);

        entity.f("income", 9).d(2, 1700049417517708471L);
        entity.f("prize", 9).d(3, 8849993358156925651L);
        entity.f("imageUrl", 9).d(4, 6871445964629971407L);
        entity.f("imagePath", 9).d(5, 7481852987928317287L);
        entity.f("minAppVersion", 9).d(6, 8176812613071145598L);
        entity.f("name", 9).d(7, 6374700290498393345L);

        g_2.b targetCountField = entity.f("targetCount", 5);
        targetCountField.d(8, 4605607741399789603L);
        targetCountField.c(4);

        g_2.b viewAdsFirstField = entity.f("viewAdsFirst", 1);
        viewAdsFirstField.d(9, 8084607511742193262L);
        viewAdsFirstField.c(4);

        g_2.b viewAdsDoubleField = entity.f("viewAdsDouble", 1);
        viewAdsDoubleField.d(10, 3403728352603105380L);
        viewAdsDoubleField.c(4);

        g_2.b viewAdsLastField = entity.f("viewAdsLast", 1);
        viewAdsLastField.d(11, 7172077652427778077L);
        viewAdsLastField.c(4);

        // "isLocked" takes flag 2, while the other boolean fields in this entity take 4.
        g_2.b isLockedField = entity.f("isLocked", 1);
        isLockedField.d(12, 7522210428965677692L);
        isLockedField.c(2);

        entity.f("serialNo", 9).d(13, 1539889315807425591L);
        entity.f("addRewards", 9).d(14, 2261073102213906230L);
        entity.c();
    }

    public static void registerLoginInfo(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("LoginInfo");
        entity.d(1, 1012900230811896139L);
        // "facebookId" (id 14) is declared near the end but is the highest id, so the e pair uses
        // its uid. "accessToken" (id 13) is declared much earlier.
        entity.e(14, 2557556673176782711L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 6682126255364790577L);
        idField.c(1);

        entity.f("avatar", 9).d(2, 7087941923490915841L);
        entity.f("accessToken", 9).d(13, 5526642259918515408L);

        g_2.b cashField = entity.f("cash", 6);
        cashField.d(3, 2479908178571842160L);
        cashField.c(4);

        entity.f("luckyCode", 9).d(4, 8037995573747045982L);

        g_2.b continueCheckInDaysField = entity.f("continueCheckInDays", 5);
        continueCheckInDaysField.d(8, 5961800738595059220L);
        continueCheckInDaysField.c(4);

        entity.f("lastCheckInDay", 9).d(9, 7420714004607038120L);
        entity.f("name", 9).d(5, 2208855749665164418L);

        g_2.b tokenField = entity.f("token", 6);
        tokenField.d(6, 5842884403832515612L);
        tokenField.c(4);

        g_2.b uidField = entity.f("uid", 6);
        uidField.d(7, 944324618049721396L);
        uidField.c(4);

        entity.f("facebookId", 9).d(14, 2557556673176782711L);
        entity.f("phoneNumber", 9).d(10, 3902348312618694742L);
        entity.f("email", 9).d(11, 1889758667367963441L);
        entity.f("invitedLuckyCode", 9).d(12, 2685833603845805287L);
        entity.c();
    }

    public static void registerCheckInAlreadyModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("CheckInAlreadyModel");
        entity.d(17, 3615830961392540371L);
        // A single data property with id 2 makes that property the last one, so the e pair and the
        // uid of "checkInDay" are the same.
        entity.e(2, 1854247099129727574L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 4436248727071910566L);
        idField.c(1);

        entity.f("checkInDay", 9).d(2, 1854247099129727574L);
        entity.c();
    }

    public static void registerAdsConfigModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("AdsConfigModel");
        entity.d(11, 3254010931891967990L);
        // "fyber" is declared before "survey" but holds id 6, while "survey" holds id 5.
        // "interstitial" (id 7) is the last property.
        entity.e(7, 4479344212054510374L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 795769100967593255L);
        idField.c(1);

        entity.f("all", 9).d(2, 6776228843046218813L);
        entity.f("banner", 9).d(3, 2807640720128873066L);
        entity.f("offerWall", 9).d(4, 5018721713455451238L);
        entity.f("fyber", 9).d(6, 361492870604917326L);
        entity.f("survey", 9).d(5, 1991424558149638676L);
        entity.f("interstitial", 9).d(7, 4479344212054510374L);
        entity.c();
    }

    public static void registerConfModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("ConfModel");
        entity.d(20, 365700351748447913L);
        // ConfModel's highest property id is 31, "diceFreeIntervalMillis", which is declared
        // second to last. Ids 24 and above are spread out of order among the declarations.
        entity.e(31, 7759671345666138329L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 1238266498764280538L);
        idField.c(1);

        entity.f("appLink", 9).d(4, 5804917780321859990L);
        entity.f("appMinVersion", 9).d(2, 5838728710523960087L);
        entity.f("appUpdateMessage", 9).d(5, 7707993226734671735L);
        entity.f("appUpdateTitle", 9).d(6, 4568521990907226141L);

        // The interval and delay fields in this entity all share type 6 and flag 4. The names are
        // part of the stored schema, so they stay exactly as spelled, including "MillionSeconds"
        // and "Reword".
        g_2.b doubleOkDelayField = entity.f("doubleOkDelayMillionSeconds", 6);
        doubleOkDelayField.d(3, 8052349538418283758L);
        doubleOkDelayField.c(4);

        g_2.b cashViewMinField = entity.f("cashViewMin", 6);
        cashViewMinField.d(7, 1577248599442773899L);
        cashViewMinField.c(4);

        g_2.b tokenViewMinField = entity.f("tokenViewMin", 6);
        tokenViewMinField.d(8, 487704971424572519L);
        tokenViewMinField.c(4);

        g_2.b inviteFriendsDialogDelayField = entity.f("inviteFriendsDialogDelayMillionSeconds", 6);
        inviteFriendsDialogDelayField.d(9, 2020163071295224484L);
        inviteFriendsDialogDelayField.c(4);

        g_2.b inviteFriendsMinIntervalField = entity.f("inviteFriendsMinIntervalMillionSeconds", 6);
        inviteFriendsMinIntervalField.d(12, 5888292091285785917L);
        inviteFriendsMinIntervalField.c(4);

        g_2.b logoTipsMinIntervalField = entity.f("logoTipsMinIntervalMillionSeconds", 6);
        logoTipsMinIntervalField.d(13, 7587962599980379703L);
        logoTipsMinIntervalField.c(4);

        entity.f("inviteFriendsDialogMessage", 9).d(10, 4359738907800569031L);
        entity.f("inviteFriendsRewardMessage", 9).d(11, 593874505692433071L);

        g_2.b cashStarThresholdField = entity.f("cashStarThreshold", 5);
        cashStarThresholdField.d(14, 1172303766613150900L);
        cashStarThresholdField.c(4);

        g_2.b tokenStarThresholdField = entity.f("tokenStarThreshold", 5);
        tokenStarThresholdField.d(15, 2164470391207221803L);
        tokenStarThresholdField.c(4);

        g_2.b starShowMinIntervalField = entity.f("starShowMinIntervalMillionSeconds", 6);
        starShowMinIntervalField.d(16, 8919886213010824706L);
        starShowMinIntervalField.c(4);

        entity.f("notifications", 9).d(17, 7256474240895349713L);
        entity.f("shareTips", 9).d(18, 3141887216208953452L);
        entity.f("moreScratchTips", 9).d(21, 9089242476464551191L);
        entity.f("leaderboardTitle", 9).d(22, 6253169877706097780L);
        entity.f("leaderboardContent", 9).d(23, 6980627266949547143L);

        g_2.b specialRewordCheckField = entity.f("specialRewordCheckIntervalMillionSeconds", 6);
        specialRewordCheckField.d(19, 3360434458687430409L);
        specialRewordCheckField.c(4);

        g_2.b specialRewordFetchField = entity.f("specialRewordFetchIntervalMillionSeconds", 6);
        specialRewordFetchField.d(20, 4559376518374027927L);
        specialRewordFetchField.c(4);

        g_2.b cardPlaqueIntervalField = entity.f("cardPlaqueIntervalMillis", 6);
        cardPlaqueIntervalField.d(27, 6649641572696084536L);
        cardPlaqueIntervalField.c(4);

        g_2.b tablePlaqueIntervalField = entity.f("tablePlaqueIntervalMillis", 6);
        tablePlaqueIntervalField.d(28, 2541416015303716502L);
        tablePlaqueIntervalField.c(4);

        g_2.b dicePlaqueIntervalField = entity.f("dicePlaqueIntervalMillis", 6);
        dicePlaqueIntervalField.d(29, 2372007181671981118L);
        dicePlaqueIntervalField.c(4);

        g_2.b promoIntervalField = entity.f("promoIntervalMillis", 6);
        promoIntervalField.d(26, 3716320517005082390L);
        promoIntervalField.c(4);

        g_2.b userWorthCheckField = entity.f("userWorthCheckMillionSeconds", 6);
        userWorthCheckField.d(25, 6533053985489524229L);
        userWorthCheckField.c(4);

        g_2.b diceFreeIntervalField = entity.f("diceFreeIntervalMillis", 6);
        diceFreeIntervalField.d(31, 7759671345666138329L);
        diceFreeIntervalField.c(4);

        g_2.b noThanksDelayField = entity.f("noThanksDelayMilliseconds", 6);
        noThanksDelayField.d(30, 2838320457335786279L);
        noThanksDelayField.c(4);
        entity.c();
    }

    public static void registerCheckInDbModel(g_2 schemaBuilder) {
        g_2.a entity = schemaBuilder.c("CheckInDbModel");
        entity.d(10, 1530399930740889240L);
        // The last property is "milestoneEnd" (id 8). Its uid is repeated in the e pair.
        entity.e(8, 5653720038123196711L);

        g_2.b idField = entity.f("id", 6);
        idField.d(1, 5623431427852704210L);
        idField.c(1);

        entity.f("checkInRewardRules", 9).d(2, 3019542063981840832L);

        g_2.b continueCheckInDaysField = entity.f("continueCheckInDays", 5);
        continueCheckInDaysField.d(3, 8471721209552850571L);
        continueCheckInDaysField.c(4);

        entity.f("lastCheckInDay", 9).d(4, 5327901177249659371L);

        g_2.b missCheckInField = entity.f("missCheckIn", 1);
        missCheckInField.d(5, 2121871154832499305L);
        missCheckInField.c(4);

        entity.f("today", 9).d(6, 3018852062105003713L);

        g_2.b milestoneStartField = entity.f("milestoneStart", 5);
        milestoneStartField.d(7, 2731210462087732324L);
        milestoneStartField.c(4);

        g_2.b milestoneEndField = entity.f("milestoneEnd", 5);
        milestoneEndField.d(8, 5653720038123196711L);
        milestoneEndField.c(4);
        entity.c();
    }

    public static void registerAdIntervalModel(g_2 schemaBuilder) {
        // This entity declares "id" last and gives it property id 5 rather than 1. It is still
        // flagged 1 like the other id fields, and as the highest id it supplies the e pair.
        g_2.a entity = schemaBuilder.c("AdIntervalModel");
        entity.d(25, 7444354083521219571L);
        entity.e(5, 2362379127896368116L);

        // The property name is used exactly as written, "adPatform". Renaming it would change the
        // name stored in the schema.
        entity.f("adPatform", 9).d(1, 849874384078115599L);

        g_2.b minNextRequestIntervalField = entity.f("minNextRequestInterval", 6);
        minNextRequestIntervalField.d(2, 2394402003353917277L);
        minNextRequestIntervalField.c(4);

        entity.f("adPlacementId", 9).d(3, 2577506541014257054L);

        g_2.b lastErrorTimesField = entity.f("lastErrorTimes", 6);
        lastErrorTimesField.d(4, 5374944323868742179L);
        lastErrorTimesField.c(4);

        g_2.b idField = entity.f("id", 6);
        idField.d(5, 2362379127896368116L);
        idField.c(1);
        entity.c();
    }

}
