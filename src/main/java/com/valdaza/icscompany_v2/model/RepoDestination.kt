/*
 * Wraps the list of Destination entries read from the JSON key data.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RepoDestination(
        @SerializedName("data")
        var data: ArrayList<Destination> = ArrayList()
) : BaseResponse()
