/*
 * Writes ScratcheModel objects into ObjectBox. put reads each field and turns the income, prize
 * and addRewards objects into strings with the converter fields. It then sends the values to the
 * native cursor in three collect calls that together form one record. Property ids and the id
 * getter come from ScratcheModel_, and Factory builds a cursor for each transaction handle.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListExtraRewardToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class ScratcheModelCursor extends Cursor<ScratcheModel> {
  @Override
  public long getId(ScratcheModel entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Returns the id the store used, which is freshly assigned for a new object whose id is 0, and
   * writes that id back into the entity.
   */
  @Override
  public long put(ScratcheModel entity) {
    NodelInfo income = entity.getIncome();
    // A property id of 0 tells the native collect call to skip that slot, so a null field is not
    // written. The same pattern repeats for every nullable field below.
    int __id2 = income != null ? ScratcheModel_.income.id : 0;
    NodelInfo prize = entity.getPrize();
    int __id3 = prize != null ? ScratcheModel_.prize.id : 0;
    java.lang.String imageUrl = entity.getImageUrl();
    int __id4 = imageUrl != null ? ScratcheModel_.imageUrl.id : 0;
    java.lang.String imagePath = entity.getImagePath();
    int __id5 = imagePath != null ? ScratcheModel_.imagePath.id : 0;
    java.lang.String minAppVersion = entity.getMinAppVersion();
    int __id6 = minAppVersion != null ? ScratcheModel_.minAppVersion.id : 0;
    java.lang.String name = entity.getName();
    int __id7 = name != null ? ScratcheModel_.name.id : 0;
    java.lang.String serialNo = entity.getSerialNo();
    int __id14 = serialNo != null ? ScratcheModel_.serialNo.id : 0;
    List<QuestionRewardModel> addRewards = entity.getAddRewards();
    int __id15 = addRewards != null ? ScratcheModel_.addRewards.id : 0;
    java.lang.Boolean isLocked = entity.isLocked();
    // isLocked is a boxed Boolean, so a null value leaves the property unset rather than storing
    // false.
    int __id13 = isLocked != null ? ScratcheModel_.isLocked.id : 0;
    // First of three calls for one record: PUT_FLAG_FIRST starts the record, and this call carries
    // four string slots. Converters run only when the id is non-zero, so they never receive a null
    // object.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id2, __id2 != 0 ? incomeConverter.convertToDatabaseValue(income) : null,
            __id3, __id3 != 0 ? prizeConverter.convertToDatabaseValue(prize) : null,
            __id4, imageUrl, __id5, imagePath);
    // The middle call, with flags 0, adds the next four strings to the same record without
    // starting or finishing it.
    collect400000(cursor, 0, 0,
            __id6, minAppVersion, __id7, name, __id14, serialNo, __id15,
            __id15 != 0 ? addRewardsConverter.convertToDatabaseValue(addRewards) : null);
    // PUT_FLAG_COMPLETE closes the record and stores it under entity.getId(). The string and
    // byte-array slots are left empty because the earlier calls already filled them. The int
    // targetCount goes into a long slot, and each boolean becomes 1 or 0. For isLocked the &&
    // short-circuits, so a null Boolean is never unboxed.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            0, null, 0, null, 0, null, 0, null,
            ScratcheModel_.targetCount.id, entity.getTargetCount(),
            ScratcheModel_.viewAdsFirst.id, entity.getViewAdsFirst() ? 1 : 0,
            ScratcheModel_.viewAdsDouble.id, entity.getViewAdsDouble() ? 1 : 0,
            ScratcheModel_.viewAdsLast.id, entity.getViewAdsLast() ? 1 : 0,
            __id13, __id13 != 0 && isLocked ? 1 : 0,
            0, 0, 0, 0.0F, 0, 0.0);
    entity.setId(__assignedId);
    return __assignedId;
  }

  /**
   * Converter for income. Each cursor holds its own instances of this one, prizeConverter and
   * addRewardsConverter.
   */
  private final NodeInfoToString incomeConverter = new NodeInfoToString();

  private final NodeInfoToString prizeConverter = new NodeInfoToString();

  private final ListExtraRewardToString addRewardsConverter = new ListExtraRewardToString();

  public static final class Factory implements CursorFactory<ScratcheModel> {
    @Override
    public Cursor<ScratcheModel> createCursor(Transaction tx,
        long cursorHandle, BoxStore boxStoreForEntities) {
      return new ScratcheModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Shared static getter from ScratcheModel_, which getId delegates to.
   */
  private static final ScratcheModel_.ScratcheModelIdGetter ID_GETTER = ScratcheModel_.__ID_GETTER;

  private final static int __ID_income = ScratcheModel_.income.id;

  private final static int __ID_prize = ScratcheModel_.prize.id;

  private final static int __ID_imageUrl = ScratcheModel_.imageUrl.id;

  private final static int __ID_imagePath = ScratcheModel_.imagePath.id;

  private final static int __ID_minAppVersion = ScratcheModel_.minAppVersion.id;

  private final static int __ID_name = ScratcheModel_.name.id;

  private final static int __ID_serialNo = ScratcheModel_.serialNo.id;

  private final static int __ID_addRewards = ScratcheModel_.addRewards.id;

  private final static int __ID_isLocked = ScratcheModel_.isLocked.id;

  private final static int __ID_targetCount = ScratcheModel_.targetCount.id;

  private final static int __ID_viewAdsFirst = ScratcheModel_.viewAdsFirst.id;

  private final static int __ID_viewAdsDouble = ScratcheModel_.viewAdsDouble.id;

  private final static int __ID_viewAdsLast = ScratcheModel_.viewAdsLast.id;

  /**
   * Passes ScratcheModel_.__INSTANCE so that the base cursor knows the entity's properties.
   */
  public ScratcheModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ScratcheModel_.__INSTANCE, boxStore);
  }
}
