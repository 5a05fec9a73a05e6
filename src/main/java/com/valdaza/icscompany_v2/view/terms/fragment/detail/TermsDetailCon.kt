/*
 * Callback the detail view model uses to close the detail screen.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.detail

interface TermsDetailCon {

    fun finish()
}
