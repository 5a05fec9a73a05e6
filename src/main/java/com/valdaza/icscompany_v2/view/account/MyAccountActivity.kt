/*
 * Hosts the account screen and implements the screen side of MyAccountCon. onCreate inflates the
 * layout and attaches a MyAccountVM. It then shows or hides the id row, name row and password
 * checkbox from isCheckChangePassword, the same flag the view model receives, so both sides follow
 * the same flow. The view model calls back here to toggle the password fields and to close the
 * screen after a successful request.
 */
package com.valdaza.icscompany_v2.view.account

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.activity.BaseActivity
import com.valdaza.icscompany_v2.databinding.ActivityMyaccountBinding
import com.valdaza.icscompany_v2.util.PrivateUtil

class MyAccountActivity : BaseActivity(), MyAccountCon {

    private lateinit var binding: ActivityMyaccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myaccount)
        // Built after binding is assigned because the view model's constructor may call
        // changeCheckPassword, which touches binding's password fields.
        binding.vm = MyAccountVM(this, this, isCheckChangePassword(this))
        init()
    }

    private fun init() {
        initUI()
        initTitle(resources.getString(R.string.myAccount))
    }

    private fun initUI() {
        if(isCheckChangePassword(this)) {
            binding.llId.visibility = View.VISIBLE
            binding.llName.visibility = View.VISIBLE
            binding.cbChangePassword.visibility = View.VISIBLE
        } else {
            binding.llId.visibility = View.GONE
            binding.llName.visibility = View.GONE
            binding.cbChangePassword.visibility = View.GONE
        }
    }

    /**
     * Unchecking also runs the view model's init, which reloads id and name and clears all three
     * password fields.
     */
    override fun changeCheckPassword(state: Boolean) {
        val color = if(state) R.color.colorWhite else {
            binding.vm?.init()
            R.color.colorLightGray
        }
        binding.etNewPassword.isEnabled = state
        binding.etNewPasswordCheck.isEnabled = state
        binding.etNewPassword.setBackgroundColor(getColor(this, color))
        binding.etNewPasswordCheck.setBackgroundColor(getColor(this, color))
    }

    override fun completeChangePassword() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Writes the new name into the stored login user so later reads see it, then closes without
     * setting a result, unlike completeChangePassword.
     */
    override fun completeModifyInfo(name: String) {
        val user = PrivateUtil.getLoginUser(this)
        user?.user?.userName = name
        PrivateUtil.setLoginUser(this, user)
        finish()
    }
}
