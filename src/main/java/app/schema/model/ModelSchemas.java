/*
 * Builds the ObjectBox database model for 21 stored entities and wraps it in a store builder.
 * buildSchemaBytes creates one ModelBuilder and records the highest entity, index and relation
 * ids. It then calls one register method per entity. Each register method opens its entity, gives
 * it a local id and a uid, declares every property with a type code, id and flags, and closes it
 * with entityDone. build() turns the collected model into bytes, which buildSchemaModule hands to
 * a BoxStoreBuilder together with one entity-info object per entity. No state is kept between
 * calls, so every call rebuilds the model from scratch.
 */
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

import app.event.report.ModelRegistryFeature;
import app.dao.meta.ModelConverters;
import app.dao.meta.ModelTypeRegistry;
import app.dao.meta.ModelTypeRegistryA;
import app.dao.meta.ModelTypeRegistryB;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Only static methods and no fields, so the class holds nothing between calls. Two calls to
 * buildSchemaModule each produce their own model bytes and their own builder.
 */
public class ModelSchemas {

    // Builds the serialized model that describes every entity and its properties.
    public static byte[] buildSchemaBytes() {
        // Each call gets a fresh builder, so the bytes never carry entities from an earlier call.
        // Every register method below writes into this one instance.
        ModelBuilder schemaBuilder = new ModelBuilder();
        // The last entity id must be the highest entity id in the model, paired with that entity's
        // uid. Here 31 and 7958365293476941458L match InvitedUserReward exactly. The 21 entities
        // use ids from 1 to 31 with gaps. A new entity would take id 32 with a new uid, and this
        // pair would have to be raised to match it.
        schemaBuilder.lastEntityId(31, 7958365293476941458L);
        // Index and relation ids are tracked the same way, even though no entity built below
        // carries an index flag or declares a relation. ObjectBox uses these last ids so that a
        // later index or relation does not reuse an id already counted, so these values should
        // only ever grow.
        schemaBuilder.lastIndexId(2, 4390763222285892638L);
        schemaBuilder.lastRelationId(1, 4765766552653529783L);

        // Each register method ends with entityDone, which finishes its entity before the next one
        // is opened. The order of these calls sets where each entity sits in the model bytes; it
        // does not set the entity ids, which come from each method's own id call.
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

        // Serializes the collected entities and last ids into the byte form that the
        // BoxStoreBuilder constructor reads. schemaBuilder is not touched again after this.
        return schemaBuilder.build();
    }

    /**
     * Returns a BoxStoreBuilder loaded with the model from buildSchemaBytes and with 21
     * entity-info objects registered: five from app classes and sixteen generated underscore
     * classes. That count matches the 21 entities in the model. The store is not opened here; the
     * caller receives the unbuilt builder and can add settings before building it. An entity must
     * appear both in buildSchemaBytes and in this list for the store to map it.
     */
    public static BoxStoreBuilder buildSchemaModule() {
        // The model bytes fix the ids and uids used on disk. The entity-info objects registered
        // next give the Java-side mapping for the same entities.
        BoxStoreBuilder module = new BoxStoreBuilder(buildSchemaBytes());
        module.entity(ModelRegistryFeature.instance);
        module.entity(ModelConverters.instance);
        module.entity(ModelTypeRegistryA.instance);
        module.entity(ModelTypeRegistry.instance);
        module.entity(ModelTypeRegistryB.instance);
        // The generated underscore classes expose their entity info through a static __INSTANCE
        // field, while the five app classes above use a field named instance. Both kinds are
        // passed to entity the same way.
        module.entity(WheelInfo_.__INSTANCE);
        module.entity(WelcomeBackModel_.__INSTANCE);
        module.entity(AbParamInfo_.__INSTANCE);
        module.entity(LottoUserResultModel_.__INSTANCE);
        module.entity(GamePlayCountModel_.__INSTANCE);
        module.entity(LottoBaseInfo_.__INSTANCE);
        module.entity(InvitedUserReward_.__INSTANCE);
        module.entity(NotificationModel_.__INSTANCE);
        module.entity(NodelInfo_.__INSTANCE);
        module.entity(ScratcheModel_.__INSTANCE);
        module.entity(LoginInfo_.__INSTANCE);
        module.entity(CheckInAlreadyModel_.__INSTANCE);
        module.entity(AdsConfigModel_.__INSTANCE);
        module.entity(BindFacebookCard_.__INSTANCE);
        module.entity(ConfModel_.__INSTANCE);
        module.entity(CheckInDbModel_.__INSTANCE);
        return module;
    }

    /**
     * Declares ReportEvent as entity 16 with fifteen properties. Property type codes follow
     * ObjectBox PropertyType numbering: 1 boolean, 5 int, 6 long, 9 String. Flags follow
     * PropertyFlags: 1 marks the id property, 2 a boxed Java type that may hold null, and 4 a
     * non-null primitive. The second argument of every id call is a uid. It must stay the same for
     * an existing property, because the store matches properties by uid.
     */
    public static void registerReportEvent(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("ReportEvent");
        entity.id(16, 7765543899104057882L);
        // lastPropertyId is the highest property id, not a count. Here ids 1 to 15 are each used
        // once but declared out of order; for example, index has 15 and page has 14. The uid given
        // here repeats index's uid. A new property must take id 16, and this pair must be raised
        // to it.
        entity.lastPropertyId(15, 6880472633838527588L);

        // Every entity built in this class has exactly one property flagged as the id, and here it
        // is a long with property id 1.
        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 5068050999636002154L);
        idField.flags(1);

        entity.property("eventType", 9).id(2, 3460691215190561836L);

        // index is an int stored as non-null, and it holds the entity's highest property id even
        // though it is declared third.
        ModelBuilder.PropertyBuilder indexField = entity.property("index", 5);
        indexField.id(15, 6880472633838527588L);
        indexField.flags(4);

        ModelBuilder.PropertyBuilder userTimestampField = entity.property("userTimestamp", 6);
        userTimestampField.id(3, 1046316887856459385L);
        userTimestampField.flags(4);

        entity.property("today", 9).id(4, 7375378045993380014L);
        entity.property("name", 9).id(5, 371860566497820853L);
        entity.property("page", 9).id(14, 3651253839925637210L);

        // Flag 2 here, unlike the flag 4 on userTimestamp, means incomeNumber maps to a boxed
        // Long, so a stored row can hold null for it. costNumber and the boolean doubled are
        // declared the same way.
        ModelBuilder.PropertyBuilder incomeNumberField = entity.property("incomeNumber", 6);
        incomeNumberField.id(6, 3407803070133140161L);
        incomeNumberField.flags(2);

        entity.property("incomeUnit", 9).id(7, 688416641932526133L);

        ModelBuilder.PropertyBuilder costNumberField = entity.property("costNumber", 6);
        costNumberField.id(8, 1311184595182730616L);
        costNumberField.flags(2);

        entity.property("costUnit", 9).id(9, 2802927566762126284L);

        ModelBuilder.PropertyBuilder doubledField = entity.property("doubled", 1);
        doubledField.id(10, 3118678061265234068L);
        doubledField.flags(2);

        // placementId, with id 12, is declared before dataObject, with id 11. Declaration order
        // does not have to follow id order.
        entity.property("placementId", 9).id(12, 5695986952240431578L);
        entity.property("dataObject", 9).id(11, 6205420698588642315L);
        entity.property("abParam", 9).id(13, 6775438246633534231L);
        // Finishes ReportEvent in the builder before control returns to buildSchemaBytes and the
        // next entity is opened.
        entity.entityDone();
    }

    /**
     * BindFacebookCard is entity 28, with a long id, a non-null int position and five String
     * properties. Ids 1 to 7 run in declaration order, and the lastPropertyId uid is the same as
     * content's uid.
     */
    public static void registerBindFacebookCard(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("BindFacebookCard");
        entity.id(28, 3165320344634192908L);
        entity.lastPropertyId(7, 5250973532633927861L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 4862693394191397983L);
        idField.flags(1);

        entity.property("imageUrl", 9).id(2, 8856772863242673010L);

        // position is the only numeric property besides the id. Because of flag 4 it is a
        // primitive int that is never stored as null.
        ModelBuilder.PropertyBuilder positionField = entity.property("position", 5);
        positionField.id(3, 6623065503731117010L);
        positionField.flags(4);

        entity.property("name", 9).id(4, 3634880337612703223L);
        entity.property("prize", 9).id(5, 294102816819882206L);
        entity.property("title", 9).id(6, 4633819460396260781L);
        entity.property("content", 9).id(7, 5250973532633927861L);
        entity.entityDone();
    }

    /**
     * Entity 18 holds only an id and one String. lastPropertyId 2 repeats the uid of
     * specialRewardsInfo, the property with id 2.
     */
    public static void registerSpecialRewardsModelFromHomeData(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("SpecialRewardsModelFromHomeData");
        entity.id(18, 8122478338255443459L);
        entity.lastPropertyId(2, 5737297153502889522L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 4088765695304665247L);
        idField.flags(1);

        entity.property("specialRewardsInfo", 9).id(2, 5737297153502889522L);
        entity.entityDone();
    }

    /**
     * Entity 19 also declares a property named specialRewardsInfo, but with its own uid. Uids must
     * be unique across the model, while names may repeat between entities, as day and today do
     * elsewhere in this class.
     */
    public static void registerSpecialRewardsModelAboutLastday(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("SpecialRewardsModelAboutLastday");
        entity.id(19, 6879960708703908175L);
        entity.lastPropertyId(3, 217171371665204739L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 5491267757498467763L);
        idField.flags(1);

        entity.property("specialRewardsInfo", 9).id(2, 2031271888999954566L);
        entity.property("day", 9).id(3, 217171371665204739L);
        entity.entityDone();
    }

    /**
     * TodayModel is entity 23 with fifteen properties whose ids run up to 19, with 5, 6, 8 and 11
     * unused. lastPropertyId is therefore 19, devVersion's id, rather than the count 15. A new
     * property here must take id 20, not a free number in a gap, since ObjectBox treats ids at or
     * below the last id as taken.
     */
    public static void registerTodayModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("TodayModel");
        entity.id(23, 5812681037857445600L);
        entity.lastPropertyId(19, 2220037539827158951L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 925637985601676123L);
        idField.flags(1);

        entity.property("today", 9).id(2, 3765031366265022045L);

        // todayLeftTime has id 4 but is declared before timestamp, which has id 3. Both are
        // non-null longs.
        ModelBuilder.PropertyBuilder todayLeftTimeField = entity.property("todayLeftTime", 6);
        todayLeftTimeField.id(4, 8108474934050990145L);
        todayLeftTimeField.flags(4);

        ModelBuilder.PropertyBuilder timestampField = entity.property("timestamp", 6);
        timestampField.id(3, 6277412995036103468L);
        timestampField.flags(4);

        entity.property("lottoDayInfo", 9).id(7, 7117818698609699542L);
        entity.property("wheelInfo", 9).id(9, 6499775148379660291L);

        // Every boolean from showFiveStars through devVersion carries flag 4, so each maps to a
        // primitive boolean that cannot be stored as null.
        ModelBuilder.PropertyBuilder showFiveStarsField = entity.property("showFiveStars", 1);
        showFiveStarsField.id(10, 1095332110552571398L);
        showFiveStarsField.flags(4);

        ModelBuilder.PropertyBuilder showCardPlaqueField = entity.property("showCardPlaque", 1);
        showCardPlaqueField.id(14, 875236738204714718L);
        showCardPlaqueField.flags(4);

        ModelBuilder.PropertyBuilder showTablePlaqueField = entity.property("showTablePlaque", 1);
        showTablePlaqueField.id(15, 7560395700741792086L);
        showTablePlaqueField.flags(4);

        ModelBuilder.PropertyBuilder showDicePlaqueField = entity.property("showDicePlaque", 1);
        showDicePlaqueField.id(16, 51508904943510867L);
        showDicePlaqueField.flags(4);

        ModelBuilder.PropertyBuilder showBottomBannerPlaqueField = entity.property("showBottomBannerPlaque", 1);
        showBottomBannerPlaqueField.id(17, 8708951250958337588L);
        showBottomBannerPlaqueField.flags(4);

        ModelBuilder.PropertyBuilder showPopUpsBannerPlaqueField = entity.property("showPopUpsBannerPlaque", 1);
        showPopUpsBannerPlaqueField.id(18, 6275721831992127145L);
        showPopUpsBannerPlaqueField.flags(4);

        ModelBuilder.PropertyBuilder showPromoField = entity.property("showPromo", 1);
        showPromoField.id(13, 4321212655064020431L);
        showPromoField.flags(4);

        // videoHeartWorth is the only int in this entity, and it is non-null like the booleans
        // around it.
        ModelBuilder.PropertyBuilder videoHeartWorthField = entity.property("videoHeartWorth", 5);
        videoHeartWorthField.id(12, 7854848235493097103L);
        videoHeartWorthField.flags(4);

        ModelBuilder.PropertyBuilder devVersionField = entity.property("devVersion", 1);
        devVersionField.id(19, 2220037539827158951L);
        devVersionField.flags(4);
        entity.entityDone();
    }

    /**
     * WheelInfo is entity 5, with two non-null int counters, a non-null long nextFreeMillis and
     * three String properties. lastPropertyId 7 matches rules20, while nextFreeMillis, with id 6,
     * is declared after it.
     */
    public static void registerWheelInfo(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("WheelInfo");
        entity.id(5, 2484268874377791024L);
        entity.lastPropertyId(7, 4680751255199121437L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 4097572779007641497L);
        idField.flags(1);

        entity.property("cost", 9).id(2, 4230353346147253312L);

        ModelBuilder.PropertyBuilder freeTimesField = entity.property("freeTimes", 5);
        freeTimesField.id(3, 2556136334811298384L);
        freeTimesField.flags(4);

        ModelBuilder.PropertyBuilder freeTimesLeftField = entity.property("freeTimesLeft", 5);
        freeTimesLeftField.id(5, 4007920401074109878L);
        freeTimesLeftField.flags(4);

        entity.property("rules", 9).id(4, 5068036068764315100L);
        entity.property("rules20", 9).id(7, 4680751255199121437L);

        ModelBuilder.PropertyBuilder nextFreeMillisField = entity.property("nextFreeMillis", 6);
        nextFreeMillisField.id(6, 7299480122615612284L);
        nextFreeMillisField.flags(4);
        entity.entityDone();
    }

    /**
     * Entity 21 holds an id and a single String property. Id 2 is both that property's id and the
     * last property id.
     */
    public static void registerWelcomeBackModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("WelcomeBackModel");
        entity.id(21, 2155096189104400345L);
        entity.lastPropertyId(2, 2644897032408682217L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 718556973629519725L);
        idField.flags(1);

        entity.property("showWelcomeLastDay", 9).id(2, 2644897032408682217L);
        entity.entityDone();
    }

    /**
     * Entity 26 declares only property ids 1 and 3. lastPropertyId 3 is abdata, so id 2 stays
     * unused and a new property would get id 4.
     */
    public static void registerAbParamInfo(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("AbParamInfo");
        entity.id(26, 4061876523132976581L);
        entity.lastPropertyId(3, 6679302536051425118L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 1716502180446665974L);
        idField.flags(1);

        entity.property("abdata", 9).id(3, 6679302536051425118L);
        entity.entityDone();
    }

    /**
     * LottoUserResultModel is entity 3. formatDay is declared second but holds id 7, the last
     * property id, while the other properties use ids 2 to 6 in order.
     */
    public static void registerLottoUserResultModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("LottoUserResultModel");
        entity.id(3, 2011916677241629232L);
        entity.lastPropertyId(7, 4605002515117053719L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 3055362679856413849L);
        idField.flags(1);

        entity.property("day", 9).id(2, 541576271903597021L);
        entity.property("formatDay", 9).id(7, 4605002515117053719L);
        entity.property("numbers", 9).id(3, 1938765172507902012L);

        // resultTimestamp is the only long besides the id, and it is a non-null primitive. The
        // result income and number are both kept as Strings.
        ModelBuilder.PropertyBuilder resultTimestampField = entity.property("resultTimestamp", 6);
        resultTimestampField.id(4, 4436243493389347506L);
        resultTimestampField.flags(4);

        entity.property("resultIncome", 9).id(5, 6065193453998300913L);
        entity.property("resultNumber", 9).id(6, 1256907110906684115L);
        entity.entityDone();
    }

    /**
     * Entity 6 has a long id, a String day and a non-null int count, with ids 1 to 3 in order. The
     * lastPropertyId uid is count's uid.
     */
    public static void registerGamePlayCountModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("GamePlayCountModel");
        entity.id(6, 2050430574228444017L);
        entity.lastPropertyId(3, 3003400347587753770L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 719661412227570674L);
        idField.flags(1);

        entity.property("day", 9).id(2, 4925266436286806428L);

        ModelBuilder.PropertyBuilder countField = entity.property("count", 5);
        countField.id(3, 3003400347587753770L);
        countField.flags(4);
        entity.entityDone();
    }

    /**
     * Entity 4 uses ids 1 to 5 in declaration order. nextRevealTimestamp is a non-null primitive
     * long, and the two reveal-day properties are Strings that may be null.
     */
    public static void registerLottoBaseInfo(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("LottoBaseInfo");
        entity.id(4, 6220203608410362196L);
        entity.lastPropertyId(5, 6088807527511683392L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 6996142551891079088L);
        idField.flags(1);

        entity.property("measures", 9).id(2, 4135861062769086631L);

        ModelBuilder.PropertyBuilder nextRevealTimestampField = entity.property("nextRevealTimestamp", 6);
        nextRevealTimestampField.id(3, 407473108225645964L);
        nextRevealTimestampField.flags(4);

        entity.property("nextRevealDay", 9).id(4, 1852816476630692635L);
        entity.property("nextRevealFormatDay", 9).id(5, 6088807527511683392L);
        entity.entityDone();
    }

    /**
     * Entity 31 is the highest entity id, and its id and uid are repeated in the lastEntityId call
     * in buildSchemaBytes. Changing them, or adding an entity above 31, requires updating that
     * call too.
     */
    public static void registerInvitedUserReward(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("InvitedUserReward");
        entity.id(31, 7958365293476941458L);
        entity.lastPropertyId(3, 2226551136142097150L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 4130035045672683092L);
        // Flags 129 is 1 plus 128, and 128 is ID_SELF_ASSIGNABLE in PropertyFlags. The id still
        // identifies the row, but code may put an object with an id it chose itself instead of
        // leaving 0 for the store to assign. ScratcheModel's id uses the same flags.
        idField.flags(129);

        entity.property("income", 9).id(2, 6765157935044460894L);
        entity.property("userBaseInfo", 9).id(3, 2226551136142097150L);
        entity.entityDone();
    }

    /**
     * NotificationModel is entity 27, with a long id and five String properties using ids 2 to 6
     * in declaration order.
     */
    public static void registerNotificationModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("NotificationModel");
        entity.id(27, 6968553536138312774L);
        entity.lastPropertyId(7, 1764608945327802320L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 7079314812953962141L);
        idField.flags(1);

        entity.property("image", 9).id(2, 8242976120297656468L);
        entity.property("action", 9).id(3, 5583127393587667358L);
        entity.property("title", 9).id(4, 5781516184590603351L);
        entity.property("body", 9).id(5, 6043571592358793239L);
        entity.property("imgPath", 9).id(6, 7483268063986657609L);
        entity.entityDone();
    }

    /**
     * Entity 22 pairs a String unit with a non-null long number, so every row holds a numeric
     * value even when unit is null.
     */
    public static void registerNodelInfo(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("NodelInfo");
        entity.id(22, 3398683316692082312L);
        entity.lastPropertyId(3, 7817615875338008815L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 6010720251736093039L);
        idField.flags(1);

        entity.property("unit", 9).id(2, 2401426296912621150L);

        ModelBuilder.PropertyBuilder numberField = entity.property("number", 6);
        numberField.id(3, 7817615875338008815L);
        numberField.flags(4);
        entity.entityDone();
    }

    /**
     * ScratcheModel is entity 30 with fourteen properties, ids 1 to 14 in declaration order. Its
     * id is flagged 129 like InvitedUserReward's, so code may choose the id itself.
     */
    public static void registerScratcheModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("ScratcheModel");
        entity.id(30, 8839276128632916229L);
        entity.lastPropertyId(14, 2261073102213906230L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 3828897125758518296L);
        idField.flags(129);

        entity.property("income", 9).id(2, 1700049417517708471L);
        entity.property("prize", 9).id(3, 8849993358156925651L);
        entity.property("imageUrl", 9).id(4, 6871445964629971407L);
        entity.property("imagePath", 9).id(5, 7481852987928317287L);
        entity.property("minAppVersion", 9).id(6, 8176812613071145598L);
        entity.property("name", 9).id(7, 6374700290498393345L);

        // targetCount and the three viewAds booleans below carry flag 4, making them primitives
        // that are never stored as null.
        ModelBuilder.PropertyBuilder targetCountField = entity.property("targetCount", 5);
        targetCountField.id(8, 4605607741399789603L);
        targetCountField.flags(4);

        ModelBuilder.PropertyBuilder viewAdsFirstField = entity.property("viewAdsFirst", 1);
        viewAdsFirstField.id(9, 8084607511742193262L);
        viewAdsFirstField.flags(4);

        ModelBuilder.PropertyBuilder viewAdsDoubleField = entity.property("viewAdsDouble", 1);
        viewAdsDoubleField.id(10, 3403728352603105380L);
        viewAdsDoubleField.flags(4);

        ModelBuilder.PropertyBuilder viewAdsLastField = entity.property("viewAdsLast", 1);
        viewAdsLastField.id(11, 7172077652427778077L);
        viewAdsLastField.flags(4);

        // isLocked carries flag 2, where the viewAds booleans carry 4, so it maps to a boxed
        // Boolean. A stored row can therefore hold true, false or null for it.
        ModelBuilder.PropertyBuilder isLockedField = entity.property("isLocked", 1);
        isLockedField.id(12, 7522210428965677692L);
        isLockedField.flags(2);

        entity.property("serialNo", 9).id(13, 1539889315807425591L);
        entity.property("addRewards", 9).id(14, 2261073102213906230L);
        entity.entityDone();
    }

    /**
     * LoginInfo is entity 1, the lowest entity id. Its fourteen properties use ids 1 to 14 but are
     * declared out of order: accessToken (13) follows avatar, and facebookId (14) carries the uid
     * repeated in lastPropertyId.
     */
    public static void registerLoginInfo(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("LoginInfo");
        entity.id(1, 1012900230811896139L);
        entity.lastPropertyId(14, 2557556673176782711L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 6682126255364790577L);
        idField.flags(1);

        entity.property("avatar", 9).id(2, 7087941923490915841L);
        entity.property("accessToken", 9).id(13, 5526642259918515408L);

        // cash, token and uid are non-null primitive longs, and continueCheckInDays below is a
        // non-null int. The remaining properties are Strings and may be null.
        ModelBuilder.PropertyBuilder cashField = entity.property("cash", 6);
        cashField.id(3, 2479908178571842160L);
        cashField.flags(4);

        entity.property("luckyCode", 9).id(4, 8037995573747045982L);

        ModelBuilder.PropertyBuilder continueCheckInDaysField = entity.property("continueCheckInDays", 5);
        continueCheckInDaysField.id(8, 5961800738595059220L);
        continueCheckInDaysField.flags(4);

        entity.property("lastCheckInDay", 9).id(9, 7420714004607038120L);
        entity.property("name", 9).id(5, 2208855749665164418L);

        ModelBuilder.PropertyBuilder tokenField = entity.property("token", 6);
        tokenField.id(6, 5842884403832515612L);
        tokenField.flags(4);

        ModelBuilder.PropertyBuilder uidField = entity.property("uid", 6);
        uidField.id(7, 944324618049721396L);
        uidField.flags(4);

        entity.property("facebookId", 9).id(14, 2557556673176782711L);
        entity.property("phoneNumber", 9).id(10, 3902348312618694742L);
        entity.property("email", 9).id(11, 1889758667367963441L);
        entity.property("invitedLuckyCode", 9).id(12, 2685833603845805287L);
        entity.entityDone();
    }

    /**
     * Entity 17 has an id plus one String, checkInDay, whose id 2 is also the last property id.
     */
    public static void registerCheckInAlreadyModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("CheckInAlreadyModel");
        entity.id(17, 3615830961392540371L);
        entity.lastPropertyId(2, 1854247099129727574L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 4436248727071910566L);
        idField.flags(1);

        entity.property("checkInDay", 9).id(2, 1854247099129727574L);
        entity.entityDone();
    }

    /**
     * AdsConfigModel is entity 11, with six String properties after the id, so every setting here
     * may be null.
     */
    public static void registerAdsConfigModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("AdsConfigModel");
        entity.id(11, 3254010931891967990L);
        entity.lastPropertyId(7, 4479344212054510374L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 795769100967593255L);
        idField.flags(1);

        entity.property("all", 9).id(2, 6776228843046218813L);
        entity.property("banner", 9).id(3, 2807640720128873066L);
        entity.property("offerWall", 9).id(4, 5018721713455451238L);
        // fyber (id 6) is declared before survey (id 5), and interstitial's 7 is the last property
        // id.
        entity.property("fyber", 9).id(6, 361492870604917326L);
        entity.property("survey", 9).id(5, 1991424558149638676L);
        entity.property("interstitial", 9).id(7, 4479344212054510374L);
        entity.entityDone();
    }

    /**
     * ConfModel is entity 20 and the largest here, with thirty properties whose ids run to 31 and
     * leave 24 unused. lastPropertyId 31 matches diceFreeIntervalMillis, which is declared before
     * noThanksDelayMilliseconds (30). Every numeric setting is a non-null primitive: longs for the
     * delays, minimums and intervals, and ints for the two star thresholds.
     */
    public static void registerConfModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("ConfModel");
        entity.id(20, 365700351748447913L);
        entity.lastPropertyId(31, 7759671345666138329L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 1238266498764280538L);
        idField.flags(1);

        entity.property("appLink", 9).id(4, 5804917780321859990L);
        entity.property("appMinVersion", 9).id(2, 5838728710523960087L);
        entity.property("appUpdateMessage", 9).id(5, 7707993226734671735L);
        entity.property("appUpdateTitle", 9).id(6, 4568521990907226141L);

        // The string passed to property is the stored property name. It can change only while id 3
        // and its uid stay the same, because the store matches properties by uid, not by name.
        ModelBuilder.PropertyBuilder doubleOkDelayField = entity.property("doubleOkDelayMillionSeconds", 6);
        doubleOkDelayField.id(3, 8052349538418283758L);
        doubleOkDelayField.flags(4);

        ModelBuilder.PropertyBuilder cashViewMinField = entity.property("cashViewMin", 6);
        cashViewMinField.id(7, 1577248599442773899L);
        cashViewMinField.flags(4);

        ModelBuilder.PropertyBuilder tokenViewMinField = entity.property("tokenViewMin", 6);
        tokenViewMinField.id(8, 487704971424572519L);
        tokenViewMinField.flags(4);

        ModelBuilder.PropertyBuilder inviteFriendsDialogDelayField = entity.property("inviteFriendsDialogDelayMillionSeconds", 6);
        inviteFriendsDialogDelayField.id(9, 2020163071295224484L);
        inviteFriendsDialogDelayField.flags(4);

        ModelBuilder.PropertyBuilder inviteFriendsMinIntervalField = entity.property("inviteFriendsMinIntervalMillionSeconds", 6);
        inviteFriendsMinIntervalField.id(12, 5888292091285785917L);
        inviteFriendsMinIntervalField.flags(4);

        ModelBuilder.PropertyBuilder logoTipsMinIntervalField = entity.property("logoTipsMinIntervalMillionSeconds", 6);
        logoTipsMinIntervalField.id(13, 7587962599980379703L);
        logoTipsMinIntervalField.flags(4);

        entity.property("inviteFriendsDialogMessage", 9).id(10, 4359738907800569031L);
        entity.property("inviteFriendsRewardMessage", 9).id(11, 593874505692433071L);

        ModelBuilder.PropertyBuilder cashStarThresholdField = entity.property("cashStarThreshold", 5);
        cashStarThresholdField.id(14, 1172303766613150900L);
        cashStarThresholdField.flags(4);

        ModelBuilder.PropertyBuilder tokenStarThresholdField = entity.property("tokenStarThreshold", 5);
        tokenStarThresholdField.id(15, 2164470391207221803L);
        tokenStarThresholdField.flags(4);

        ModelBuilder.PropertyBuilder starShowMinIntervalField = entity.property("starShowMinIntervalMillionSeconds", 6);
        starShowMinIntervalField.id(16, 8919886213010824706L);
        starShowMinIntervalField.flags(4);

        // These five Strings are declared in id order 17, 18, 21, 22 and 23, while ids 19 and 20
        // go to the two long intervals that follow.
        entity.property("notifications", 9).id(17, 7256474240895349713L);
        entity.property("shareTips", 9).id(18, 3141887216208953452L);
        entity.property("moreScratchTips", 9).id(21, 9089242476464551191L);
        entity.property("leaderboardTitle", 9).id(22, 6253169877706097780L);
        entity.property("leaderboardContent", 9).id(23, 6980627266949547143L);

        ModelBuilder.PropertyBuilder specialRewordCheckField = entity.property("specialRewordCheckIntervalMillionSeconds", 6);
        specialRewordCheckField.id(19, 3360434458687430409L);
        specialRewordCheckField.flags(4);

        ModelBuilder.PropertyBuilder specialRewordFetchField = entity.property("specialRewordFetchIntervalMillionSeconds", 6);
        specialRewordFetchField.id(20, 4559376518374027927L);
        specialRewordFetchField.flags(4);

        // Ids 25 to 31, except 30, are declared in the order 27, 28, 29, 26, 25 and 31. A new
        // property here would take id 32.
        ModelBuilder.PropertyBuilder cardPlaqueIntervalField = entity.property("cardPlaqueIntervalMillis", 6);
        cardPlaqueIntervalField.id(27, 6649641572696084536L);
        cardPlaqueIntervalField.flags(4);

        ModelBuilder.PropertyBuilder tablePlaqueIntervalField = entity.property("tablePlaqueIntervalMillis", 6);
        tablePlaqueIntervalField.id(28, 2541416015303716502L);
        tablePlaqueIntervalField.flags(4);

        ModelBuilder.PropertyBuilder dicePlaqueIntervalField = entity.property("dicePlaqueIntervalMillis", 6);
        dicePlaqueIntervalField.id(29, 2372007181671981118L);
        dicePlaqueIntervalField.flags(4);

        ModelBuilder.PropertyBuilder promoIntervalField = entity.property("promoIntervalMillis", 6);
        promoIntervalField.id(26, 3716320517005082390L);
        promoIntervalField.flags(4);

        ModelBuilder.PropertyBuilder userWorthCheckField = entity.property("userWorthCheckMillionSeconds", 6);
        userWorthCheckField.id(25, 6533053985489524229L);
        userWorthCheckField.flags(4);

        ModelBuilder.PropertyBuilder diceFreeIntervalField = entity.property("diceFreeIntervalMillis", 6);
        diceFreeIntervalField.id(31, 7759671345666138329L);
        diceFreeIntervalField.flags(4);

        ModelBuilder.PropertyBuilder noThanksDelayField = entity.property("noThanksDelayMilliseconds", 6);
        noThanksDelayField.id(30, 2838320457335786279L);
        noThanksDelayField.flags(4);
        entity.entityDone();
    }

    /**
     * CheckInDbModel is entity 10, with eight properties using ids 1 to 8 in declaration order.
     * continueCheckInDays, missCheckIn and the two milestone ints are non-null primitives, while
     * checkInRewardRules, lastCheckInDay and today are Strings that may be null.
     */
    public static void registerCheckInDbModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("CheckInDbModel");
        entity.id(10, 1530399930740889240L);
        entity.lastPropertyId(8, 5653720038123196711L);

        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(1, 5623431427852704210L);
        idField.flags(1);

        entity.property("checkInRewardRules", 9).id(2, 3019542063981840832L);

        ModelBuilder.PropertyBuilder continueCheckInDaysField = entity.property("continueCheckInDays", 5);
        continueCheckInDaysField.id(3, 8471721209552850571L);
        continueCheckInDaysField.flags(4);

        entity.property("lastCheckInDay", 9).id(4, 5327901177249659371L);

        ModelBuilder.PropertyBuilder missCheckInField = entity.property("missCheckIn", 1);
        missCheckInField.id(5, 2121871154832499305L);
        missCheckInField.flags(4);

        entity.property("today", 9).id(6, 3018852062105003713L);

        // milestoneStart and milestoneEnd are separate non-null ints, and milestoneEnd's uid is
        // the one repeated in lastPropertyId.
        ModelBuilder.PropertyBuilder milestoneStartField = entity.property("milestoneStart", 5);
        milestoneStartField.id(7, 2731210462087732324L);
        milestoneStartField.flags(4);

        ModelBuilder.PropertyBuilder milestoneEndField = entity.property("milestoneEnd", 5);
        milestoneEndField.id(8, 5653720038123196711L);
        milestoneEndField.flags(4);
        entity.entityDone();
    }

    /**
     * AdIntervalModel is entity 25 and declares its id property last, as property id 5, which is
     * also lastPropertyId. The id property is identified by its flag 1, not by being declared
     * first or holding property id 1.
     */
    public static void registerAdIntervalModel(ModelBuilder schemaBuilder) {
        ModelBuilder.EntityBuilder entity = schemaBuilder.entity("AdIntervalModel");
        entity.id(25, 7444354083521219571L);
        entity.lastPropertyId(5, 2362379127896368116L);

        entity.property("adPatform", 9).id(1, 849874384078115599L);

        // minNextRequestInterval and lastErrorTimes are non-null primitive longs, and the two
        // String properties may be null.
        ModelBuilder.PropertyBuilder minNextRequestIntervalField = entity.property("minNextRequestInterval", 6);
        minNextRequestIntervalField.id(2, 2394402003353917277L);
        minNextRequestIntervalField.flags(4);

        entity.property("adPlacementId", 9).id(3, 2577506541014257054L);

        ModelBuilder.PropertyBuilder lastErrorTimesField = entity.property("lastErrorTimes", 6);
        lastErrorTimesField.id(4, 5374944323868742179L);
        lastErrorTimesField.flags(4);

        // The id's uid matches the one given to lastPropertyId above, so this is the entity's
        // highest property even though it is declared last.
        ModelBuilder.PropertyBuilder idField = entity.property("id", 6);
        idField.id(5, 2362379127896368116L);
        idField.flags(1);
        entity.entityDone();
    }

}
