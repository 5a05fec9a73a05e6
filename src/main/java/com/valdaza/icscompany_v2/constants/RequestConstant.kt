/*
 * Integer request codes held as companion constants of an interface. Each value is distinct: 30000
 * to 30004 in one block, 30200 and 30201 in another. A returned code therefore matches at most one
 * of them.
 */
package com.valdaza.icscompany_v2.constants

interface RequestConstant {
    companion object {
        //startActivityForResult
        const val REQUEST_PERMISSION_ACTIVITY = 30000
        const val REQUEST_AUTHORITY_CHECK_ACTIVITY = 30001
        const val REQUEST_TERMS_ACTIVITY = 30002
        const val REQUEST_MY_ACCOUNT_ACTIVITY = 30003
        const val REQUEST_CODE_OTHER_INFORMATION_ACTIVITY = 30004

        //Services
        const val REQUEST_LOCATION_GPS_SERVICE = 30200

        //ACTION_IMAGE_CAPTURE
        const val REQUEST_IMAGE_CAPTURE = 30201
    }
}
