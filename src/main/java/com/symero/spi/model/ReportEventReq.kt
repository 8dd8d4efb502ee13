/*
 * Wraps a list of ReportEvent items, sent through Gson under "events" and parceled as the item
 * count followed by each event's fields in turn.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.symero.business.eventmanager.ReportEvent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportEventReq(
    @SerializedName("events")
    @Expose
    var events: List<ReportEvent>
) : BaseReq() {

    companion object CREATOR : Parcelable.Creator<ReportEventReq> {
        override fun createFromParcel(parcel: Parcel): ReportEventReq {
            return ReportEventReq(
                mutableListOf<ReportEvent>().apply {
                    // The count written by writeToParcel sets how many events are read back. A
                    // count of zero gives an empty list. Each ReportEvent must read exactly the
                    // fields it wrote, or the next event starts at the wrong place.
                    val listSize = parcel.readInt()
                    for (i in 0 until listSize) {
                        add(ReportEvent.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ReportEventReq?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(events.size)
        for (item in events) {
            item.writeToParcel(dest, 0)
        }
    }
}
