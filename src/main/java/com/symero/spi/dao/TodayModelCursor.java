/*
 * Writes TodayModel entities through an ObjectBox cursor with property ids from
 * ModelTypeRegistryB. put converts the lotto-day and wheel objects to strings with two converter
 * fields. It then writes the record in two collect313311 calls: the first starts the record and
 * the second completes it and returns the id, which is copied onto the entity. Booleans are stored
 * as 1 or 0.
 */
package com.symero.spi.dao;

import com.symero.spi.model.WheelInfo;

import app.dao.meta.ModelTypeRegistryB;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for #TodayModel.
 */
public final class TodayModelCursor extends Cursor<TodayModel> {
    public static final ModelTypeRegistryB.TodayModelIdGetter ID_GETTER = ModelTypeRegistryB.idGetter;

    public final static int __ID_today = ModelTypeRegistryB.todayProperty.id;
    public final static int __ID_todayLeftTime = ModelTypeRegistryB.todayLeftTimeProperty.id;
    public final static int __ID_timestamp = ModelTypeRegistryB.timestampProperty.id;
    public final static int __ID_lottoDay = ModelTypeRegistryB.lottoDayInfoProperty.id;
    public final static int __ID_wheelInfo = ModelTypeRegistryB.wheelInfoProperty.id;
    public final static int __ID_isShowFiveStars = ModelTypeRegistryB.showFiveStarsProperty.id;
    public final static int __ID_isShowCardPlaque = ModelTypeRegistryB.showCardPlaqueProperty.id;
    public final static int __ID_isShowTablePlaque = ModelTypeRegistryB.showTablePlaqueProperty.id;
    public final static int __ID_isShowDicePlaque = ModelTypeRegistryB.showDicePlaqueProperty.id;
    public final static int __ID_isShowBottomBannerPlaque = ModelTypeRegistryB.showBottomBannerPlaqueProperty.id;
    public final static int __ID_isShowPopUpsBannerPlaque = ModelTypeRegistryB.showPopUpsBannerPlaqueProperty.id;
    public final static int __ID_videoHeartWorth = ModelTypeRegistryB.videoHeartWorthProperty.id;
    public final static int __ID_isShowPromo = ModelTypeRegistryB.showPromoProperty.id;
    public final static int __ID_isDevVersion = ModelTypeRegistryB.devVersionProperty.id;



    // Converters

    public final LottoDayModelToString lottoDayConverter = new LottoDayModelToString();

    // Converters

    public final LuckWheelDayModelToString luckWheelDayConverter = new LuckWheelDayModelToString();


    public TodayModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ModelTypeRegistryB.instance, boxStore);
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
        String today = entity.getToday();
        // A null today string gives slot id 0, so that property is skipped rather than written.
        int __id1 = today != null ? __ID_today : 0;

        LottoDayModel lottoDayInfo = entity.getLottoDayInfo();
        int __id4 = lottoDayInfo != null ? __ID_lottoDay : 0;
        // The lotto-day converter is called only for a non-null value; a null one leaves both the
        // slot id and the data at their empty values.
        String lottoDayInfo_data = __id4 != 0 ? lottoDayConverter.convertToDatabaseValue(lottoDayInfo) : null;

        WheelInfo wheelInfo = entity.getWheelInfo();
        int __id5 = wheelInfo != null ? __ID_wheelInfo : 0;
        // The wheel info follows the same null rule, using its own converter.
        String wheelInfo_data = __id5 != 0 ? luckWheelDayConverter.convertToDatabaseValue(wheelInfo) : null;

        // One call has only three long and three int slots, but this entity writes eleven numeric
        // values: two times, the heart worth and eight flags. The first call takes six of them
        // with PUT_FLAG_FIRST and key 0, opening the record without finishing it.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id1, today,
                __id4, lottoDayInfo_data,
                __id5, wheelInfo_data,
                0, null,
                __ID_todayLeftTime, entity.getTodayLeftTime(),
                __ID_timestamp, entity.getTimestamp(),
                __ID_videoHeartWorth, entity.getVideoHeartWorth(),
                __ID_isShowFiveStars, entity.getShowFiveStars() ? 1 : 0,
                __ID_isShowCardPlaque, entity.getShowCardPlaque() ? 1 : 0,
                __ID_isShowTablePlaque, entity.getShowTablePlaque() ? 1 : 0,
                0, 0,
                0, 0);

        // This call must follow the first one. It adds the remaining five flags: three in the long
        // slots and two in the int slots. PUT_FLAG_COMPLETE commits the record under the entity
        // id, or under a new id when that id is 0, and only this call returns the assigned id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_isShowDicePlaque, entity.getShowDicePlaque() ? 1 : 0,
                __ID_isShowBottomBannerPlaque, entity.getShowBottomBannerPlaque() ? 1 : 0,
                __ID_isShowPopUpsBannerPlaque, entity.getShowPopUpsBannerPlaque() ? 1 : 0,
                __ID_isShowPromo, entity.getShowPromo() ? 1 : 0,
                __ID_isDevVersion, entity.getDevVersion() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);

        // The id from the completing call is stored so that later puts update this record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<TodayModel> {
        @Override
        public Cursor<TodayModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TodayModelCursor(tx, cursor, boxStore);
        }
    }
}
