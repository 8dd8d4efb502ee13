/*
 * Request body sending the non-null today string as JSON field today.
 */
package com.symero.spi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeaderboardReq(
        @Expose
        @SerializedName("today")
        var today: String
) : BaseReq()
