/*
 * RecyclerView adapter that shows each Destination's releaseName and narrows the rows by a
 * case-insensitive substring. dataList is the full source and is only read. cloneList holds the
 * rows on screen; it starts as a copy of dataList and is rebuilt by filter. A click on a row's
 * text goes to the AloeSearchDialogCon given at construction.
 */
package com.valdaza.icscompany_v2.customView.aloeSearchView

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.databinding.ItemAloeSearchBinding
import com.valdaza.icscompany_v2.model.Destination

import java.util.Locale

class AloeSearchDialogAdapter(
    val context: Context,
    private val dataList: ArrayList<Destination>,
    private val con: AloeSearchDialogCon
) : RecyclerView.Adapter<AloeSearchDialogAdapter.VH>() {

    /**
     * Rows on screen; item count and binding read only this list, never dataList.
     */
    private var cloneList: ArrayList<Destination> = arrayListOf()

    init {
        // A separate list, so clearing it in filter leaves dataList untouched.
        cloneList = ArrayList(dataList)
    }

    inner class VH(private val binding: ItemAloeSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(value: Destination) {
            binding.apply {

                tvValue.text = value.releaseName

                tvValue.setOnClickListener {
                    con.onItemClick(value)
                }
            }.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding: ItemAloeSearchBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_aloe_search,
            parent,
            false
        )
        return VH(binding)
    }

    override fun getItemCount(): Int = cloneList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val position = holder.adapterPosition
        val value = cloneList[position]
        holder.onBind(value)
    }

    fun filter(charText: String) {
        // Query and names are both lowercased with the default locale, e.g. query "Ab" keeps
        // "cAbin" and "ABC" but drops "Ba".
        val charTextLowerCase = charText.lowercase(Locale.getDefault())
        cloneList.apply {
            clear()
            if (charTextLowerCase.isEmpty()) {
                addAll(dataList)
            } else {
                dataList.forEachIndexed { _, value ->
                    if (value.releaseName!!.lowercase(Locale.getDefault())
                            .contains(charTextLowerCase)
                    ) {
                        add(value)
                    }
                }
            }
        }
        // Redraws the whole list, since any number of rows may have been added or removed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
