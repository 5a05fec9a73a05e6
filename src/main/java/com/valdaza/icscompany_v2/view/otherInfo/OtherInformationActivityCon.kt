/*
 * View-model callbacks: finish with the photo path, or clear the photo.
 */
package com.valdaza.icscompany_v2.view.otherInfo

interface OtherInformationActivityCon {
    fun onInfoRegistered(imgPath:String?)
    fun onInitImage()
}
