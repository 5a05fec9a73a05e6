/*
 * Each constant bundles a menu entry's page key, order, level, color resource, menu id string and
 * icon drawable. The two level-1 entries, ANT_ENT and APP_VWS_000, have no icon (imgId 0). The
 * level-2 entries that follow each one have menu ids that share its prefix.
 */
package com.valdaza.icscompany_v2.enums

import com.valdaza.icscompany_v2.R

/**
 * menuOrder and menuLevel are private and nothing in this enum reads them, so callers can only use
 * pageUrl, color, menuId and imgId. pageUrl is a var and can be reassigned at run time.
 */
enum class MENU_TYPE(
        var pageUrl: String, private val menuOrder: Int, private val menuLevel: Int, val color: Int, val menuId: String, val imgId: Int) {
    ANT_ENT("ANTENT", 1600, 1, R.color.colorBlack, "APPENT000", 0),
    WH("WH", 1601, 2, R.color.colorTeal, "APPENT001", R.drawable.ic_stock),
    /**
     * R1, R2, R3 and RL share order 1602, and DF reuses CN's 1611, so the order value alone does
     * not tell these entries apart.
     */
    R1("R1", 1602, 2, R.color.colorRed, "APPENT012", R.drawable.ic_release),
    R2("R2", 1602, 2, R.color.colorRed, "APPENT013", R.drawable.ic_release),
    R3("R3", 1602, 2, R.color.colorRed, "APPENT014", R.drawable.ic_release),
    RL("RL", 1602, 2, R.color.colorRed, "APPENT002", R.drawable.ic_release),
    PG("PG", 1603, 2, R.color.colorSky, "APPENT003", R.drawable.ic_packing),
    UP("UP", 1604, 2, R.color.colorPink, "APPENT004", R.drawable.ic_unpacking),
    SL("SL", 1605, 2, R.color.colorYellow, "APPENT005", R.drawable.ic_sell),
    TB("TB", 1606, 2, R.color.colorPurple, "APPENT006", R.drawable.ic_refund),
    LO("LO", 1607, 2, R.color.colorSky, "APPENT007", R.drawable.ic_incar),
    UL("UL", 1608, 2, R.color.colorPink, "APPENT008", R.drawable.ic_outcar),

    DV("DV", 1609, 2, R.color.colorYellow, "APPENT009", R.drawable.ic_distribution),
    RC("RC", 1610, 2, R.color.colorOrange, "APPENT010", R.drawable.ic_release_cancel),
    CN("CN", 1611, 2, R.color.colorRed, "APPENT011", R.drawable.ic_close_white_36dp),

    APP_VWS_000("APPVWS", 1700, 1, R.color.colorBlack, "APPVWS000", 0),
    APP_VW_S001("APPVWS001", 1701, 2, R.color.colorAmber, "APPVWS001", R.drawable.ic_inventory),
    APP_VW_S002("", 1702, 2, R.color.colorStatistics, "APPVWS002", R.drawable.ic_inventory),
    APP_VW_S003("", 1703, 2, R.color.colorBrown, "APPVWS003", R.drawable.ic_release_look_up),
    DF("DF", 1611, 2, R.color.colorTeal, "Client_DF", R.drawable.ic_close_white_36dp)

}
