/*
 * Plain RecyclerView adapter that shows each label as a pill styled by its isSelected flag and
 * passes clicks to an OnItemClickListener set from outside. onCreateViewHolder inflates a binding
 * to create each row view. onBindViewHolder then binds again to the holder's view, applies the
 * style, sets the name and installs a click handler. That handler reports the adapter, the clicked
 * view and the row position.
 */
package com.valvafen.lamp.mobile.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.databinding.ItemCallRvBinding
import com.valvafen.lamp.mobile.ui.mine.OnItemClickListener

@Deprecated(message = "")
class IdentitySelectAdapter(
    private val layoutResId: Int = R.layout.item_call_rv,
    private val data: List<LabelBean>
) : RecyclerView.Adapter<IdentityViewHolder>() {

    /**
     * Only the most recently inflated binding is kept; each bind writes to the holder's own view.
     */
    var binding: ItemCallRvBinding? = null
    var itemClickListener: OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdentityViewHolder {
        binding = ItemCallRvBinding.inflate(LayoutInflater.from(parent.context))

        return IdentityViewHolder(binding?.root as View)
    }

    override fun onBindViewHolder(holder: IdentityViewHolder, position: Int) {
        val entity = data[position]
        ItemCallRvBinding.bind(holder.itemView).let {
            it.callItemTv?.apply {
                //根据数据设置样式
                if (entity.isSelected) {
                    setBackgroundResource(R.drawable.shape_blue_r15)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }else {
                    setBackgroundResource(R.drawable.shape_gray_r15)
                    setTextColor(ContextCompat.getColor(context, R.color.color_ff818588))
                }

                text = entity.name
                // The position is captured when the row is bound; if items move without a rebind,
                // a click reports that earlier position.
                setOnClickListener {
                    //点击后通知外部监听
                    itemClickListener?.onItemClick(this@IdentitySelectAdapter, it, position)
                }
            }
        }



    }

    /**
     * The count comes from the list passed at construction, and nothing in this adapter replaces
     * that list.
     */
    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Has the same effect as assigning itemClickListener directly; a later call replaces any
     * earlier listener.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        // 给外部实现
        this.itemClickListener = listener
    }

}
