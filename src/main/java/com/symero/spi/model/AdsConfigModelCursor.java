/*
 * Writes AdsConfigModel entities, which hold six lists of AdItemConfig, through an ObjectBox
 * cursor described by AdsConfigModel_. put converts each non-null list to a string with its own
 * converter field. It writes four of the strings with collect400000 and the other two with a
 * completing collect313311 call, then records the assigned id on the entity. The two calls must
 * run in that order, since only the second one finishes the record and returns the id.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListAdItemConfigToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for #AdsConfigModel.
 */
public final class AdsConfigModelCursor extends Cursor<AdsConfigModel> {
    private static final AdsConfigModel_.AdsConfigModelIdGetter ID_GETTER = AdsConfigModel_.__ID_GETTER;

    private final static int __ID_all = AdsConfigModel_.all.id;
    private final static int __ID_banner = AdsConfigModel_.banner.id;
    private final static int __ID_offerWall = AdsConfigModel_.offerWall.id;
    private final static int __ID_fyber = AdsConfigModel_.fyber.id;
    private final static int __ID_survey = AdsConfigModel_.survey.id;
    private final static int __ID_interstitial = AdsConfigModel_.interstitial.id;



    // Converters

    private final ListAdItemConfigToString allConverter = new ListAdItemConfigToString();

    /**
     * Each property has its own converter instance, even though the type is the same, so every
     * list is converted independently.
     */
    private final ListAdItemConfigToString bannerConverter = new ListAdItemConfigToString();

    private final ListAdItemConfigToString offerWallConverter = new ListAdItemConfigToString();

    private final ListAdItemConfigToString fyberConverter = new ListAdItemConfigToString();

    private final ListAdItemConfigToString surveyConverter = new ListAdItemConfigToString();

    private final ListAdItemConfigToString interstitialConverter = new ListAdItemConfigToString();

    public AdsConfigModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AdsConfigModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AdsConfigModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AdsConfigModel entity) {
        List<AdItemConfig> all = entity.getAll();
        int __id1 = all != null ? __ID_all : 0;
        // A null list gives slot id 0 and skips conversion, so the property is left out of the
        // record; the other five lists follow the same rule.
        String all_data = __id1 != 0 ? allConverter.convertToDatabaseValue(all) : null;

        List<AdItemConfig> banner = entity.getBanner();
        int __id2 = banner != null ? __ID_banner : 0;
        String banner_data = __id2 != 0 ? bannerConverter.convertToDatabaseValue(banner) : null;

        List<AdItemConfig> offerWall = entity.getOfferWall();
        int __id3 = offerWall != null ? __ID_offerWall : 0;
        String offerWall_data = __id3 != 0 ? offerWallConverter.convertToDatabaseValue(offerWall) : null;

        List<AdItemConfig> fyber = entity.getFyber();
        int __id6 = fyber != null ? __ID_fyber : 0;
        String fyber_data = __id6 != 0 ? fyberConverter.convertToDatabaseValue(fyber) : null;

        // collect400000 has exactly four string slots, so it takes the first four lists. It passes
        // key 0 with PUT_FLAG_FIRST, which opens the record without committing it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, all_data,
                __id2, banner_data,
                __id3, offerWall_data,
                __id6, fyber_data);

        List<AdItemConfig> survey = entity.getSurvey();
        int __id5 = survey != null ? __ID_survey : 0;
        // The local names follow schema ids rather than field order: survey has id 5 and is
        // declared after the list with id 6.
        String survey_data = __id5 != 0 ? surveyConverter.convertToDatabaseValue(survey) : null;

        List<AdItemConfig> interstitial = entity.getInterstitial();
        int __id7 = interstitial != null ? __ID_interstitial : 0;
        String interstitial_data = __id7 != 0 ? interstitialConverter.convertToDatabaseValue(interstitial) : null;

        // The remaining two strings go in this call. PUT_FLAG_COMPLETE commits the record under
        // the entity id, or a new id when that id is 0, and returns that id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, survey_data,
                __id7, interstitial_data,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Storing the id back means the next put of this object replaces the record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<AdsConfigModel> {
        @Override
        public Cursor<AdsConfigModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AdsConfigModelCursor(tx, cursor, boxStore);
        }
    }
}
