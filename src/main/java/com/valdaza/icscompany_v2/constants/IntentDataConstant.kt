/*
 * Compile-time string keys held as companion constants of an interface. BUNDLE_KEY_DESTINATION is
 * the arguments key under which AloeSearchDialog.newInstance stores its destination list and
 * onCreateView reads it back.
 */
package com.valdaza.icscompany_v2.constants

interface IntentDataConstant {
    companion object {
        //Intent Bundle Key
        const val BUNDLE_KEY_DESTINATION = "destination"

        //Terms
        const val DATA_TERMS_FRAGMENT_TYPE = "TermsFragmentType"
        const val DATA_TERMS_TYPE = "TermsType"

        //기타 안내
        const val DATA_TITLE = "title"
        const val DATA_OTHER_INFORMATION_IMAGE = "otherInformationImage"
        const val DATA_OTHER_INFORMATION_MESSAGE = "otherInformationMessage"
        const val DATA_URL = "url"
    }
}
