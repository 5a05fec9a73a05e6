/*
 * Hosts the terms request screen inside TermsActivity and binds a TermsRequestVM that is given
 * this fragment as its TermsRequestCon. The view model decides when to call back. The fragment
 * then acts on the activity: it either finishes it with a result or switches it to the detail
 * screen through the activity's termsFragmentType and termsType fields.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.databinding.FragmentTermsRequestBinding
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE
import com.valdaza.icscompany_v2.enums.TERMS_TYPE
import com.valdaza.icscompany_v2.enums.YES_NO_TYPE
import com.valdaza.icscompany_v2.fragment.BaseFragment
import com.valdaza.icscompany_v2.util.PrivateUtil
import com.valdaza.icscompany_v2.view.terms.TermsActivity

class TermsRequestFragment : BaseFragment(), TermsRequestCon {

    private lateinit var binding: FragmentTermsRequestBinding
    private lateinit var currentActivity: TermsActivity

    fun newInstance() = TermsRequestFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws if any other activity hosts this fragment, and currentActivity must be
        // set here before any callback below runs.
        currentActivity = activity as TermsActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_request, container, false)
        binding.vm = TermsRequestVM(currentActivity, this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentActivity.termsFragmentType = TERMS_FRAGMENT_TYPE.REQUEST
    }

    override fun disAgree() {
        currentActivity.setResult(AppCompatActivity.RESULT_CANCELED)
        currentActivity.finish()
    }

    override fun agree() {
        // Clears both change flags on the stored login user so they read N after agreement, writes
        // the user back, then returns RESULT_OK to the caller.
        val userInfo = PrivateUtil.getLoginUser(currentActivity)
        userInfo?.let {
            it.terms?.personalChgYn = YES_NO_TYPE.N
            it.terms?.manageChgYn = YES_NO_TYPE.N
        }
        PrivateUtil.setLoginUser(currentActivity, userInfo)
        currentActivity.setResult(AppCompatActivity.RESULT_OK)
        currentActivity.finish()
    }

    override fun showTerms(type: TERMS_TYPE) {
        // Both activity fields are set before changeFragment, which takes no arguments and so has
        // only these fields to go on.
        currentActivity.termsFragmentType = TERMS_FRAGMENT_TYPE.DETAIL
        currentActivity.termsType = type
        currentActivity.changeFragment()
    }
}
