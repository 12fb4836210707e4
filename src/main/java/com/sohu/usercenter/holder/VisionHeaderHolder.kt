/*
 * Header row with two tabs, ask and answer. A tab click posts RefreshVisionEvent on the default
 * EventBus, with 0 for ask and 1 for answer. bind highlights one tab according to colorMode.
 * colorMode is a public var that the click handlers never change, so bind must run again after
 * colorMode is set for the tab colors to follow it.
 */
package com.sohu.usercenter.holder

import android.app.Activity
import android.content.Context
import android.view.View
import com.core.ui.nightmode.util.ColorUiUtil
import com.sohu.usercenter.R
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.bean.RefreshVisionEvent
import com.sohu.usercenter.databinding.LayoutVisionHeaderBinding
import org.greenrobot.eventbus.EventBus

/**
 * 列表头部holder，点击两个标签时发送刷新事件
 */
class VisionHeaderHolder(
    private val context: Context,
    private val binding: LayoutVisionHeaderBinding,
    private val isSelfView: Boolean,
    var colorMode: Int
) : PersonalZoneHolder(binding.root, isSelfView) {

    init {
        binding.ask.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                postRefreshEventZero(v)
            }
        })
        binding.answer.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                postRefreshEventOne(v)
            }
        })
    }

    private fun postRefreshEventZero(v: View?) {
        // Every EventBus subscriber to RefreshVisionEvent receives 0; the clicked view is not
        // read.
        EventBus.getDefault().post(RefreshVisionEvent(0))
    }

    private fun postRefreshEventOne(v: View?) {
        EventBus.getDefault().post(RefreshVisionEvent(1))
    }

    override fun bind(bean: HomePageVO) {
        // colorMode 0 highlights ask with the card background and level-one text, and leaves
        // answer transparent with level-two text. Any other value, for example 1 or -1, gives the
        // reverse.
        if (colorMode == 0) {
            // Colors come from theme attributes through ColorUiUtil only when the context is an
            // Activity; otherwise bind leaves both tabs as they are.
            if (context is Activity) {
                binding.ask.setBackgroundColor(
                    ColorUiUtil.getColor(
                        context,
                        R.attr.cl_bg_card
                    )
                )
                binding.answer.setBackgroundColor(
                    ColorUiUtil.getColor(
                        context,
                        R.attr.cl_transparent
                    )
                )
                binding.ask.setTextColor(
                    ColorUiUtil.getColor(
                        context,
                        R.attr.cl_text_level1
                    )
                )
                binding.answer.setTextColor(
                    ColorUiUtil.getColor(
                        context,
                        R.attr.cl_text_level2
                    )
                )
            }
        } else {
            // This branch mirrors the one above with the two tabs swapped, so a change to one
            // branch needs the matching change here.
            if (context is Activity) {
                binding.ask.setBackgroundColor(
                    ColorUiUtil.getColor(
                        context,
                        R.attr.cl_transparent
                    )
                )
                binding.answer.setBackgroundColor(
                    ColorUiUtil.getColor(
                        context,
                        R.attr.cl_bg_card
                    )
                )
                binding.ask.setTextColor(
                    ColorUiUtil.getColor(
                        context,
                        R.attr.cl_text_level2
                    )
                )
                binding.answer.setTextColor(
                    ColorUiUtil.getColor(
                        context,
                        R.attr.cl_text_level1
                    )
                )
            }
        }
    }

    /**
     * Empty, because the holder keeps no per-item state to reset.
     */
    override fun reset() {
    }
}
