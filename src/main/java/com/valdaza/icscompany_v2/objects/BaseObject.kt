/*
 * Holds a shared, mutable destinations list and wraps optional strings as plain-text request
 * bodies, sending an empty body for null.
 */
package com.valdaza.icscompany_v2.objects

import com.valdaza.icscompany_v2.model.Destination
import okhttp3.MediaType
import okhttp3.RequestBody

object BaseObject {

    private val MediaTypeText = MediaType.parse("text/plain")


    var destinations = ArrayList<Destination>()


    fun changeMediaTypeText(message: String?): RequestBody {
        return RequestBody.create(MediaTypeText, checkNullString(message))
    }

    fun checkNullString(message: String?) = if (message == null) "" else message
}
