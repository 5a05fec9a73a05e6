/*
 * Holds the account form's state and sends its edits to the server. The constructor flag picks one
 * of two flows. When the flag is true, the user edits the name and may tick a checkbox to also
 * change the password, and the edit goes through request_ModifyAccount. When it is false, the
 * password fields are enabled at once and only requestChangePassword is used. onChangeMyInfo
 * validates the fields, encrypts the passwords with AESModule and dispatches, and each request
 * reports success through MyAccountCon and errors through a dialog.
 */
package com.valdaza.icscompany_v2.view.account

import android.content.Context
import android.widget.CompoundButton
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.model.BaseResponse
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
 * Applies to the current password and to any new one: "abc" is rejected and "abcd" passes.
 */
private const val MIN_PW_LENGTH = 4

class MyAccountVM(
    private var context: Context,
    private var contract: MyAccountCon,
    private var isCheckPasswordServer: Boolean
) : ViewModel() {

    val idName = ObservableField<String>()
    val name = ObservableField<String>()

    /**
     * Whether the password should change. It follows the checkbox and is forced true in the flow
     * without the checkbox.
     */
    private var isCbPassword = false
    val currentPassword = ObservableField<String>()
    val newPassword = ObservableField<String>()
    val newPasswordCheck = ObservableField<String>()
    /**
     * Stores the state before notifying the screen, so onChangeMyInfo sees the latest choice.
     */
    val checkChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        isCbPassword = isChecked
        changeCheckPassword(isCbPassword)
    }

    init {
        init()
    }

    /**
     * Also called by the screen when the checkbox is unchecked, which wipes any typed passwords.
     * If no login user is stored, the fields keep their values.
     */
    fun init() {
        val user = PrivateUtil.getLoginUser(context)
        if (user != null) {
            idName.set(user.user?.loginID)
            name.set(user.user?.userName)
            currentPassword.set("")
            newPassword.set("")
            newPasswordCheck.set("")
        }

        // Without the checkbox, changing the password is the only action, so the new-password
        // fields are enabled immediately.
        if (!isCheckPasswordServer) {
            isCbPassword = true
            changeCheckPassword(isCbPassword)
        }
    }

    fun onChangeMyInfo() {
        if(currentPassword.get().toString().length < MIN_PW_LENGTH){
            DialogUtils(context).create(context.getString(R.string.password_incorrect))
            return
        }

        // Both are encrypted before branching, so the new password is encrypted even on the path
        // that sends only the current one.
        val aesCurrentPw = AESModule.aesEncrypt(currentPassword.get().toString())
        val aesNewPw = AESModule.aesEncrypt(newPassword.get().toString())

        if (isCheckPasswordServer) {
            if (isCbPassword) {
                // The two entries must match exactly and reach the minimum length: "abcd" and
                // "abce" fail, while "abcd" entered twice passes.
                if (newPassword.get().toString() != newPasswordCheck.get().toString() ||
                    newPassword.get().toString().length < MIN_PW_LENGTH
                ) {
                    DialogUtils(context).create(context.getString(R.string.password_incorrect))
                    return
                }
                requestModifyInfo(aesCurrentPw, aesNewPw)
            } else {
                // Password unchanged: the current password is sent as the new one
                requestModifyInfo(aesCurrentPw, aesCurrentPw)
            }
        } else {
            if (newPassword.get().toString() != newPasswordCheck.get().toString() ||
                newPassword.get().toString().length < MIN_PW_LENGTH
            ) {
                DialogUtils(context).create(context.getString(R.string.password_incorrect))
                return
            }
            requestChangePassword(aesCurrentPw, aesNewPw)
        }
    }

    private fun requestChangePassword(currentPw: String, newPw: String) {
        val user = PrivateUtil.getLoginUser(context)
        if (user != null && user.user != null) {
            val language = LanguageUtils.getLanguage(context)
            val countryCode = LanguageUtils.getCountryCode(language)
            val retrofit = ApiClient.getRetrofit()
            // userId comes from the stored login user, and countryCode is derived from the app's
            // language setting.
            val call = retrofit.requestChangePassword(user.user!!.userId, currentPw, newPw, countryCode)
            call.enqueue(object: Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    val resultResponse = response.body()
                    if (resultResponse != null) {
                        // Success means resultCode in the body equals 200, not the HTTP status
                        // itself. Retrofit gives a null body for non-2xx responses, which shows
                        // the unknown-error text.
                        if (resultResponse.resultCode == HttpURLConnection.HTTP_OK) {
                            contract.completeChangePassword()
                        } else {
                            DialogUtils(context).create(resultResponse.resultMsg)
                        }
                    } else {
                        DialogUtils(context).create(context.getString(R.string.unknownError))
                    }
                }

                // Network and conversion errors land here and show a connection-failure dialog.
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    t.printStackTrace()
                    DialogUtils(context).create(context.getString(R.string.failedToConnectServer))
                }
            })
        }
    }
    /**
     * Sends the trimmed name and both passwords, with an empty string as the first argument. Like
     * requestChangePassword, it sends nothing and shows nothing if no login user is stored.
     */
    private fun requestModifyInfo(currentPw: String, newPw: String) {
        val language = LanguageUtils.getLanguage(context)
        val countryCode = LanguageUtils.getCountryCode(language)

        val user  = PrivateUtil.getLoginUser(context)
        if (user != null && user.user != null) {
            val retrofit = ApiClient.getRetrofit()
            val call = retrofit.request_ModifyAccount(
                "",
                currentPw,
                newPw,
                name.get().toString().trim(),
                user.user!!.userId,
                countryCode)
            call.enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    val resultResponse = response.body()
                    if (resultResponse != null) {
                        if (resultResponse.resultCode == HttpURLConnection.HTTP_OK) {
                            // Passes the same trimmed name the server received, so the stored user
                            // matches it.
                            contract.completeModifyInfo(name.get().toString().trim())
                        } else {
                            DialogUtils(context).create(resultResponse.resultMsg)
                        }
                    } else {
                        DialogUtils(context).create(context.getString(R.string.unknownError))
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    t.printStackTrace()
                    DialogUtils(context).create(context.getString(R.string.failedToConnectServer))
                }
            })
        }
    }

    /**
     * Forwards both checkbox changes and the state forced by init to the screen.
     */
    private fun changeCheckPassword(isChecked: Boolean) {
        contract.changeCheckPassword(isChecked)
    }
}
