/*
 * Callback through which a tapped Destination goes from adapter to dialog.
 */
package com.valdaza.icscompany_v2.customView.aloeSearchView

import com.valdaza.icscompany_v2.model.Destination

interface AloeSearchDialogCon {
    fun onItemClick(value: Destination)
}
