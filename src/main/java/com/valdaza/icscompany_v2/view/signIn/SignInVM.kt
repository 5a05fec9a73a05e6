/*
 * The sign-in form's state and its login request. onSignIn checks the two fields, sends the
 * trimmed id, the encrypted password and a country code from the chosen language, and turns the
 * answer into one of three outcomes: an error dialog, a sign-up notice screen for waiting or
 * rejected users, or storing the user and calling completeSignIn. The progress dialog opens before
 * the request and is closed first in both callbacks.
 */
package com.valdaza.icscompany_v2.view.signIn

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.activity.SignUpRejectActivity
import com.valdaza.icscompany_v2.activity.SignUpWaitActivity
import com.valdaza.icscompany_v2.model.UserInfo
import com.valdaza.icscompany_v2.net.ApiClient
import com.valdaza.icscompany_v2.util.AESModule
import com.valdaza.icscompany_v2.util.DialogUtils
import com.valdaza.icscompany_v2.util.LanguageUtils
import com.valdaza.icscompany_v2.util.PrivateUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * User status in the login answer: 0 must change the password (BaseActivity.isCheckChangePassword),
 * these two are sign-ups not (yet) approved; such users are not stored.
 */
private const val USER_STATUS_WAIT = 2
private const val USER_STATUS_REJECT = 3

class SignInVM(
    private var context: Context,
    private var contract: SignInCon
) : ViewModel() {

    /**
     * Start empty; onSignIn still treats null as empty.
     */
    val loginId = ObservableField("")
    val password = ObservableField("")

    // 로그인 요청
    fun onSignIn() {
        // Only the id is trimmed, so "  kim " is sent as "kim", while spaces in the password are
        // sent as typed.
        val id = loginId.get().orEmpty().trim()
        val pw = password.get().orEmpty()
        // An id of only spaces counts as empty and no request is sent.
        if (id.isEmpty() || pw.isEmpty()) {
            DialogUtils(context).create(context.getString(R.string.inputIdPassword))
            return
        }

        // "auto" uses the system language; a chosen "vi" gives "VN" and "en" gives "US".
        val countryCode = LanguageUtils.getCountryCode(LanguageUtils.getLanguage(context))
        contract.showProgressDialog()
        // The password is sent encrypted, as MyAccountVM sends it.
        ApiClient.retrofit.requestSignIn(id, AESModule.aesEncrypt(pw), countryCode).enqueue(object : Callback<UserInfo> {
            override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
                // Dismissed before any branch, so no outcome, the error dialog included, leaves
                // the spinner up.
                contract.dismissProgressDialog()
                val user = response.body()
                // Retrofit gives no body for a non-2xx HTTP answer, so that case shows
                // unknownError too.
                if (user == null || user.resultCode != HttpURLConnection.HTTP_OK) {
                    // A refused login shows the server's message; no body shows unknownError.
                    DialogUtils(context).create(user?.resultMsg ?: context.getString(R.string.unknownError))
                    return
                }
                // A missing user object gives a null status, which falls to the else branch and is
                // stored.
                when (user.user?.status) {
                    USER_STATUS_WAIT -> contract.showSignUpNotice(SignUpWaitActivity::class.java)
                    USER_STATUS_REJECT -> contract.showSignUpNotice(SignUpRejectActivity::class.java)
                    else -> {
                        // Stored before completeSignIn, since the sign-in screen's checks that
                        // follow read the stored user.
                        PrivateUtil.setLoginUser(context, user)
                        contract.completeSignIn()
                    }
                }
            }

            override fun onFailure(call: Call<UserInfo>, t: Throwable) {
                t.printStackTrace()
                // A network failure shows the connection message, whatever the cause.
                contract.dismissProgressDialog()
                DialogUtils(context).create(context.getString(R.string.failedToConnectServer))
            }
        })
    }
}
