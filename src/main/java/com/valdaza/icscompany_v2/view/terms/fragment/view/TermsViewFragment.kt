/*
 * Shows the list of terms inside TermsActivity and binds a TermsViewVM that calls back into this
 * fragment through TermsViewCon. When the user picks a terms type, the fragment stores that type
 * and the DETAIL mode on the activity, then asks the activity to change fragments. Closing hands
 * control to the activity's back handling.
 */
package com.valdaza.icscompany_v2.view.terms.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.databinding.FragmentTermsViewBinding
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE
import com.valdaza.icscompany_v2.enums.TERMS_TYPE
import com.valdaza.icscompany_v2.fragment.BaseFragment
import com.valdaza.icscompany_v2.view.terms.TermsActivity

class TermsViewFragment : BaseFragment(), TermsViewCon {

    private lateinit var binding: FragmentTermsViewBinding
    private lateinit var currentActivity: TermsActivity

    fun newInstance(): TermsViewFragment {
        return TermsViewFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws ClassCastException under any other host, so this fragment only works
        // inside TermsActivity.
        currentActivity = activity as TermsActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_view, container, false)
        binding.vm = TermsViewVM(currentActivity, this, getString(R.string.terms))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is set once the view exists, so the activity's fragment type reads VIEW while this
        // list is shown.
        currentActivity.termsFragmentType = TERMS_FRAGMENT_TYPE.VIEW
    }

    override fun showTerms(type: TERMS_TYPE) {
        currentActivity.termsType = type
        // Type and mode are written before changeFragment so the activity already has both when it
        // switches.
        currentActivity.termsFragmentType = TERMS_FRAGMENT_TYPE.DETAIL
        currentActivity.changeFragment()
    }

    override fun close() {
        currentActivity.onBackPressed()
    }
}
