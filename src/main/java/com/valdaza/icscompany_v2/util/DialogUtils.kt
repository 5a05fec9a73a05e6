/*
 * Builds and shows one non-cancelable alert dialog at a time from a reused builder. Every create
 * overload fills in defaults (an empty title, no listeners) and forwards to the four-argument
 * version, which dismisses any dialog still showing before it builds a new one. Without an ok
 * listener, the confirm button only dismisses the dialog.
 */
package com.valdaza.icscompany_v2.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.valdaza.icscompany_v2.R

class DialogUtils(context: Context) : AlertDialog.Builder(context) {

    private var dialog: AlertDialog? = null

    fun create(message: String) {
        create("", message)
    }

    fun create(title: String, message: String) {
        create(title, message, null)
    }

    fun create(title: String, message: String, okListener: DialogInterface.OnClickListener?) {
        create(title, message, okListener, null)
    }

    fun create(message: String, okListener: DialogInterface.OnClickListener?) {
        create(message, okListener, null)
    }

    fun create(message: String, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        create("", message, okListener, cancelListener)
    }

    fun create(title: String, message: String, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {

        // Dismissing first keeps a second call from stacking another dialog on top of the one
        // already shown from this builder.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        setTitle(title).setMessage(message)

        if (okListener != null) {
            setPositiveButton(context.getString(R.string.confirm), okListener)
            closeDialog()
        } else {
            // The default confirm action closes the shown dialog through the kept reference.
            setPositiveButton(context.getString(R.string.confirm), DialogInterface.OnClickListener { _, _ -> closeDialog() })
        }

        if (cancelListener != null) {
            setNegativeButton(context.getString(R.string.cancel), cancelListener)
            closeDialog()
        } else {
            // Drops a cancel button an earlier call on this builder set.
            setNegativeButton(null as CharSequence?, null)
        }

        // The back key and outside taps cannot close the dialog, so only its buttons can.
        setCancelable(false)
        dialog = create()

        dialog?.show()
    }

    private fun closeDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }

}
