/*
 * Gson response with detect and menu lists; each list stays null when its JSON key is absent.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LanguageResponse : BaseResponse() {
    @SerializedName("detect")
    var detect: ArrayList<UserInfoDetect>? = null
    @SerializedName("menu")
    var menu: ArrayList<UserInfoMenu>? = null
}
