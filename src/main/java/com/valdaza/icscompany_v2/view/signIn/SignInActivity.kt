package com.valdaza.icscompany_v2.view.signIn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.activity.BaseActivity
import com.valdaza.icscompany_v2.constants.RequestConstant
import com.valdaza.icscompany_v2.databinding.ActivitySignInBinding
import com.valdaza.icscompany_v2.dialog.DialogTerms
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE
import com.valdaza.icscompany_v2.util.TermsUtil
import com.valdaza.icscompany_v2.view.account.MyAccountActivity
import com.valdaza.icscompany_v2.view.menu.MenuActivity

/**
 * After a sign-in, the stored user passes the splash's checks in its order: terms re-agreement,
 * then a due password change, then the menu.
 */
class SignInActivity : BaseActivity(), SignInCon {

    private lateinit var binding: ActivitySignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in)
        binding.vm = SignInVM(this, this)

        // Terms for those not signed in yet, asked until agreed once; refusing closes the screen.
        if (!TermsUtil.isConfirmNoneUserTerms(this)) {
            val dialog = DialogTerms(this, DialogTerms.Type.NONEUSER, true, false)
            dialog.setListener(object : DialogTerms.TermsCheckListener {
                override fun onClickAgree(type: DialogTerms.Type) {
                    TermsUtil.agreeNoneUserTerms(this@SignInActivity)
                    dialog.dismiss()
                }

                override fun onClickDisagree(type: DialogTerms.Type) {
                    dialog.dismiss()
                    finish()
                }
            })
            dialog.show()
        }
    }

    override fun completeSignIn() {
        if (!isCheckTerms()) gotoTermsActivity(this, TERMS_FRAGMENT_TYPE.REQUEST) else checkChangePassword()
    }

    private fun checkChangePassword() {
        if (!isCheckChangePassword(this)) {
            startActivityForResult(Intent(this, MyAccountActivity::class.java), RequestConstant.REQUEST_MY_ACCOUNT_ACTIVITY)
        } else gotoMenu()
    }

    private fun gotoMenu() {
        startActivity(Intent(this, MenuActivity::class.java))
        finish()
    }

    override fun showSignUpNotice(notice: Class<out Activity>) {
        startActivity(Intent(this, notice))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves the user here to sign in again.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            RequestConstant.REQUEST_TERMS_ACTIVITY -> checkChangePassword()
            // The stored status still says 0 after the change, so the menu follows directly.
            RequestConstant.REQUEST_MY_ACCOUNT_ACTIVITY -> gotoMenu()
        }
    }
}
