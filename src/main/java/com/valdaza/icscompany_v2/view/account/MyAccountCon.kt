/*
 * Callbacks the account view model uses to drive its screen.
 */
package com.valdaza.icscompany_v2.view.account

interface MyAccountCon {
    fun changeCheckPassword(state: Boolean)
    fun completeChangePassword()
    fun completeModifyInfo(name: String)
}
