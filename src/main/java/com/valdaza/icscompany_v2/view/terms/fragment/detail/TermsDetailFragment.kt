/*
 * Shows the personal-info or operation terms in a WebView. It loads the remote page first and
 * switches to a bundled asset copy if that page is not confirmed within 1.5 seconds. onCreateView
 * binds a TermsDetailVM built from the host TermsActivity's termsType, and onViewCreated marks the
 * activity as DETAIL and calls init. The WebViewClient and the delayed handler task share
 * isTimeOut: a finished page titled "ICS" clears it, and otherwise the task loads the local file.
 * Closing goes through TermsDetailCon to the activity's back press.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.detail

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.databinding.FragmentTermsDetailBinding
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE
import com.valdaza.icscompany_v2.enums.TERMS_TYPE
import com.valdaza.icscompany_v2.fragment.BaseFragment
import com.valdaza.icscompany_v2.util.LanguageUtils
import com.valdaza.icscompany_v2.util.PrivateUtil
import com.valdaza.icscompany_v2.view.terms.TermsActivity

class TermsDetailFragment : BaseFragment(), TermsDetailCon {

    private lateinit var binding : FragmentTermsDetailBinding
    /**
     * Set in onCreateView. The cast throws if any activity other than TermsActivity hosts this
     * fragment.
     */
    private lateinit var currentActivity: TermsActivity

    private val localTermsPath = "file:///android_asset/"
    private val termsUrlPath = "/terms_ent/"
    private val manageUrlPath = "/manage.html"
    private val personalUrlPath = "/personal.html"

    /**
     * True means no remote page has been confirmed yet. Whichever of onPageFinished or the delayed
     * task clears it first decides which page stays.
     */
    private var isTimeOut = true
    private val handler = Handler()

    fun newInstance() = TermsDetailFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        currentActivity = this.activity as TermsActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_detail, container, false)
        binding.vm = TermsDetailVM(currentActivity, this, currentActivity.termsType)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After this, a later changeFragment call on the activity would take the else branch and
        // add another detail fragment.
        currentActivity.termsFragmentType = TERMS_FRAGMENT_TYPE.DETAIL
        init(currentActivity.termsType)
    }

    private fun init(type: TERMS_TYPE){

        val language = LanguageUtils.getLanguage(currentActivity)

        Log.d("Won", "domain = ${PrivateUtil.getCurrentServerDomain(currentActivity)}")

        // With domain D and country code C, PERSONAL gives "D/terms_ent/C/personal.html" and any
        // other type gives "D/terms_ent/C/manage.html".
        val urlPath = when(type){
            TERMS_TYPE.PERSONAL -> "${PrivateUtil.getCurrentServerDomain(currentActivity)}$termsUrlPath${LanguageUtils.getCountryCode(language)}$personalUrlPath"
            else -> "${PrivateUtil.getCurrentServerDomain(currentActivity)}$termsUrlPath${LanguageUtils.getCountryCode(language)}$manageUrlPath"
        }

        // The client is installed before loadUrl so that onPageFinished sees the first load.
        binding.webView.webViewClient = webViewInit(binding.webView, urlPath)
        binding.webView.loadUrl(urlPath)

        // Fall back to the bundled terms page if the remote page has not finished loading in time
        handler.postDelayed({
            if(isTimeOut) {
                // Cleared before loading, so an "ICS"-titled local page finishing later changes
                // nothing.
                isTimeOut = false
                val language = LanguageUtils.getLanguage(currentActivity)
                val urlPath = "$localTermsPath${LanguageUtils.getCountryCode(language)}${if (type == TERMS_TYPE.PERSONAL) personalUrlPath else manageUrlPath}"
                binding.webView.loadUrl(urlPath)
            }
        }, 1500)
    }

    private fun webViewInit(webView: WebView, url: String) : WebViewClient{
        webView.settings.javaScriptEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        return object : WebViewClient() {
            /**
             * Every navigation, including link clicks, stays in this WebView. The url!! throws if
             * url is null.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url!!)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only a page whose title is exactly "ICS" counts as loaded. An error page or any
                // other title leaves the fallback armed.
                if(view?.title == "ICS"){
                    isTimeOut = false
                }
            }
        }
    }

    override fun onDestroyView() {
        // The fallback is not run for a page that is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun finish() {
        // With the back-stack entry added by changeFragment, this removes the detail fragment and
        // returns to the one beneath it.
        currentActivity.onBackPressed()
    }

}
