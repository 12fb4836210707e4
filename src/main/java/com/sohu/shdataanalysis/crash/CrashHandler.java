/*
 * Installs itself as the process-wide default uncaught exception handler. It turns each crash into
 * a text report with the thread name, local time and stack trace, wraps that in a JSON object with
 * the app version, and hands it to CrashUtil. install must be called before any crash, and
 * afterwards the previously installed handler still receives the exception.
 */
package com.sohu.shdataanalysis.crash;

import com.sohu.shdataanalysis.bean.CommonConfigure;
import com.sohu.shdataanalysis.utils.CrashUtil;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        // Creates the instance lazily with a double check, so the class lock is taken only while
        // the instance is still missing.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void install() {
        // The old handler is saved before it is replaced, so uncaughtException can pass the crash
        // on after reporting.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        //拼接崩溃日志
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append(" ThreadName--> ");
        sb.append(thread.getName());
        sb.append("\n");
        String format = dateFormat.format(new Date());
        sb.append(" Crash发生时间--> ");
        sb.append(format);
        sb.append("\n");

        sb.append(throwable.toString());
        sb.append("\n");
        StackTraceElement[] stct = throwable.getStackTrace();
        for (StackTraceElement element : stct) {
            sb.append(element.toString());
            sb.append("\n");
        }
        String error = sb.toString();
        JSONObject jsonObject = new JSONObject();
        // A failure in any put is only printed, so the report is still sent with whatever keys
        // were added.
        try {
            jsonObject.put("type", "crush");
            jsonObject.put("reason", error);
            jsonObject.put("app_version", CommonConfigure.appVersion);
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

       CrashUtil.reportError8031(jsonObject.toString());

        LogPrintUtils.logDebug("CrashHandler   jsonObject.toString()" + jsonObject.toString());

        // Without a previous handler the method just returns after reporting, and the system's
        // normal crash handling does not run.
        if (null == defaultHandler) {
            LogPrintUtils.logDebug("CrashHandler   uncaughtException()    null == defaultCrashHandler");
            return;
        }

        //让默认的crash handler 处理，打印系统崩溃日志
        defaultHandler.uncaughtException(thread, throwable);

    }
}
