/*
 * Times every OkHttp call passing through the chain and reports one analytics event per call
 * through SHEvent.reportEvent. intercept stores a start time in the shared static map and lets the
 * call proceed. It then takes the entry back out and builds a JSON payload with a status, the
 * duration in milliseconds and a host-plus-path URL. Three outcomes are told apart: a thrown
 * IOException and a null or unsuccessful response both report status 0 with a reason, and a
 * successful response reports status 1.
 */
package com.sohu.mobile;

import android.os.SystemClock;

import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RequestStateInterceptor implements Interceptor {
    // Start time of each running request, keyed by its URL
    public static ConcurrentHashMap<String, Long> requestStartTimes = new ConcurrentHashMap();

    private String getHostPath(Request request) {
        String str = "";
        String url = request.url().toString();
        String str2 = "";
        try {
            URI uri = new URI(url);
            str2 = uri.getHost();
            str = uri.getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return str2 + str;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // uptimeMillis is monotonic, so wall-clock changes do not distort the duration, but it
        // does not advance during deep sleep.
        long startTime = SystemClock.uptimeMillis();
        requestStartTimes.put(request.url().toString(), Long.valueOf(startTime));
        Response proceed;
        try {
            proceed = chain.proceed(request);
        } catch (IOException e3) {
            JSONObject errorJson = new JSONObject();
            try {
                // The entry is removed on the error path too, so a failed call leaves nothing in
                // the shared map; if the exception has no message, replace throws, the catch
                // swallows it and the event goes out without a reason key.
                Long startTime3 = requestStartTimes.remove(request.url().toString());
                errorJson.put("status", 0);
                errorJson.put("duration", SystemClock.uptimeMillis() - startTime3);
                errorJson.put("url", getHostPath(request));
                errorJson.put("reason", e3.getMessage().replace("\"", "'"));
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            BuryPointBean buryPointBean3 = new BuryPointBean();
            buryPointBean3.spmA = "0";
            buryPointBean3.spmB = "0";
            buryPointBean3.spmC = "0";
            buryPointBean3.spm = SPMUtils.buildSpm("0", "0", "0");
            SHEvent.reportEvent("8221", buryPointBean3, errorJson.toString());
            // Rethrowing after reporting keeps the failure visible to the caller.
            throw e3;
        }
        long endTime = SystemClock.uptimeMillis();
        Long startTime2 = requestStartTimes.remove(request.url().toString());
        // isSuccessful is true only for codes 200 to 299, so a 404 lands here and is reported with
        // reason response.code()=404.
        if (proceed == null || !proceed.isSuccessful()) {
            JSONObject failureJson = new JSONObject();
            try {
                failureJson.put("status", 0);
                failureJson.put("duration", endTime - startTime2);
                failureJson.put("url", getHostPath(request));
                if (proceed == null) {
                    failureJson.put("reason", "response == null");
                } else {
                    failureJson.put("reason", "response.code()=" + proceed.code());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BuryPointBean buryPointBean = new BuryPointBean();
            buryPointBean.spmA = "0";
            buryPointBean.spmB = "0";
            buryPointBean.spmC = "0";
            buryPointBean.spm = SPMUtils.buildSpm("0", "0", "0");
            SHEvent.reportEvent("8221", buryPointBean, failureJson.toString());
        } else {
            JSONObject successJson = new JSONObject();
            try {
                successJson.put("status", 1);
                successJson.put("duration", endTime - startTime2);
                successJson.put("url", getHostPath(request));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            BuryPointBean buryPointBean2 = new BuryPointBean();
            buryPointBean2.spmA = "0";
            buryPointBean2.spmB = "0";
            buryPointBean2.spmC = "0";
            buryPointBean2.spm = SPMUtils.buildSpm("0", "0", "0");
            SHEvent.reportEvent("8221", buryPointBean2, successJson.toString());
        }
        return proceed;
    }
}
