/*
 * Base class for request bodies whose commonParam Gson maps to JSON. Its parcel form carries only
 * a presence marker, so commonParam is not transferred, and a read yields a new BaseReq with a
 * fresh CommonParam.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseReq : Parcelable {

    @Expose
    @SerializedName("commonParam")
    var commonParam: CommonParam = CommonParam()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 so that createFromParcel returns an instance rather than null.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseReq> = object : Parcelable.Creator<BaseReq> {
            override fun createFromParcel(parcel: Parcel): BaseReq? {
                return parcel.run {
                    if(readInt() != 0)
                        BaseReq()
                    else
                        null
                }
            }

            override fun newArray(size: Int): Array<BaseReq?> {
               return arrayOfNulls(size)
            }
        }
    }
}
