/*
 * Turns locally stored article collection records into a server request, and turns the server's
 * reply into a display list for the collection screen. loadArticles reads a "time" value from the
 * caller's map and queries up to 20 local records. It posts their dates, ids, categories and
 * author ids as JSON to the article/list endpoint, with the query parameters from buildParams, and
 * reports the outcome through CallBack. Each record's local date is kept in dateById by news id,
 * so returned articles can be dated, numbered through nextIndex, sorted and interleaved with date
 * header rows. dateById and index persist for the instance's lifetime and are shared by every
 * call.
 */
package com.sohu.usercenter.model;

import android.os.Build;

import com.core.data.bean.DBQueryArticleBean;
import com.core.network.utils.OKHttpUtil;
import com.core.utils.LogPrintUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.common.CommonApplication;
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.live.common.bean.usercenter.ArticleCollectionPostBean;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.ArticleCollectionUtils;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.UserInfoUtils;
import com.sohu.usercenter.ArticleCollectionAdapter;
import com.sohu.usercenter.utils.ArticleCollectionBeanComparator;
import com.sohu.usercenter.utils.UCDateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCollectionModel {


    /**
     * Sent as the pvId query parameter on every request made by loadArticles.
     */
    public String pvId;
    public final ArticleCollectionBeanComparator comparator;
    /**
     * Running counter advanced by nextIndex; it is never reset, so indexes keep growing across
     * calls on the same instance.
     */
    public int index;
    /**
     * Maps a record's news id string to the date parsed from its stored time string; it is filled
     * while building each request, read back when the reply arrives and never cleared, so entries
     * from earlier calls remain.
     */
    public HashMap<String, Long> dateById;


    /**
     * Receives the outcome of loadArticles: onSuccess gets the finished list, or null when there
     * is nothing to show, and onFailure reports transport errors and exceptions raised while
     * reading the reply.
     */
    public interface CallBack {

        void onSuccess(ArrayList<ArticleCollectionBean> list);
        void onFailure();

    }

    public ArticleCollectionModel(String pvId) {

        this.pvId = pvId;
        comparator = new ArticleCollectionBeanComparator();
        dateById = new HashMap<>();
    }

    /**
     * Builds a new map on every call with the user's suv value, the fixed os "android", the device
     * brand, CommonApplication.VERSION_2 as a string under "version", the build flavor under
     * "appVersion" and the given pvId.
     */
    public final HashMap<String, String> buildParams(String pvId) {

        HashMap<String, String> map = new HashMap<>();
        String userId = UserInfoUtils.getSuv();
        map.put("suv", userId);
        //操作系统
        map.put("os", "android");
        //手机品牌
        String brand = Build.BRAND;
        map.put("brand", brand);
        //手机APP版本号
        int versionCode = CommonApplication.VERSION_2;
        map.put("version", versionCode + "");
        String buildType = BuildConfigUtils.flavor;
        map.put("appVersion", buildType);
        map.put("pvId", pvId);
        return map;
    }

    /**
     * Does nothing, not even a callback, when map is null; when the local query yields no records,
     * onSuccess(null) is called without any network request.
     */
    public void loadArticles(Map<String, String> map, CallBack callBack) {
        if (map == null) {
            return;
        }
        String time = map.get("time");
        // The map's "time" value and a limit of 20 go to the local query; a missing key passes
        // null.
        List<DBQueryArticleBean> list = ArticleCollectionUtils.queryArticles(time, 20);
        if (list != null && list.size() > 0) {

            ArticleCollectionPostBean postBean = new ArticleCollectionPostBean();
            ArrayList<ArticleCollectionPostBean.DataBean> listData = new ArrayList<>();

            for (int j = 0; j < list.size(); j++) {
                DBQueryArticleBean bean = list.get(j);
                if (bean != null) {
                    ArticleCollectionPostBean.DataBean dataBean = new ArticleCollectionPostBean.DataBean();
                    // Both the stored time string and the news id are parsed as longs for the
                    // request body, while dateById keys on the id as its original string so it can
                    // be matched against skipId in the reply.
                    long lTime = Long.parseLong(bean.getTimeStr());
                    dataBean.setDate(lTime);
                    String skipId = bean.getNewsId();
                    dataBean.setId(Long.parseLong(skipId));
                    dataBean.setCategory(bean.getType());
                    dataBean.setAuthorId(bean.getAuthorId());
                    listData.add(dataBean);
                    dateById.put(skipId, lTime);
                }
            }
            postBean.setData(listData);
            String json = postBean.toJson();
            LogPrintUtils.logDebug("请求的数据：" + json);
            // The reply path below runs whenever OKHttpUtil calls onResponse; a transport failure
            // goes straight to callBack.onFailure.
            OKHttpUtil.getInstance().postString(NetworkConsts.APP_URL + "article/list", buildParams(pvId), json, new OKHttpUtil.PostCallBack() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callBack != null){
                        callBack.onFailure();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {

                        ResponseBody body = response.body();
                        if (body != null) {
                            String json = body.string();
                            JSONObject obj = new JSONObject(json);
                            ArrayList<ArticleCollectionBean> dataList = new ArrayList<>();
                            // Only a reply whose "code" is 0 is parsed, and optInt also gives 0
                            // when the key is missing; any other code falls through to
                            // onSuccess(null).
                            if (obj.optInt("code") == 0) {
                                String data = obj.optString("data");

                                ArrayList<ArticleCollectionBean> list = new Gson().fromJson(data, new TypeToken<List<ArticleCollectionBean>>() {
                                }.getType());


                                if (list != null){
                                    for (int i = 0; i < list.size(); i++) {

                                        ArticleCollectionBean articleCollectionBean = list.get(i);
                                        // Stops at the first null element, so any articles after
                                        // it are dropped from the result.
                                        if (articleCollectionBean == null){
                                            break;
                                        }

                                        String skipId = articleCollectionBean.getSkipId();
                                        long time;
                                        // An article whose skipId matches a posted news id takes
                                        // that record's stored date; any other article gets the
                                        // current time.
                                        if (dateById.containsKey(skipId)) {
                                            Long aLong = dateById.get(skipId);
                                            time = aLong;
                                        } else {
                                            time = System.currentTimeMillis();
                                        }
                                        articleCollectionBean.setDate(time);
                                        articleCollectionBean.setCategory(1);
                                        // Each article gets the next counter value; on a fresh
                                        // model, a first reply of three articles is numbered 1, 2,
                                        // 3, and a second reply continues at 4.
                                        int index = nextIndex();
                                        articleCollectionBean.setIndex(index);
                                        dataList.add(articleCollectionBean);
                                    }

                                    Collections.sort(dataList, comparator);


                                    ArrayList<ArticleCollectionBean> list1 = new ArrayList<>();
                                    // With two or more items, a TYPE_DATE header carrying an
                                    // item's own date is inserted before every item whose day
                                    // differs from the previous item's. For sorted dates A and B
                                    // on one day and C on another, the result is A (divider), B,
                                    // header(C), C, and the first item never gets a header.
                                    if (dataList.size() > 1){

                                        for (int i = 0; i < dataList.size(); i++) {
                                            ArticleCollectionBean bean = dataList.get(i);
                                            long date = bean.getDate();
                                            //先对比后面的
                                            int j = i + 1;
                                            if (j < dataList.size()){

                                                ArticleCollectionBean bean1 = dataList.get(j);
                                                long date1 = bean1.getDate();
                                                // A divider goes under an item only when the next
                                                // item gets the same result from UCDateUtils.isSameDay, so
                                                // the last item of a group gets none.
                                                if (UCDateUtils.isSameDay(date, date1)){

                                                    bean.setShowDivider(true);
                                                }
                                            }
                                            //对比前面的
                                            if (i > 0){
                                                int j1 = i - 1;
                                                ArticleCollectionBean bean1 = dataList.get(j1);
                                                long date1 = bean1.getDate();
                                                if (!UCDateUtils.isSameDay(date, date1)){
                                                    ArticleCollectionBean dtBean = new ArticleCollectionBean();
                                                    dtBean.setDate(date);
                                                    dtBean.setCategory(ArticleCollectionAdapter.TYPE_DATE);
                                                    list1.add(dtBean);
                                                }
                                            }
                                            list1.add(bean);
                                        }

                                    }else {

                                        // A single item, or none, is passed on unchanged, with no
                                        // headers or dividers.
                                        list1.addAll(dataList);
                                    }

                                    if (callBack != null){
                                        callBack.onSuccess(list1);
                                    }
                                    // Returning here skips the onSuccess(null) below.
                                    return;
                                }


                            }
                        }
                        // Reached when the body is null, the code is not 0, or Gson yields null
                        // for the data.
                        if (callBack != null){

                            callBack.onSuccess(null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An exception while reading or parsing the reply, whether from the body
                        // read, JSON or Gson, is reported as onFailure rather than thrown.
                        if (callBack != null){
                            callBack.onFailure();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null){
                            callBack.onFailure();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        if (callBack != null){
                            callBack.onFailure();
                        }
                    }
                }
            });
        }else {

            if (callBack != null){
                callBack.onSuccess(null);
            }
        }

    }

    /**
     * Pre-increments, so the first value handed out is 1.
     */
    private int nextIndex() {
        return ++index;
    }
}
