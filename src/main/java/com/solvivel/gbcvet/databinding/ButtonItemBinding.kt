/*
 * Hand-written binding for the button_item layout. inflate never lets the inflater attach the view
 * and adds the root to parent itself when asked.
 */
package com.solvivel.gbcvet.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solvivel.gbcvet.R

class ButtonItemBinding(val root: View) {
    /**
     * The !! throws at construction when the layout lacks this id, rather than at first use.
     */
    val btnIcon = root.findViewById<ImageView>(R.id.btnIcon)!!
    val btnText = root.findViewById<TextView>(R.id.btnText)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ButtonItemBinding(inflater.inflate(R.layout.button_item, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
