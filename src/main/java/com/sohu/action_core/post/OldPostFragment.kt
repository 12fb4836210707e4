/*
 * A headless, retained platform Fragment lets callers start an activity for a result and receive
 * the outcome through a Postcard. get attaches at most one instance per activity under a fixed
 * tag. startForResult takes a new request code, stores the postcard under it and launches the
 * intent. onActivityResult removes the matching postcard and completes it. The request-code
 * counter and the map are the state these calls share, and onDetach disposes whatever is still
 * pending unless the activity is only changing configuration.
 */
package com.sohu.action_core.post

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle

import com.sohu.action_core.Postcard

class OldPostFragment : Fragment(){

    companion object{
        private val TAG = "_OldPostFragment"

        fun get(activity: Activity): OldPostFragment{
            // Looking up by tag first means repeated calls reuse one fragment, so its counter and
            // pending map carry over between requests.
            var fragment = activity.fragmentManager.findFragmentByTag(TAG) as OldPostFragment?
            if(fragment == null){
                fragment = OldPostFragment()
                val transaction = activity.fragmentManager.beginTransaction()
                transaction.add(fragment, TAG)
                    .commitAllowingStateLoss()
                activity.fragmentManager.executePendingTransactions()  // 立即执行，保证 fragment 已添加
            }

            return fragment
        }
    }

    // requestCode 从 50000 起递增
    private var mNextRequestCode: Int = 50000

    fun getNextRequestCode(): Int{
        // Pre-increment means the first code handed out is 50001, then 50002, and so on; the
        // starting value itself is never used.
        return ++mNextRequestCode
    }



    // map requestCode ---> postcard
    private val mPostCardMap: MutableMap<Int, Postcard> = mutableMapOf()




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Codes not in the map belong to other callers and are ignored. resultCode is
        // forwarded to complete.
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


    @Synchronized
    fun startForResult(intent: Intent?, postcard: Postcard) {
        // 记录 requestCode 对应的 postcard，结果返回时回调
        val nextRequestCode = getNextRequestCode()
        // The entry must exist before the launch so that a result arriving for this code can find
        // its postcard.
        mPostCardMap[nextRequestCode] = postcard

        startActivityForResult(intent, nextRequestCode)
    }


}
