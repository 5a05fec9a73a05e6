/*
 * Carries two Y/N flags read from JSON, and both default to Y when their keys are missing.
 */
package com.valdaza.icscompany_v2.model

import com.google.gson.annotations.SerializedName
import com.valdaza.icscompany_v2.enums.YES_NO_TYPE

data class UserInfoTerms(
    @SerializedName("personalChgYn") var personalChgYn : YES_NO_TYPE = YES_NO_TYPE.Y,
    @SerializedName("manageChgYn") var manageChgYn : YES_NO_TYPE = YES_NO_TYPE.Y
)
