package com.symero.spi.dao;

import com.symero.spi.model.WheelInfo;

import app.schema.model.info.ModelTypeRegistryB;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for #TodayModel.
 */
public final class TodayModelCursor extends Cursor<TodayModel> {
    public static final ModelTypeRegistryB.TodayModelIdGetter ID_GETTER = ModelTypeRegistryB.__ID_GETTER;

    public final static int __ID_today = ModelTypeRegistryB.today.b;
    public final static int __ID_todayLeftTime = ModelTypeRegistryB.todayLeftTime.b;
    public final static int __ID_timestamp = ModelTypeRegistryB.timestamp.b;
    public final static int __ID_lottoDay = ModelTypeRegistryB.lottoDay.b;
    public final static int __ID_wheelInfo = ModelTypeRegistryB.wheelInfo.b;
    public final static int __ID_isShowFiveStars = ModelTypeRegistryB.isShowFiveStars.b;
    public final static int __ID_isShowCardPlaque = ModelTypeRegistryB.isShowCardPlaque.b;
    public final static int __ID_isShowTablePlaque = ModelTypeRegistryB.isShowTablePlaque.b;
    public final static int __ID_isShowDicePlaque = ModelTypeRegistryB.isShowDicePlaque.b;
    public final static int __ID_isShowBottomBannerPlaque = ModelTypeRegistryB.isShowBottomBannerPlaque.b;
    public final static int __ID_isShowPopUpsBannerPlaque = ModelTypeRegistryB.isShowPopUpsBannerPlaque.b;
    public final static int __ID_videoHeartWorth = ModelTypeRegistryB.videoHeartWorth.b;
    public final static int __ID_isShowPromo = ModelTypeRegistryB.isShowPromo.b;
    public final static int __ID_isDevVersion = ModelTypeRegistryB.isDevVersion.b;



    // Converters

    public final LottoDayModelToString lottoDayConverter = new LottoDayModelToString();

    // Converters

    public final LuckWheelDayModelToString luckWheelDayConverter = new LuckWheelDayModelToString();


    public TodayModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ModelTypeRegistryB.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TodayModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TodayModel entity) {
        // This entity has more properties than one call can carry, so the put is split across two
        // calls on the same cursor.
        String today = entity.getToday();
        int __id1 = today != null ? __ID_today : 0;

        LottoDayModel lottoDayInfo = entity.getLottoDayInfo();
        int __id4 = lottoDayInfo != null ? __ID_lottoDay : 0;
        // The lotto info is serialised to a string only when it is present; a null leaves the
        // property unset.
        String lottoDayInfo_data = __id4 != 0 ? lottoDayConverter.convertToDatabaseValue(lottoDayInfo) : null;

        WheelInfo wheelInfo = entity.getWheelInfo();
        int __id5 = wheelInfo != null ? __ID_wheelInfo : 0;
        // The wheel info goes through the luck-wheel converter, which only ever receives non-null
        // values.
        String wheelInfo_data = __id5 != 0 ? luckWheelDayConverter.convertToDatabaseValue(wheelInfo) : null;

        // The first call opens the put with FIRST and passes id 0, because the real id is only
        // given in the closing call. Its return value is ignored.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id1, today,
                __id4, lottoDayInfo_data,
                __id5, wheelInfo_data,
                0, null,
                __ID_todayLeftTime, entity.getTodayLeftTime(),
                __ID_timestamp, entity.getTimestamp(),
                __ID_videoHeartWorth, entity.getVideoHeartWorth(),
                __ID_isShowFiveStars, entity.isShowFiveStars() ? 1 : 0,
                __ID_isShowCardPlaque, entity.isShowCardPlaque() ? 1 : 0,
                __ID_isShowTablePlaque, entity.isShowTablePlaque() ? 1 : 0,
                0, 0,
                0, 0);

        // The second call passes the entity id and COMPLETE, which finishes the same record. The
        // remaining flags must be sent here because the first call's numeric slots are full.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_isShowDicePlaque, entity.isShowDicePlaque() ? 1 : 0,
                __ID_isShowBottomBannerPlaque, entity.isShowBottomBannerPlaque() ? 1 : 0,
                __ID_isShowPopUpsBannerPlaque, entity.isShowPopUpsBannerPlaque() ? 1 : 0,
                __ID_isShowPromo, entity.isShowPromo() ? 1 : 0,
                __ID_isDevVersion, entity.isDevVersion() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);

        // The id assigned by the completing call is stored back on the entity.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements k.a.k.a<TodayModel> {
        @Override
        public Cursor<TodayModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TodayModelCursor(tx, cursor, boxStore);
        }
    }
}
