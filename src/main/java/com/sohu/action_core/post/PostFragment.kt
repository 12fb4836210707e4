package com.sohu.action_core.post

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.sohu.action_core.Postcard

/**
 * Same mechanism as OldPostFragment, but on the AndroidX fragment manager of an AppCompatActivity.
 */
class PostFragment : Fragment() {

    companion object{
        private val TAG = "_PostFragment"

        fun get(activity: AppCompatActivity): PostFragment{
            var fragment = activity.supportFragmentManager.findFragmentByTag(TAG) as PostFragment?
            if(fragment == null){
                fragment = PostFragment()
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(fragment, TAG)
                    .commitAllowingStateLoss()
                // Forces the pending add to run now, so a lookup by tag right after this finds the
                // fragment and no second instance is created.
                activity.supportFragmentManager.executePendingTransactions()  // 立即执行，保证 fragment 已添加
            }

            return fragment
        }
    }

    // requestCode 从 50000 起递增
    private var mNextRequestCode: Int = 50000

    /**
     * First code is 50001, and each call yields a new value for this instance.
     */
    fun getNextRequestCode(): Int{
        return ++mNextRequestCode
    }



    // map requestCode ---> postcard
    private val mPostCardMap: MutableMap<Int, Postcard> = mutableMapOf()




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result is delivered at most once: the entry is removed before complete, and the real
        // resultCode is passed on.
        if(mPostCardMap.containsKey(requestCode)){
            val postcard = mPostCardMap.remove(requestCode)
            postcard?.complete(resultCode, data)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 配置变更时保留实例
        retainInstance = true
    }

    /**
     * Any postcard still waiting for a result is disposed here, unless the activity is only being
     * recreated for a configuration change; snapshotting and clearing first keeps callbacks from
     * seeing stale entries.
     */
    override fun onDetach() {
        super.onDetach()

        // 配置变更时保留未完成的 postcard
        if(activity?.isChangingConfigurations == true){
            return
        }

        // 先清空映射，再释放所有未完成的 postcard
        val map = mutableMapOf<Int, Postcard>()
        map.putAll(mPostCardMap)
        mPostCardMap.clear()
        for(postcard in map.values){
            postcard.dispose()
        }

    }



    /**
     * The code must be stored in the map before startActivityForResult, so that any result
     * arriving for it finds its postcard.
     */
    @Synchronized
    fun startForResult(intent: Intent, postcard: Postcard) {
        // 记录 requestCode 对应的 postcard，结果返回时回调
        val nextRequestCode = getNextRequestCode()
        mPostCardMap[nextRequestCode] = postcard

        startActivityForResult(intent, nextRequestCode)
    }


}
