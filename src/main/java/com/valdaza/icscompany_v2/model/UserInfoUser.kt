/*
 * Holds a user's account and business fields decoded from JSON by Gson, each read from the key
 * named in @SerializedName.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep their defaults: countryCd becomes KR, the other text fields empty strings, and
 * the IDs and status zero.
 */
data class UserInfoUser(
    @SerializedName("country_cd") var countryCd: String = "KR",
    @SerializedName("login_id") var loginID: String = "",
    @SerializedName("logo_uuid") var logoUUID: String = "",
    @SerializedName("bizLogoUrl") var bizLogoUrl: String = "",
    @SerializedName("agree_id") var agreeId: Int = 0,
    @SerializedName("user_id") var userId: Int = 0,
    @SerializedName("user_name") var userName: String = "",
    @SerializedName("biz_name") var bizName: String = "",
    @SerializedName("biz_id") var bizId: Int = 0,
    @SerializedName("auth_cd") var authCd: String = "",
    @SerializedName("status") var status: Int = 0
)
