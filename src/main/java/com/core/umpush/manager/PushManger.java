/*
 * Sets up push delivery through one shared instance. init points the push agent at the given
 * context, sets the message service class and register callback, and reports app start. It then
 * registers each vendor channel in a fixed order: Xiaomi, Huawei, OPPO, vivo, Meizu. The channel
 * registration methods are public, so callers can also run any one of them alone.
 */
package com.core.umpush.manager;

import android.app.Application;
import android.content.Context;

import com.core.umbase.utils.KeySecretManager;
import com.core.utils.LogPrintUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageService;
import com.umeng.message.IUmengRegisterCallback;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 推送管理器
 */
public class PushManger {
    /**
     * Created lazily by getInstance and stays null until the first call.
     */
    public static PushManger instance;

    private PushManger() {
    }

    public static PushManger getInstance() {
        if(instance == null){
            // This is a double check. The outer test skips locking once the instance exists. The
            // inner test stops two threads that both saw null from each creating an instance.
            synchronized (PushManger.class){
                if(instance ==null){
                    instance = new PushManger();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化
     * @param tagClass 自定义的umeng pushIntentService
     */

    public <U extends UmengMessageService> void init(Context context, Class<U> tagClass, IUmengRegisterCallback iUmengRegisterCallback) {
        //注册推送服务 每次调用register方法都会回调该接口
        PushAgent.getInstance(context).setResourcePackageName("com.sohu.mobile");
        // The agent hands received messages to this service class, and the type bound requires it
        // to extend UmengMessageService.
        PushAgent.getInstance(context).setPushIntentServiceClass(tagClass);
        PushAgent.getInstance(context).register(iUmengRegisterCallback);
        PushAgent.getInstance(context).onAppStart();


        //各推送通道注册
        registerXiaomi(context);
        registerHuawei(context);
        registerOppo(context);
        registerVivo(context);
        registerMeizu(context);
    }

    /**
     * 向华为注册
     */
    public final void registerHuawei(Context context) {
        // Any context that is not an Application, such as an Activity, is skipped silently because
        // the register call needs an Application. The null test is already implied by instanceof.
        if (context != null && context instanceof Application) {    // 开发者需要传入所在 Application 对象
            HuaWeiRegister.register((Application) context);
        }
    }

    /**
     * 向魅族注册
     */
    public final void registerMeizu(Context context) {
        String meizuId = KeySecretManager.a(context);
        String meizuKey = KeySecretManager.b(context);
        LogPrintUtils.b("meizuId:" + meizuId);
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }

    /**
     * 向OPPO注册
     */
    public final void registerOppo(Context context) {
        OppoRegister.register(context, KeySecretManager.c(context), KeySecretManager.d(context));
    }

    /**
     * 向vivo注册
     */
    public final void registerVivo(Context context) {
        VivoRegister.register(context);
    }

    /**
     * 向小米注册
     */
    public final void registerXiaomi(Context context) {
        String xiaoMiId = KeySecretManager.l(context);
        String xiaoMiKey = KeySecretManager.m(context);
        // Only the id is logged, never the key.
        LogPrintUtils.b("xiaoMiId:" + xiaoMiId);
        MiPushRegistar.register(context, xiaoMiId, xiaoMiKey);
    }


}
