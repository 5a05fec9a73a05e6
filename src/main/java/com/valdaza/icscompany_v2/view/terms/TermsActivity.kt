/*
 * Hosts the terms screens in one container and picks which fragment to show from an intent extra.
 * onCreate inflates the layout through data binding, reads "TermsFragmentType" from the intent and
 * then calls changeFragment. changeFragment swaps in the request or view fragment, or stacks the
 * detail fragment on top. The public termsFragmentType and termsType fields are shared with the
 * fragments: the detail fragment reads termsType to pick its page and sets termsFragmentType to
 * DETAIL.
 */
package com.valdaza.icscompany_v2.view.terms

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.activity.BaseActivity
import com.valdaza.icscompany_v2.databinding.ActivityTermsBinding
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE
import com.valdaza.icscompany_v2.enums.TERMS_TYPE
import com.valdaza.icscompany_v2.view.terms.fragment.detail.TermsDetailFragment
import com.valdaza.icscompany_v2.view.terms.fragment.request.TermsRequestFragment
import com.valdaza.icscompany_v2.view.terms.fragment.view.TermsViewFragment

class TermsActivity : BaseActivity() {


    private lateinit var binding: ActivityTermsBinding
    /**
     * Defaults to REQUEST and is overwritten from the intent in onCreate.
     */
    var termsFragmentType: TERMS_FRAGMENT_TYPE = TERMS_FRAGMENT_TYPE.REQUEST
    /**
     * The detail fragment reads this to choose its title and its page.
     */
    var termsType: TERMS_TYPE = TERMS_TYPE.PERSONAL


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms)

        intent?.let {
            // If the extra is missing, getSerializableExtra returns null and the cast to a
            // non-null type throws, so every caller must pass this extra.
            termsFragmentType = it.getSerializableExtra("TermsFragmentType") as TERMS_FRAGMENT_TYPE
        }

        changeFragment()
    }

    /**
     * REQUEST and VIEW replace whatever is in flRoot. Any other type is added over the current
     * fragment and put on the back stack, so back returns to the previous screen.
     */
    fun changeFragment(){
        when(termsFragmentType){
            TERMS_FRAGMENT_TYPE.REQUEST ->{
                val fragment = TermsRequestFragment().newInstance()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(binding.flRoot.id, fragment)
                transaction.commit()
            }
            TERMS_FRAGMENT_TYPE.VIEW ->{
                val fragment = TermsViewFragment().newInstance()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(binding.flRoot.id, fragment)
                transaction.commit()
            }
            else -> {
                val fragment = TermsDetailFragment().newInstance()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(binding.flRoot.id, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }
}
