/*
 * A FlutterBoost fragment container that paints both its root view and the embedded Flutter view
 * white once the view has been created.
 */
package com.telvira.common.mptc_common

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.idlefish.flutterboost.FlutterBoostUtils
import com.idlefish.flutterboost.containers.FlutterBoostFragment

open class AndroidEndFragment: FlutterBoostFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.parseColor("#FFFFFF"))
        // The Flutter view is found inside the fragment's hierarchy and gets the same white
        // background as the root view.
        val flutterView = FlutterBoostUtils.findFlutterView(view)
        flutterView.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }
}
