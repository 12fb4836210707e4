/*
 * Fragment that displays a fixed inflated layout and holds no arguments or state; callers create
 * it through newInstance.
 */
package com.live.common.basemodule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.live.common.R

class DynamicCommonFragment : BaseFragment() {

    /**
     * attachToRoot is false because the fragment host attaches the returned view to container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dynamic_common, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance() = DynamicCommonFragment()
    }
}
