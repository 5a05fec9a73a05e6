/*
 * Describes one submenu entry decoded from JSON by Gson, with each property bound to its
 * snake_case key.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName
import com.valdaza.icscompany_v2.enums.YES_NO_TYPE

/**
 * Every parameter has a default, so an absent key keeps it, such as N for web_view_yn.
 */
data class UserInfoSubMenu(
    @SerializedName("page_url") var pageUrl : String = "",
    @SerializedName("menu_order") var menuOrder : Int = 0,
    @SerializedName("menu_level") var menuLevel : Int = 0,
    @SerializedName("web_view_yn") var webViewYn : YES_NO_TYPE = YES_NO_TYPE.N,
    @SerializedName("menu_nm") var menuNm : String = "",
    @SerializedName("menu_id") var menuId : String = ""
)
