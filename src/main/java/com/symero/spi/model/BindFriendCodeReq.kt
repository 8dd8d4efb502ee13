/*
 * Request carrying a non-null invitedLuckyCode string, serialized by Gson under that key.
 */
package com.symero.spi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BindFriendCodeReq(
    @Expose
    @SerializedName("invitedLuckyCode")
    var invitedLuckyCode: String
) : BaseReq()
