/*
 * Declares what an implementing view must supply: camera reset, beep with vibration, progress
 * dialog and toast feedback, packing count and add-item status, navigation to delivery, its
 * packing data list and last location.
 */
package com.valdaza.icscompany_v2.view.detect

import com.valdaza.icscompany_v2.model.Destination
import com.valdaza.icscompany_v2.model.LastLocation
import com.valdaza.icscompany_v2.model.PackingData

import java.util.ArrayList

interface DetectCon {
    fun goToDelivery()
    fun resetCamera()
    fun playBeepSoundAndVibrate()
    fun setPackingCount()
    fun checkPackingAddItemStatus(): Boolean
    fun showSuccessToast(menuString: String, image : Int, color : Int)
    fun dismissProgressDialog()
    fun showProgressDialog()

    val packingDatas : ArrayList<PackingData>
    fun getmLastLocation() : LastLocation

    interface DialogFragment {
        fun selectAloeDestination(destination: Destination)
    }
}
