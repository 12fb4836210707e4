/*
 * Hosts a PersonalMineFragment showing one user's personal space, built from the intent's "userId"
 * and "position" extras. isMine is set when that id equals the logged-in user's id. A new intent
 * delivered to the running activity is handed to the fragment's switchUser instead of creating a
 * new fragment. Bury values set on the activity are forwarded to the same fragment.
 */
package com.sohu.usercenter.view.activity

import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfoUtils
import com.sohu.action_annotation.Action
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.usercenter.databinding.ActivityPersonalZoneBinding
import com.sohu.usercenter.view.fragment.PersonalMineFragment
import com.sohu.usercenter.viewmodel.PersonalProfileViewModel

@Action(path = "sohu://com.sohu.mobile/user/personal_zone_guest")
class PersonalZoneActivity : BaseActivity() {
    private lateinit var binding: ActivityPersonalZoneBinding

    private val viewModel: PersonalProfileViewModel? = null

    private var userId = ""
    private var isMine = false
    private var position: Int = 0
    private var realPosition = 0
    private var myFragment: PersonalMineFragment? = null


    private fun initData() {
        val bundle = intent.extras
        userId = bundle?.getString("userId") ?: ""
        // A missing "userId" extra becomes an empty string before the comparison.
        isMine = SHMUserInfoUtils.getUserId() == userId
        // Bundle.getInt gives 0 when the key is absent, and the elvis covers a missing bundle.
        position = bundle?.getInt("position") ?: 0
    }

    fun getBuryBean(): BuryPointBean {
        return currentBuryBean
    }

    fun getCurrentBury(): BuryPointBean {
        return currentBury
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Actions.inject(this)
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(true)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        binding = ActivityPersonalZoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        // Created after initData so the fragment receives the parsed user id, ownership flag and
        // position.
        myFragment = PersonalMineFragment(userId, isMine, position, "user-space")
        supportFragmentManager.beginTransaction().add(binding.container.id, myFragment!!)
            .commitAllowingStateLoss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        // Missing extras fall back to an empty id and position 0. The activity's own userId and
        // isMine keep their first values; only the fragment is switched.
        val newUserId = bundle?.getString("userId") ?: ""
        val newPosition = bundle?.getInt("position") ?: 0
        myFragment?.switchUser(newUserId, newPosition)
    }

    override fun setFragmentBury(spmC: String, spmD: String) {
        // Does nothing if the fragment has not been created yet.
        myFragment?.setSpmCAndSpmD(spmC, spmD)
    }
}
