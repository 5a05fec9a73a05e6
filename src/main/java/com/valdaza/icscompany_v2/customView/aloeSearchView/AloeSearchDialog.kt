/*
 * A dialog fragment that shows a searchable list of Destination items and reports the chosen one
 * to the context it is attached to. newInstance puts the list into the arguments, and onCreateView
 * copies it into dataList and binds the layout to a view model. onStart sizes the dialog and
 * builds an adapter over dataList, and the search view's listener filters that adapter as the user
 * types. A tap on a row comes back through onItemClick, which forwards the item to the
 * DetectCon.DialogFragment and closes the dialog.
 */
package com.valdaza.icscompany_v2.customView.aloeSearchView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.constants.IntentDataConstant
import com.valdaza.icscompany_v2.databinding.DialogAloeSearch88Binding
import com.valdaza.icscompany_v2.model.Destination
import com.valdaza.icscompany_v2.view.detect.DetectCon

class AloeSearchDialog : DialogFragment(), AloeSearchDialogCon {

    private lateinit var binding: DialogAloeSearch88Binding

    private lateinit var currentContext: Context
    /**
     * Stays null until onAttach; while it is null, onItemClick only dismisses.
     */
    private var detectDialogFragmentCon: DetectCon.DialogFragment? = null
    /**
     * Full, unfiltered list filled from the arguments; each adapter gets it as its source and
     * reads it without changing it.
     */
    private val dataList = ArrayList<Destination>()

    companion object {
        fun newInstance(destination: ArrayList<Destination>): AloeSearchDialog {
            val aloeSearchDialog = AloeSearchDialog()
            val bundle = Bundle()
            // Kept as Serializable in the arguments, so the list is still there when the fragment
            // is recreated from them.
            bundle.putSerializable(IntentDataConstant.BUNDLE_KEY_DESTINATION, destination)
            aloeSearchDialog.arguments = bundle
            return aloeSearchDialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentContext = context
        // The attaching context must implement DetectCon.DialogFragment, or this cast throws
        // ClassCastException.
        detectDialogFragmentCon = context as DetectCon.DialogFragment
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without arguments, dataList stays empty and the dialog shows no rows.
        arguments?.let {
            val list =
                it.getSerializable(IntentDataConstant.BUNDLE_KEY_DESTINATION) as ArrayList<Destination>
            dataList.addAll(list)
        }
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_aloe_search_88, container, false
        )
        // The factory takes currentContext, which is lateinit, so onAttach must have run before
        // this line.
        binding.vm = ViewModelProvider(this, AloeSearchDialogVM.VMF(currentContext))[AloeSearchDialogVM::class.java]
        // Ties binding observation to the view's lifecycle rather than the fragment's, so it stops
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * 다이얼로그 사이즈 최상단으로 초기화
     */
    override fun onStart() {
        super.onStart()
        initDialog()
        // Runs on every start: a fresh adapter, filtered by the query the search view still shows,
        // replaces the old one and its query listener.
        initListView()
    }

    private fun init() {

    }

    private fun initDialog() {
        dialog?.let {
            // Gives full width and content height; the null check skips sizing when the dialog has
            // no window.
            if (it.window != null)
                it.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
        // This blocks only outside touches; whether the dialog is cancelable is not changed here.
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initListView() = binding.apply {
        val context = currentContext
        val adapter = AloeSearchDialogAdapter(context, dataList, this@AloeSearchDialog)

        rvDialogAloe.layoutManager = LinearLayoutManager(context)
        rvDialogAloe.adapter = adapter
        // An empty query makes the adapter show every item of dataList.
        adapter.filter(svDialogAloe.query.toString())

        svDialogAloe.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happened on each text change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text keeps the current filter as it is.
                newText?.let {
                    adapter.filter(it)
                }
                return false
            }
        })
    }

    override fun onItemClick(value: Destination) {
        // The host receives the item before dismiss runs, while the dialog is still attached.
        detectDialogFragmentCon?.let {
            it.selectAloeDestination(value)
        }
        dismiss()
    }

}
