/*
 * Compile-time string constants, reached through the companion object as Constants.NAME.
 */
package com.valdaza.icscompany_v2.constants

class Constants {
    companion object {
        const val INTENT_TERMS_TYPE = "termsType"
        const val INTENT_VIEW_MENU = "viewMenu"
        const val INTENT_DELIVERY = "enteredDelivery"
        const val INTENT_MENU_NAME = "menuName"
    }
}
