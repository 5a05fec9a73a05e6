/*
 * Callbacks the terms view model uses to open terms or close.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.view

import com.valdaza.icscompany_v2.enums.TERMS_TYPE

interface TermsViewCon {
    fun showTerms(type: TERMS_TYPE)
    fun close()
}
