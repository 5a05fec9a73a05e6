/*
 * Declares the callbacks the terms view model uses to reach its screen.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.request

import com.valdaza.icscompany_v2.enums.TERMS_TYPE

interface TermsRequestCon {

    fun disAgree()
    fun agree()
    fun showTerms(type: TERMS_TYPE)
}
