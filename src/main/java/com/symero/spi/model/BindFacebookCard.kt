/*
 * Describes a card with an image, position, name, optional NodelInfo prize, title and content,
 * read from JSON by Gson and declared as an ObjectBox entity. Gson skips its id when honouring
 * @Expose. writeToParcel writes the fields in constructor order with a 1 or 0 flag before the
 * prize, and CREATOR rebuilds the card by reading in that same order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

@Entity
data class BindFacebookCard(@Expose(serialize = false, deserialize = false) override var id: Long = 0L
                            , @Expose @SerializedName("imageUrl") var imageUrl : String? = null
                            , @Expose @SerializedName("position") var position : Int = 0
                            , @Expose @SerializedName("name") var name : String = ""
                            , @Expose @SerializedName("prize") var prize : NodelInfo? = null
                            , @Expose @SerializedName("title") var title : String? = null
                            , @Expose @SerializedName("content") var content : String? = null): Parcelable,BaseEntity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(imageUrl)
            writeInt(position)
            writeString(name)
            // Inside apply the prize is this, so the writeToParcel call below is the prize's own,
            // and its output is what NodelInfo.CREATOR reads back after the 1 flag.
            prize.apply {
                if(this != null) {
                    writeInt(1)
                    writeToParcel(dest, 0)
                } else
                    writeInt(0)
            }
            writeString(title)
            writeString(content)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<BindFacebookCard> = object  : Parcelable.Creator<BindFacebookCard> {
            override fun createFromParcel(source: Parcel): BindFacebookCard {
                return source.run {
                    // Kotlin evaluates arguments left to right, so these reads run in write order
                    // and the prize flag is read just before the prize.
                    BindFacebookCard(readLong(), readString(), readInt(), readString(), if(readInt() != 0) NodelInfo.CREATOR.createFromParcel(this) else null, readString(), readString())
                }
            }

            override fun newArray(size: Int): Array<BindFacebookCard?> {
                return  arrayOfNulls(size)
            }

        }
    }
}
