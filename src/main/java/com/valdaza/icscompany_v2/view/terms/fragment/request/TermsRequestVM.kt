/*
 * Backs the terms request layout with two checkbox states, the agree button colour, and click
 * handlers that either open a terms detail or try to accept. Accepting needs both boxes checked.
 * It then sends the change-agree request for the logged-in user with the current language's
 * country code. Only a response whose resultCode is 200 reaches contract.agree, and a failed or
 * non-200 response shows a dialog instead.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.request

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.enums.TERMS_TYPE
import com.valdaza.icscompany_v2.model.BaseResponse
import com.valdaza.icscompany_v2.net.ApiClient
import com.valdaza.icscompany_v2.util.DialogUtils
import com.valdaza.icscompany_v2.util.LanguageUtils
import com.valdaza.icscompany_v2.util.PrivateUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsRequestVM(
    private val context: Context,
    private val contract: TermsRequestCon
) : ViewModel() {

    val isManage = ObservableField<Boolean>(false)
    val isPersonal = ObservableField<Boolean>(false)
    /**
     * Starts grey, and the check listeners switch it to the accent colour only while both boxes
     * count as checked.
     */
    val agreeColor = ObservableField<Int>(ContextCompat.getColor(context, R.color.colorLightGray))

    /**
     * Uses isChecked for this box but reads isPersonal for the other, so the colour is right only
     * if isPersonal already matches its box; for example, checking manage while isPersonal is
     * false keeps it grey.
     */
    val manageCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isChecked && isPersonal.get()!!) {
            agreeColor.set(ContextCompat.getColor(button.context, R.color.colorAccent))
        } else {
            agreeColor.set(ContextCompat.getColor(button.context, R.color.colorLightGray))
        }
    }

    val personalCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isManage.get()!! && isChecked) {
            agreeColor.set(ContextCompat.getColor(button.context, R.color.colorAccent))
        } else {
            agreeColor.set(ContextCompat.getColor(button.context, R.color.colorLightGray))
        }
    }

    val manageClickListener = View.OnClickListener {
        it?.let {
            onShowTerms(TERMS_TYPE.SERVICE)
        }
    }

    val personalClickListener = View.OnClickListener {
        it?.let {
            onShowTerms(TERMS_TYPE.PERSONAL)
        }
    }

    private fun onShowTerms(terms: TERMS_TYPE) {
        contract.showTerms(terms)
    }

    fun onDisAgree() {
        // The title is empty; the first listener leaves the screen through contract.disAgree, and
        // the second only dismisses the dialog.
        DialogUtils(context).create("",
            context.getString(R.string.requiredPrerequisites),
            DialogInterface.OnClickListener { _, _ -> contract.disAgree() },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
    }

    fun onAgree() {
        // Both flags start false, so if neither box is touched this shows the prerequisites dialog
        // instead of sending a request.
        if (isManage.get()!! && isPersonal.get()!!) {
            requestTermsAgree()
        } else {
            DialogUtils(context).create(context.getString(R.string.requiredPrerequisites))
        }
    }

    private fun requestTermsAgree() {
        val userInfo = PrivateUtil.getLoginUser(context)
        // With no stored user, or no user inside it, nothing is sent and no dialog appears.
        userInfo?.user?.let { user ->
            val language = LanguageUtils.getLanguage(context)
            ApiClient.retrofit.requestChangeAgree(user.userId, LanguageUtils.getCountryCode(language))
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        val loadData = response.body()
                        // Retrofit gives a null body for an HTTP error response, so resultCode is
                        // null and the else branch shows the unknown-error text.
                        when (loadData?.resultCode) {
                            200 -> {
                                contract.agree()
                            }
                            else -> {
                                DialogUtils(context).create(loadData?.resultMsg ?: context.getString(R.string.unknownError))
                            }
                        }
                    }

                    // Called for transport failures such as no connection, not for HTTP error
                    // codes.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        t.printStackTrace()
                        DialogUtils(context).create(context.getString(R.string.failedToConnectServer))
                    }
                })
        }
    }
}
