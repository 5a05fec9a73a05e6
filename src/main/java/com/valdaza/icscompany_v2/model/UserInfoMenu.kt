/*
 * Gson model of one menu entry: its order, group, name, id and an optional list of sub-menus.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * subMenuList stays null when the JSON leaves it out.
 */
data class UserInfoMenu(
        @SerializedName("menu_order")
        var menuOrder: Int = 0,
        @SerializedName("subMenuList")
        var subMenuList: ArrayList<UserInfoSubMenu>? = null,
        @SerializedName("menu_nm")
        var menuNm: String = "",
        @SerializedName("menu_grp")
        var menuGrp: String = "",
        @SerializedName("menu_id")
        var menuId: String = ""
)
