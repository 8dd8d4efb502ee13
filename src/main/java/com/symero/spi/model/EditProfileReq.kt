/*
 * Request body for editing a user profile, where each of name, avatar, phoneNumber and email may
 * be left null; it extends BaseReq.
 */
package com.symero.spi.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EditProfileReq(
    @SerializedName("name") @Expose var name: String? = null, //用户名
    @SerializedName("avatar")@Expose var avatar: String? = null, //用户头像
    @SerializedName("phoneNumber")@Expose var phoneNumber: String? = null,// 用户手机号
    @SerializedName("email")@Expose var email: String? = null,// 用户邮箱
) : BaseReq()
