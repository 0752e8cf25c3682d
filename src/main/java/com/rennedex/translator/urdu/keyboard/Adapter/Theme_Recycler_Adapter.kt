/*
 * Binds each drawable id in imgid to a recycled TextView row that shows it as background with a
 * 1-based label, and puts the check mark only on the row at savedPosition.
 */
package com.rennedex.translator.urdu.keyboard.Adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.rennedex.translator.urdu.keyboard.R

/**
 * One row per background drawable, showing it; the row at savedPosition carries the check mark.
 */
class Theme_Recycler_Adapter(private val imgid: IntArray, private val savedPosition: Int) :
        RecyclerView.Adapter<Theme_Recycler_Adapter.Holder>() {

    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.theme_item, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.row.setBackgroundResource(imgid[position])
        holder.row.text = "Theme " + (position + 1)
        // Zero clears the end drawable, which is needed because a reused holder may still carry
        // the mark; with savedPosition 2, only the row labelled Theme 3 shows it.
        val mark = if (position == savedPosition) R.drawable.ic_checked else 0
        holder.row.setCompoundDrawablesWithIntrinsicBounds(0, 0, mark, 0)
    }

    override fun getItemCount(): Int {
        return imgid.size
    }
}
