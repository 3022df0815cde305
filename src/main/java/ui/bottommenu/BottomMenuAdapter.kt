/*
 * RecyclerView adapter that draws bottom-menu buttons and highlights the selected one. setListener
 * must be called before the first view holder is created. applyConfig supplies the colors, the
 * button list and the initial selection, then rebinds everything. A full bind draws the button and
 * highlights it when its url equals selectedUrl. selectByUrl and selectButton then post a Boolean
 * payload to each position, and the payload path recolors only the icon and text.
 */
package ui.bottommenu

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solvivel.demobitrix.data.local.entity.ButtonEntity
import com.solvivel.demobitrix.data.local.entity.ConfigEntity
import com.solvivel.gbcvet.R
import com.solvivel.gbcvet.databinding.ButtonItemBinding

class BottomMenuAdapter : RecyclerView.Adapter<BottomMenuAdapter.ButtonViewHolder>() {

    /**
     * This is read in onCreateViewHolder, so a layout pass before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _listener: OnButtonClickListener
    private var buttons = listOf<ButtonEntity>()

    /**
     * These are hex strings passed to Color.parseColor on every bind. A malformed config value
     * throws there, not here.
     */
    private var textColor = "#000000"
    private var activeTextColor = "#FFFFFF"

    /**
     * Only applyConfig sets this. selectByUrl and selectButton change the visuals through payloads
     * but leave this value as it is.
     */
    private var selectedUrl: String? = null

    fun applyConfig(configEntity: ConfigEntity, selectedByUrl: String?) {
        configEntity.colors?.bottomMenu?.activeFont?.let {
            activeTextColor = it
        }

        configEntity.colors?.bottomMenu?.font?.let {
            textColor = it
        }

        // Throws NullPointerException if the config has no menu or no bottom list.
        buttons = configEntity.menu!!.bottom!!
        selectedUrl = selectedByUrl

        notifyDataSetChanged()
    }

    fun setListener(listener: OnButtonClickListener) {
        this._listener = listener
    }

    inner class ButtonViewHolder(
        private val binding: ButtonItemBinding,
        private val listener: OnButtonClickListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(button: ButtonEntity) {
            binding.apply {
                btnText.text = button.name
                btnText.setTextColor(ColorStateList.valueOf(Color.parseColor(textColor)))
                button.icon?.let {
                    // Any icon string containing "svg" anywhere goes through the Coil SVG loader.
                    // Everything else uses Glide, which falls back to the white background on
                    // error.
                    if (it.contains("svg")) {
                        btnIcon.loadImage(it)
                    } else {
                        Glide.with(root.context)
                            .load(button.icon)
                            .error(R.drawable.background_white)
                            .into(btnIcon)
                    }
                }
                root.setOnClickListener {
                    listener.onButtonClick(button)
                    // The listener is always notified first. Phone buttons then leave the current
                    // highlight where it is.
                    if (button.type!="phone") {
                        selectButton(button)
                    }
                }

                // A null url equals a null selectedUrl, so a url-less button is highlighted when
                // no selection was given.
                if (selectedUrl == button.url) {
                    showSelected()
                }
            }

        }

        fun showSelected() {
            binding.apply {
                // SRC_ATOP tints only the icon's non-transparent pixels with the active color.
                btnIcon.setColorFilter(Color.parseColor(activeTextColor), PorterDuff.Mode.SRC_ATOP)
                btnText.setTextColor(ColorStateList.valueOf(Color.parseColor(activeTextColor)))
            }
        }

        fun showDeselected() {
            binding.apply {
                // Removing the filter brings back the icon's own colors.
                btnIcon.colorFilter = null
                btnText.setTextColor(ColorStateList.valueOf(Color.parseColor(textColor)))
            }
        }
    }

    override fun getItemCount(): Int = buttons.size

    /**
     * Each position receives a payload: true where url matches and false elsewhere. A url that
     * matches nothing deselects every button.
     */
    fun selectByUrl(url: String?) {
        buttons.forEachIndexed { i, button ->
            if (button.url == url) markSelected(i) else markDeselected(i)
        }

    }

    fun selectButton(buttonEnt: ButtonEntity) {
        // Buttons are matched by name, so buttons that share a name are highlighted together.
        buttons.forEachIndexed { i, button ->
            if (button.name == buttonEnt.name) markSelected(i) else markDeselected(i)
        }
    }

    private fun markSelected(i: Int) {
        notifyItemChanged(i, true)
    }

    private fun markDeselected(i: Int) {
        notifyItemChanged(i, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding =
            ButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ButtonViewHolder(binding, _listener).apply {
            // Holders are never reused for other positions, so a highlight drawn on one holder
            // cannot appear on a different button.
            setIsRecyclable(false)

        }
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int, payloads: MutableList<Any>) {
        val button = buttons[position]

        // The two-argument overload passes an empty list, which takes the full bind path.
        if (payloads.isEmpty()) {
            holder.bind(button)
        } else {
            // Only the last payload is read. true means selected, false means deselected, and any
            // other type is ignored.
            val payload = payloads.last()
            if (payload is Boolean) {
                if (payload) {
                    holder.showSelected()
                } else {
                    holder.showDeselected()
                }
            }

        }
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }


    interface OnButtonClickListener {
        fun onButtonClick(button: ButtonEntity)
    }
}
