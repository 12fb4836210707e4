package com.sohu.usercenter.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.core.ui.rect.NightImageView
import com.core.utils.AppUtils
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.util.BuildConfigUtils
import com.live.common.util.SUVUtils
import com.sohu.action_core.Actions
import com.sohu.usercenter.R

class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, otherwise no views are found
        // and the text assignments fail.
        setContentView(R.layout.activity_about_us)
        setSwipeBackEnable(true)
        setTitle("关于我们")
        addBackBtn()
        // The privacy view opens the policy page; privacy_tv3 shows the copyright line but gets no
        // click listener.
        val privacy = findViewById<TextView>(R.id.privacy)
        // 服务条款
        val service = findViewById<TextView>(R.id.service)
        val version = findViewById<TextView>(R.id.version)
        val suvLabel = findViewById<TextView>(R.id.suvLabel)
        val privacy_tv1 = findViewById<TextView>(R.id.privacy_tv1)
        val privacy_tv2 = findViewById<TextView>(R.id.privacy_tv2)
        val privacy_tv3 = findViewById<TextView>(R.id.privacy_tv3)
        suvLabel.text = SUVUtils.getOrCreateSuv()
        // The version line shows the version name, which the start keeps in flavor, with a "V" prefix.
        version.text = "V" + BuildConfigUtils.flavor
        findViewById<NightImageView>(R.id.icon).imageView.setImageResource(R.drawable.ic_launcher)
        privacy_tv1.text = AppUtils.recordNo
        privacy_tv2.text = AppUtils.recordUrl
        privacy_tv3.text = AppUtils.copyRight
        // Both record views lead to the same record site; only the label shown differs.
        privacy_tv1.setOnClickListener { openBeianRecord(it) }
        privacy_tv2.setOnClickListener { openBeianRecordLink(it) }
        privacy.setOnClickListener { openPrivacyPolicy(it) }
        service.setOnClickListener { openServiceTerms(it) }
    }

    /**
     * The route string selects the h5 page and the WEB_URL extra names the page it loads.
     */
    private fun openBeianRecord(v: View) {
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", "https://beian.miit.gov.cn")
            .navigationWithoutResult()
    }

    private fun openBeianRecordLink(v: View) {
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", "https://beian.miit.gov.cn")
            .navigationWithoutResult()
    }

    /**
     * The privacy and service pages share one host and differ only in their last path segment.
     */
    private fun openPrivacyPolicy(v: View) {
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", "http://m.portal.example/ucenter/privacy")
            .navigationWithoutResult()
    }

    private fun openServiceTerms(v: View) {
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", "http://m.portal.example/ucenter/service")
            .navigationWithoutResult()
    }
}
