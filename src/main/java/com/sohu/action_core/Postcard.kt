package com.sohu.action_core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.sohu.action_annotation.ActionMeta
import com.sohu.action_core.callback.ProcessCallback
import com.sohu.action_core.result.PostResult
import com.sohu.action_core.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description 明信片
 * 跳转的完成可以两步走：
 * 1 driver将Postcard数据传递给MetaAction并发起跳转请求
 * 2 MetaAction拿到返回值后，调用Postcard#complete(resultCode)方法，传递返回值，解锁正在等待返回值的navigation()方法调用
 *
 */
class Postcard : ActionMeta {
    /**
     * 用来传递由Postcard最终传递给MetaAction的参数
     */
    val params: Bundle

    private var mProcessCallback: ProcessCallback? = null

    val callback: ProcessCallback?
        get() = mProcessCallback

    /**
     * Activity和intent相关属性
     */
    @Deprecated("")
    var useDeprecatedNavigator = false
    var optionsBundle: Bundle? = null
    @Deprecated("")
    var requestCode = 0
    var enterAnim = 0
    var exitAnim = 0

    /**
     * Context，如果是Activity必须弱引用，防止内存泄漏！
     */
    private var mContextRef: WeakReference<Context>? = null

    @JvmOverloads
    constructor(path: String?, group: String?, bundle: Bundle? = null) {
        super.setPath(path)
        super.setGroup(group)
        // When no bundle is given an empty one is created, so params is never null; a supplied
        // bundle is used directly, so later with* calls write into the caller's Bundle.
        params = bundle ?: Bundle()
    }

    /////////////////// 接收返回值的ReplaySubject，配合Rx使用//////////////////////
    /**
     * 接收返回值的ReplaySubject，饿汉模式，同一个Postcard必须保证它的线程安全性，
     */
    private val resultReciever: ReplaySubject<PostResult> = ReplaySubject.create<PostResult>()

    /**
     * Suspends until the result is received; the wait itself blocks an IO thread.
     */
    suspend fun navigationWithCoroutine(): PostResult? {
        var ret: PostResult? = null
        withContext(Dispatchers.IO) {
            // blockingFirst() throws NoSuchElementException if the subject completes with no value
            // and rethrows an error from the stream; it blocks an IO thread, not the caller's
            // thread.
            ret = navigationWithRx().blockingFirst()
        }
        return ret
    }

    fun navigationWithRx(): Observable<PostResult> {
        // Navigation starts in doOnSubscribe, so nothing is sent until someone subscribes; each
        // new subscription calls Actions.navigation again and overwrites recieverDisposable, so
        // dispose() only reaches the latest one.
        return resultReciever.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable ->
                    recieverDisposable = disposable
                    // If the referenced Context has been collected, or withContext was never
                    // called, null is passed to Actions.navigation.
                    Actions.navigation(mContextRef?.get(), this)
                }
    }

    fun navigationWithoutResult() {
        // The Disposable returned by subscribe() is dropped; recieverDisposable, set in
        // doOnSubscribe, is the only handle that can stop this navigation.
        navigationWithRx().subscribe()
    }

    ///////////////////////////////////
    /**
     * Delivers the result and completes the receiver.
     *
     * @param resultCode resultCode
     * @param intent     intent,data
     */
    fun complete(resultCode: Int, intent: Intent? = null) {
        // ReplaySubject keeps this value, so a subscriber that arrives after complete() still
        // receives the result and the completion; a second call to complete() is ignored because
        // the subject has already completed.
        resultReciever.onNext(PostResult.newInstance(resultCode, intent))
        resultReciever.onComplete()
    }

    private var recieverDisposable: Disposable? = null
    fun dispose() {
        // Disposing only cuts this Postcard's subscription; the subject stays open, so a later
        // complete() still updates replayed state for any new subscriber.
        if (recieverDisposable != null && !recieverDisposable!!.isDisposed)
            recieverDisposable?.dispose()
    }

    /**
     * 拼接参数列表
     */
    fun withParams(map: Map<String, Any>): Postcard {
        // Entries are written straight into params, so keys already set are overwritten.
        Utils.convert2Bundle(map, params)
        return this
    }

    /**
     * 拼接Bundle参数
     */
    fun withBundleParams(bundle: Bundle?): Postcard {
        // Keys already present in params are overwritten by those in the given bundle.
        if (bundle != null) params.putAll(bundle)
        return this
    }

    /**
     * 在Intent中设置FLAGS
     */
    var flags = 0

    /**
     * Received once you set a interceptor
     *
     * @return this
     */
    fun withProcessCallback(processCallback: ProcessCallback?): Postcard {
        // Passing null removes a callback set before.
        this.mProcessCallback = processCallback
        return this
    }

    /**
     * Use the complete list of flags provided by [Intent].
     *
     * @param flag [Intent.setFlags]
     * @return this
     */
    fun withFlags(flag: Int): Postcard {
        // Replaces any flags set before instead of adding to them; combine the values with or
        // before calling.
        this.flags = flag
        return this
    }

    /**
     * Method used to optimize the transition Activity animation that has been activated
     *
     *
     * Example:
     *
     *
     * ActivityOptionsCompat compat = ActivityOptionsCompat.
     * makeScaleUpAnimation(source, source.getWidth() / 2, source.getHeight() / 2, 0, 0);
     * ARouter.getInstance()
     * .build("/test/1")
     * .withOptionsCompat(compat)
     * .navigation();
     *
     *
     * Notice: Make sure that the [.navigation] method is
     * called in the correct context, or the animation will not be executed
     *
     * @param compat Parameters that control how to start the Activity.
     * @return this
     */
    fun withOptionsCompat(compat: ActivityOptionsCompat?): Postcard {
        // A null compat leaves any earlier optionsBundle unchanged.
        if (null != compat) {
            optionsBundle = compat.toBundle()
        }
        return this
    }

    /**
     * Method used to customize the transition Activity animation that has been activated
     *
     *
     * Example:
     *
     *
     * Android style : ARouter.getInstance().build("/test/activity2").withTransition(R.anim.d_ok, R.anim.c_ok).navigation();
     *
     *
     * Notice: Make sure that the [.navigation] method is
     * called in the correct context, or the animation will not be executed
     *
     * @param enterAnim Defines the activity entering animation
     * @param exitAnim  Defines the activity exiting animation
     * @return this
     */
    fun withTransition(enterAnim: Int, exitAnim: Int): Postcard {
        this.enterAnim = enterAnim
        this.exitAnim = exitAnim
        return this
    }

    /**
     * If this action is activity, set up context
     *
     * @param context Activity
     * @return this
     */
    fun withContext(context: Context?): Postcard {
        // An Activity is held weakly so the Postcard does not keep it alive; any other Context is
        // replaced by its application context. A null context leaves the earlier reference
        // unchanged.
        if (context is Activity) {
            mContextRef = WeakReference(context)
        } else if (context != null) {
            mContextRef = WeakReference(context.applicationContext)
        }
        return this
    }

    @Deprecated("与arouter不一致，方便迁移过渡")
    fun navigation() {
        navigation(null)
    }

    @Deprecated("与arouter不一致，方便迁移过渡")
    fun navigation(context: Context?) {
        navigation(context, 0)
    }

    @Deprecated("与arouter不一致，方便迁移过渡")
    fun navigation(context: Context?, integer: Int?) {
        useDeprecatedNavigator = true
        // A null request code becomes 0.
        requestCode = integer ?: 0
        // Only an AppCompatActivity is kept as the context here; any other Context, including a
        // plain Activity, falls back to the Application, so animations and request codes tied to
        // an Activity may not apply.
        if (context is AppCompatActivity) {
            withContext(context)
        } else {
            // With a null context the safe cast yields null, and withContext(null) keeps whatever
            // context was set before.
            withContext(context?.applicationContext as Application?)
        }
        navigationWithoutResult()
    }

    fun withString(key: String?, value: String?): Postcard {
        params.putString(key, value)
        return this
    }

    fun withBoolean(key: String?, value: Boolean): Postcard {
        params.putBoolean(key, value)
        return this
    }

    fun withShort(key: String?, value: Short): Postcard {
        params.putShort(key, value)
        return this
    }

    fun withInt(key: String?, value: Int): Postcard {
        params.putInt(key, value)
        return this
    }

    fun withLong(key: String?, value: Long): Postcard {
        params.putLong(key, value)
        return this
    }

    fun withChar(key: String?, value: Char): Postcard {
        params.putChar(key, value)
        return this
    }

    fun withFloat(key: String?, value: Float): Postcard {
        params.putFloat(key, value)
        return this
    }

    fun withByte(key: String?, value: Byte): Postcard {
        params.putByte(key, value)
        return this
    }

    fun withDouble(key: String?, value: Double): Postcard {
        params.putDouble(key, value)
        return this
    }

    fun withBooleanArray(key: String?, value: BooleanArray?): Postcard {
        params.putBooleanArray(key, value)
        return this
    }

    fun withShortArray(key: String?, value: ShortArray?): Postcard {
        params.putShortArray(key, value)
        return this
    }

    fun withIntArray(key: String?, value: IntArray?): Postcard {
        params.putIntArray(key, value)
        return this
    }

    fun withLongArray(key: String?, value: LongArray?): Postcard {
        params.putLongArray(key, value)
        return this
    }

    fun withFloatArray(key: String?, value: FloatArray?): Postcard {
        params.putFloatArray(key, value)
        return this
    }

    fun withCharArray(key: String?, value: CharArray?): Postcard {
        params.putCharArray(key, value)
        return this
    }

    fun withByteArray(key: String?, value: ByteArray?): Postcard {
        params.putByteArray(key, value)
        return this
    }

    fun withDoubleArray(key: String?, value: DoubleArray?): Postcard {
        params.putDoubleArray(key, value)
        return this
    }

    fun withStringArray(key: String?, value: Array<String?>?): Postcard {
        params.putStringArray(key, value)
        return this
    }

    fun withStringArrayList(key: String?, value: ArrayList<String?>?): Postcard {
        params.putStringArrayList(key, value)
        return this
    }

    fun withIntegerArrayList(key: String?, value: ArrayList<Int?>?): Postcard {
        params.putIntegerArrayList(key, value)
        return this
    }

    fun withParcelableArrayList(key: String?, value: ArrayList<out Parcelable?>?): Postcard {
        params.putParcelableArrayList(key, value)
        return this
    }

    fun withParcelableArray(key: String?, value: Array<Parcelable?>?): Postcard {
        params.putParcelableArray(key, value)
        return this
    }

    fun withParcelable(key: String?, value: Parcelable?): Postcard {
        params.putParcelable(key, value)
        return this
    }

}
