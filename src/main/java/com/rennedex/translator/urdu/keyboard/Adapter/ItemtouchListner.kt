/*
 * Passes every touch the RecyclerView offers its listeners to one GestureDetector. A tap on a row
 * calls onClick as its up event goes by, while a held press calls onLongClick from the detector's
 * own timer; both get the row under the touch point and its adapter position.
 */
package com.rennedex.translator.urdu.keyboard.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Turns touches on a RecyclerView's rows into taps and long presses, each with the row's view and
 * adapter position.
 */
class ItemtouchListner(context: Context, recyclerView: RecyclerView, private val clickListener: ClickListener) :
        RecyclerView.OnItemTouchListener {

    interface ClickListener {
        fun onClick(view: View, position: Int)

        fun onLongClick(view: View?, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Returning true is what makes onTouchEvent report a tap's up event, the only moment
            // onClick runs.
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null) {
                clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child))
            }
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child))
        }
        // Never intercepting leaves scrolling to the RecyclerView.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
