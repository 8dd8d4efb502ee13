/*
 * Holds ad configuration as six optional lists of AdItemConfig, which Gson maps from JSON keys and
 * which is declared as an ObjectBox entity, and moves it between components through an Android
 * Parcel. writeToParcel writes the id and then the lists in a fixed order (all, banner, offerWall,
 * fyber, survey, interstitial). CREATOR.createFromParcel reads them back in exactly that order, so
 * adding, removing or reordering a field means editing both sides. A null list comes back as null,
 * and an empty list comes back as an empty list.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

@Entity
data class AdsConfigModel(@Expose(serialize = false, deserialize = false) override var id: Long = 0
                          , @Expose @SerializedName("all") var all: List<AdItemConfig>? = null
                          , @Expose @SerializedName("banner") var banner: List<AdItemConfig>? = null
                          , @Expose @SerializedName("offerWall") var offerWall: List<AdItemConfig>? = null
                          , @Expose @SerializedName("fyber") var fyber: List<AdItemConfig>? = null
                          , @Expose @SerializedName("survey") var survey: List<AdItemConfig>? = null
                          , @Expose @SerializedName("interstitial") var interstitial: List<AdItemConfig>? = null): Parcelable,BaseEntity {

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as a presence flag, followed by its size and items when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            // Inside apply the list is this, so size comes from the list while writeInt resolves
            // to dest through the outer apply. For example, a banner with two items writes 1, 2,
            // then both items, and an empty list writes 1, 0.
            all.apply {
                if (this != null) {
                    writeInt(1)
                    writeInt(size)
                    this.forEach {
                        // Items are written back to back with no separator or per-item marker, so
                        // the reader relies on the size count to know how many AdItemConfig
                        // records to consume.
                        it.writeToParcel(dest, 0)
                    }
                } else {
                    // No size follows a 0 flag, and the reader skips its size read in that case.
                    writeInt(0)
                }
            }
            banner.apply {
                if (this != null) {
                    writeInt(1)
                    writeInt(size)
                    this.forEach {
                        it.writeToParcel(dest, 0)
                    }
                } else {
                    writeInt(0)
                }
            }
            offerWall.apply {
                if (this != null) {
                    writeInt(1)
                    writeInt(size)
                    this.forEach {
                        it.writeToParcel(dest, 0)
                    }
                } else {
                    writeInt(0)
                }
            }
            fyber.apply {
                if (this != null) {
                    writeInt(1)
                    writeInt(size)
                    this.forEach {
                        it.writeToParcel(dest, 0)
                    }
                } else {
                    writeInt(0)
                }
            }
            survey.apply {
                if (this != null) {
                    writeInt(1)
                    writeInt(size)
                    this.forEach {
                        it.writeToParcel(dest, 0)
                    }
                } else {
                    writeInt(0)
                }
            }
            interstitial.apply {
                if (this != null) {
                    writeInt(1)
                    writeInt(size)
                    this.forEach {
                        it.writeToParcel(dest, 0)
                    }
                } else {
                    writeInt(0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsConfigModel> = object : Parcelable.Creator<AdsConfigModel> {
            override fun createFromParcel(parcel: Parcel): AdsConfigModel {
                return parcel.run {
                    val id = readLong()
                    var all: ArrayList<AdItemConfig>? = null
                    // A nonzero flag means the list was present, and only then is a size read;
                    // this must mirror the flag and size written for each list.
                    if(readInt() != 0) {
                        var size = readInt()
                        all = arrayListOf()
                        // Counts size down to zero, reading one item per pass; a size of 0 leaves
                        // a non-null empty list.
                        while(size != 0) {
                            all.add(AdItemConfig.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                    var banner: ArrayList<AdItemConfig>? = null
                    if(readInt() != 0) {
                        var size = readInt()
                        banner = arrayListOf()
                        while(size != 0) {
                            banner.add(AdItemConfig.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                    var offerWall: ArrayList<AdItemConfig>? = null
                    if(readInt() != 0) {
                        var size = readInt()
                        offerWall = arrayListOf()
                        while(size != 0) {
                            offerWall!!.add(AdItemConfig.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                    var fyber: ArrayList<AdItemConfig>? = null
                    if(readInt() != 0) {
                        var size = readInt()
                        fyber= arrayListOf()
                        while(size != 0) {
                            fyber.add(AdItemConfig.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                    var survey: ArrayList<AdItemConfig>? = null
                    if(readInt() != 0) {
                        var size = readInt()
                        survey = arrayListOf()
                        while(size != 0) {
                            survey!!.add(AdItemConfig.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                    var interstitial: ArrayList<AdItemConfig>? = null
                    if(readInt() != 0) {
                        var size = readInt()
                        interstitial = arrayListOf()
                        while(size != 0) {
                            interstitial.add(AdItemConfig.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                    // Constructor arguments follow the same order as the reads and writes above.
                    AdsConfigModel(id, all, banner, offerWall, fyber, survey, interstitial)
                }
            }

            override fun newArray(size: Int): Array<AdsConfigModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
