/*
 * Gson model of a user-info response: menus, user, terms, delivery id, sequence and detect codes.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The JSON key menu fills infoMenus. An explicit JSON null replaces the empty default list with
 * null.
 */
data class UserInfo(
        @SerializedName("menu")
        var infoMenus: ArrayList<UserInfoMenu>? = ArrayList(),
        @SerializedName("user")
        var user: UserInfoUser? = null,
        @SerializedName("terms")
        var terms: UserInfoTerms? = null,
        @SerializedName("deliveryId")
        var deliveryId: Int = 0,
        @SerializedName("sequence")
        var sequence:Long = 0L,
        @SerializedName("detect")
        var detect: ArrayList<UserInfoDetect>? = ArrayList()
): BaseResponse()
