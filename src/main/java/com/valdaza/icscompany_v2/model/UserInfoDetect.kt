/*
 * Holds one detect type code, read from the JSON key detect_typ_cd.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName

data class UserInfoDetect(
        @SerializedName("detect_typ_cd")
        var detectTypCd: String = "")
