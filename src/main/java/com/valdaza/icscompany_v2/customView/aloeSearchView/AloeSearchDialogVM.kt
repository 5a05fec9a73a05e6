package com.valdaza.icscompany_v2.customView.aloeSearchView

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * VM of the destination search dialog; the dialog itself filters and shows the list.
 */
class AloeSearchDialogVM(private val context: Context) : ViewModel() {

    class VMF(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AloeSearchDialogVM(context) as T
    }
}
