/*
 * Wraps an optional list of Token entries, each holding a name, a title and content, which Gson
 * maps under the JSON key "games". Both the wrapper and each Token are Parcelable. writeToParcel
 * writes a presence flag, then the count, then hands each Token to its own writeToParcel. CREATOR
 * reads that same sequence back and delegates each element to Token.CREATOR, so the two sides must
 * stay in step.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TokensModel(
    @SerializedName("games")
    @Expose
    var games: List<Token>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TokensModel> {
            override fun createFromParcel(parcel: Parcel) = TokensModel(
                games = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // Sized to the stored count, then filled by reading exactly that many Token
                    // records in sequence.
                    ArrayList<Token>(size).apply {
                        repeat(size) {
                            add(Token.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<TokensModel>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (games != null) {
                writeInt(1)
                // The count precedes the elements so the reader knows how many to parse; for
                // example, two tokens give 1, then 2, then six strings.
                writeInt(games?.size!!)
                games?.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    data class Token(
        @SerializedName("name")
        @Expose
        var name: String? = null,

        @SerializedName("title")
        @Expose
        var title: String? = null,

        @SerializedName("content")
        @Expose
        var content: String? = null

    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Token> {
                // Token fields are nullable, so each readString result is kept as is, and a null
                // written by writeToParcel is read back as null.
                override fun createFromParcel(parcel: Parcel) = Token(
                    name = parcel.readString(),
                    title = parcel.readString(),
                    content = parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Token>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(title)
            parcel.writeString(content)
        }
    }
}
