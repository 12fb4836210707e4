/*
 * Abstract RecyclerView view holder; subclasses fill their views from a HomePageVO through bind
 * and must implement reset.
 */
package com.sohu.usercenter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sohu.usercenter.bean.HomePageVO

abstract class PersonalZoneHolder(itemView: View, from: Boolean) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(bean: HomePageVO)
    abstract fun reset()
}
