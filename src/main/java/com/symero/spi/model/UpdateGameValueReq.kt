/*
 * Wraps an UpdateGameValueInfo under the JSON key "action" as a request extending BaseReq. Its
 * parcel form is just the action's own parcel: writeToParcel delegates to the action, and CREATOR
 * rebuilds the action and wraps it.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateGameValueReq(
    @SerializedName("action")
    @Expose
    var action: UpdateGameValueInfo
) : BaseReq() {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<UpdateGameValueReq> {
            override fun createFromParcel(parcel: Parcel) = UpdateGameValueReq(UpdateGameValueInfo.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<UpdateGameValueReq>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        action.writeToParcel(parcel, 0)
    }
}
