/*
 * Writes LottoUserResultModel objects into the store. After conversion the entity has five string
 * values, and a single collect313311 call carries only three strings. put therefore splits the
 * write in two. The first call, collect400000, sends day, formatDay, numbers and resultIncome, and
 * the final collect313311 call sends resultNumber and resultTimestamp and completes the object.
 * The list and NodelInfo fields become strings through ConvertListIntToString and
 * ConvertNodeInfoToString before they are sent. The id returned by the final call is set on the
 * entity.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertListIntToString;
import com.symero.spi.dao.ConvertNodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class LottoUserResultModelCursor extends Cursor<LottoUserResultModel> {
    private static final LottoUserResultModel_.LottoUserResultModelIdGetter ID_GETTER = LottoUserResultModel_.__ID_GETTER;

    /**
     * Property ids are copied from LottoUserResultModel_, so a change to the model there must stay
     * in step with these constants.
     */
    private static final int __ID_day = LottoUserResultModel_.day.id;
    private static final int __ID_formatDay = LottoUserResultModel_.formatDay.id;
    private static final int __ID_numbers = LottoUserResultModel_.numbers.id;
    private static final int __ID_resultTimestamp = LottoUserResultModel_.resultTimestamp.id;
    private static final int __ID_resultIncome = LottoUserResultModel_.resultIncome.id;
    private static final int __ID_resultNumber = LottoUserResultModel_.resultNumber.id;


    /**
     * Each converted property gets its own converter instance, even though numbers and
     * resultNumber use the same converter type.
     */
    private final ConvertListIntToString numbersConverter = new ConvertListIntToString();
    private final ConvertNodeInfoToString resultIncomeConverter = new ConvertNodeInfoToString();
    private final ConvertListIntToString resultNumberConverter = new ConvertListIntToString();

    public LottoUserResultModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LottoUserResultModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LottoUserResultModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LottoUserResultModel entity) {
        String day = entity.getDay();
        // Each null field maps to property id 0, which tells the collect call to skip that slot.
        // This is how a null is left unset rather than written.
        int __id_day = day != null ? __ID_day : 0;
        String formatDay = entity.getFormatDay();
        int __id_formatDay = formatDay != null ? __ID_formatDay : 0;
        List<Integer> numbers = entity.getNumbers();
        int __id_numbers = numbers != null ? __ID_numbers : 0;
        // resultIncome is a NodelInfo object but is saved as text through ConvertNodeInfoToString.
        // The call below sends the first four strings with key 0 and flag 1, which marks it as the
        // opening part of a multi-call put that carries no id yet.
        NodelInfo resultIncome = entity.getResultIncome();
        int __id_resultIncome = resultIncome != null ? __ID_resultIncome : 0;


        // first four string properties
        Cursor.collect400000(cursor, 0, 1,
                __id_day, day,
                __id_formatDay, formatDay,
                __id_numbers, __id_numbers != 0 ? numbersConverter.convertToDatabaseValue(numbers) : null,
                __id_resultIncome, __id_resultIncome != 0 ? resultIncomeConverter.convertToDatabaseValue(resultIncome) : null);


        // resultNumber is read only after the first batch has been sent. It goes into the final
        // collect313311 call, whose flag 2 completes the put; that call carries the entity's real
        // id and returns the id the store kept.
        List<Integer> resultNumber = entity.getResultNumber();
        int __id_resultNumber = resultNumber != null ? __ID_resultNumber : 0;
        // three strings, a byte array, three longs, three ints, a float and a double
        long id = collect313311(cursor, entity.getId(), 2,
                __id_resultNumber, __id_resultNumber != 0 ? resultNumberConverter.convertToDatabaseValue(resultNumber) : null,

                0, null,
                0, null,
                0, null,


                __ID_resultTimestamp, entity.getResultTimestamp(),

                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the returned id back makes a new object, whose id was 0 before, updatable by a
        // later put.
        entity.setId(id);

        return id;
    }

    public static final class Factory implements CursorFactory<LottoUserResultModel> {
        @Override
        public Cursor<LottoUserResultModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LottoUserResultModelCursor(tx, cursor, boxStore);
        }
    }

}
