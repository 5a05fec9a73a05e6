/*
 * Supplies the detail screen's bound title and close action. The title is fixed at construction
 * from termsType, and onClose delegates to the contract.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.detail

import android.content.Context

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.enums.TERMS_TYPE

class TermsDetailVM(private val context: Context, private val contract: TermsDetailCon, termsType: TERMS_TYPE) : ViewModel() {

    val title = ObservableField<String>()

    init {
        // PERSONAL gets termsPersonalInfo, and every other type gets termsOperation.
        title.set(when(termsType){
            TERMS_TYPE.PERSONAL -> context.getString(R.string.termsPersonalInfo)
            else -> context.getString(R.string.termsOperation)
        })
    }

    fun onClose(){
        contract.finish()
    }

}
