package com.valdaza.icscompany_v2.view.signIn

import android.app.Activity

/**
 * Callbacks from SignInVM back to the sign-in screen. completeSignIn fires only after a 200
 * resultCode, once the user is stored.
 */
interface SignInCon {
    fun showProgressDialog()
    fun dismissProgressDialog()
    fun completeSignIn()
    fun showSignUpNotice(notice: Class<out Activity>)     // 가입 대기 or 가입 거절 안내
}
