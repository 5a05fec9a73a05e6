/*
 * Gson model of one release entry, holding its numeric id and its name.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName

data class Destination(
        @SerializedName("releaseId")
        var releaseId: Int = 0,
        @SerializedName("releaseName")
        var releaseName: String = ""
)
