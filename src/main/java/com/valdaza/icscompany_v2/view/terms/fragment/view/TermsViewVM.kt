/*
 * Holds the screen title in an observable field for data binding and passes button actions to the
 * TermsViewCon contract. The personal and service actions each open their terms type, and close
 * ends the screen.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.view

import android.content.Context

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.valdaza.icscompany_v2.enums.TERMS_TYPE

/**
 *  약관 보기 VM
 */

class TermsViewVM(context: Context, contract: TermsViewCon, title: String) : ViewModel() {
    private var context: Context = context
    private var contract: TermsViewCon = contract

    private val title: ObservableField<String> = ObservableField()

    init {
        //  Title
        this.title.set(title)
    }
    //  Public
    fun getTitle():ObservableField<String>{
        // The field itself is returned rather than its value, so the binding sees later set calls.
        return title
    }

    fun onPersonalTerms() {
        contract.showTerms(TERMS_TYPE.PERSONAL)
    }

    fun onServiceTerms() {
        contract.showTerms(TERMS_TYPE.SERVICE)
    }

    fun onClose() {
        contract.close()
    }
}
