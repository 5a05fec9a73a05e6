/*
 * More integer request codes, 3010 to 3050 in steps of ten, distinct from RequestConstant's
 * values.
 */
package com.valdaza.icscompany_v2.constants

class ViewConstant {
    companion object {
        const val REQUEST_MY_ACCOUNT_ACT = 3010
        const val REQUEST_SETTING_ACT = 3020
        const val REQUEST_DETECT_DELIVERY_ACT = 3030
        const val REQUEST_DETECT_ACT = 3040
        const val REQUEST_DELIVERY_ACT = 3050
    }
}
