/*
 * Syncs author IDs for locally stored articles. The constructor picks the collection table or the
 * browsing-history table from the type. syncArticles reads rows from that table that have no
 * author, posts their ids, categories and times to the article/list endpoint, and writes each
 * returned author ID back to the same table. While building the request it remembers local times
 * in dateMap, so the response handler can put them back on the returned items before sorting them
 * and handing them to the CallBack.
 */
package com.sohu.usercenter.model;

import android.os.Build;

import com.core.data.bean.DBQueryArticleBean;
import com.core.data.db.DBController;
import com.core.network.utils.OKHttpUtil;
import com.core.utils.LogPrintUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.common.CommonApplication;
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.live.common.bean.usercenter.ArticleCollectionPostBean;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.UserInfoUtils;
import com.sohu.usercenter.utils.ArticleCollectionBeanComparator;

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

public class BrowsingHistoryAddAuthorIdModel {
    private final ArticleCollectionBeanComparator comparator;
    private String pvId;
    /**
     * Maps a news id to the local time parsed from its row. syncArticles fills it and the response
     * handler reads it. Entries are only ever added, so on a reused instance they persist from
     * earlier calls.
     */
    private HashMap<String, Long> dateMap;
    private String type;
    public static final String TYPE_COLLECTION = "type_collection";
    public static final String TYPE_HISTORY = "type_history";
    /**
     * Stays null when type is neither TYPE_COLLECTION nor TYPE_HISTORY, and is then passed as-is
     * to both database calls.
     */
    private String tableName;

    public BrowsingHistoryAddAuthorIdModel(String pvId, String type) {
        this.pvId = pvId;
        comparator = new ArticleCollectionBeanComparator();
        dateMap = new HashMap<>();
        this.type = type;
        if (TYPE_COLLECTION.equals(type)) {
            tableName = "sohu_tb_article_collection";
        } else if (TYPE_HISTORY.equals(type)) {
            tableName = "sohu_tb_history_browse";
        }
    }

    /**
     * Query parameters for the request: device and app identifiers plus the given pvId.
     */
    private HashMap<String, String> buildParams(String pvId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("suv", UserInfoUtils.getSuv());
        params.put("os", "android");
        params.put("brand", Build.BRAND);
        params.put("version", String.valueOf(CommonApplication.VERSION_2));
        params.put("appVersion", BuildConfigUtils.flavor);
        params.put("pvId", pvId);
        return params;
    }

    /**
     * 获取文章信息
     */
    public void syncArticles(Map<String, String> headerMap, final CallBack callBack) {
        // With a null header map the method returns without calling either callback method, so a
        // caller waiting on CallBack gets no answer.
        if (headerMap == null) return;
        // Reads rows lacking an author ID relative to the "time" value from headerMap, with 20 as
        // the count argument; a null or empty result skips the network and reports
        // onSuccess(null).
        List<DBQueryArticleBean> beanList = DBController.queryBeforeTimeWithoutAuthor(tableName, headerMap.get("time"), 20);
        if (beanList != null && beanList.size() > 0) {
            final ArticleCollectionPostBean postBean = new ArticleCollectionPostBean();
            ArrayList<ArticleCollectionPostBean.DataBean> dataBeans = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                DBQueryArticleBean article = beanList.get(i);
                if (article != null) {
                    ArticleCollectionPostBean.DataBean dataBean = new ArticleCollectionPostBean.DataBean();
                    // The time string and news id are parsed as longs outside any try block, so a
                    // non-numeric value throws NumberFormatException out of syncArticles before
                    // any request is sent.
                    long historyTime = Long.parseLong(article.getTimeStr());
                    dataBean.setDate(historyTime);
                    String newsId = article.getNewsId();
                    dataBean.setId(Long.parseLong(newsId));
                    dataBean.setCategory(article.getType());
                    dataBean.setAuthorId(article.getAuthorId());
                    dataBeans.add(dataBean);
                    // Keyed by the news id string so the response's skipId can find it; if an id
                    // repeats, the last row's time wins.
                    dateMap.put(newsId, historyTime);
                }
            }
            postBean.setData(dataBeans);
            String params = postBean.toJson();

            LogPrintUtils.logDebug("请求的数据：" + params);
            // The JSON body goes to APP_URL + "article/list" with buildParams as query parameters;
            // results come back only through the anonymous PostCallBack.
            OKHttpUtil.getInstance().postString(
                    NetworkConsts.APP_URL +
                            "article/list",
                    buildParams(pvId),
                    params,
                    new OKHttpUtil.PostCallBack() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (callBack != null) {
                                callBack.onFailure();
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // A null body, a non-zero code, or a data field that Gson turns into
                            // null all fall through to onSuccess(null). IO, JSON and any other
                            // exception end in onFailure, including one thrown by the caller's own
                            // onSuccess inside this try.
                            try {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    String result = body.string();
                                    JSONObject object = new JSONObject(result);
                                    ArrayList<ArticleCollectionBean> resultList = new ArrayList<>();
                                    // optInt returns 0 when code is missing, so a response without
                                    // a code field is treated as success.
                                    if (object.optInt("code") == 0) {
                                        String data = object.optString("data");
                                        Gson gson = new Gson();
                                        ArrayList<ArticleCollectionBean> dataNetList = gson.fromJson(data, new TypeToken<List<ArticleCollectionBean>>() {
                                        }.getType());
                                        if (dataNetList != null) {
                                            for (int i = 0; i < dataNetList.size(); i++) {
                                                ArticleCollectionBean item = dataNetList.get(i);
                                                // Iteration stops at the first null entry; items
                                                // after it are neither updated in the database nor
                                                // returned.
                                                if (item == null) break;
                                                // Writes the returned author ID onto the local row
                                                // whose id matches item.getId(), in the table chosen
                                                // by the constructor.
                                                DBController.updateAuthorId(tableName, item.getId() + "", item.getAuthorId());
                                                String skipId = item.getSkipId();//历史里面返回来的skipId就是当前的id
                                                if (dateMap.containsKey(skipId)) {
                                                    item.setDate(dateMap.get(skipId));
                                                } else {
                                                    item.setDate(System.currentTimeMillis());
                                                }
                                                // Every returned item is given category 1, whatever
                                                // category was sent.
                                                item.setCategory(1);
                                                resultList.add(item);
                                            }
                                            // Sorting happens after the local times are restored,
                                            // so the comparator sees the original dates.
                                            Collections.sort(resultList, comparator);
                                            if (callBack != null) {
                                                callBack.onSuccess(resultList);
                                            }
                                            return;
                                        }
                                    }
                                }
                                if (callBack != null) {
                                    callBack.onSuccess(null);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (callBack != null) {
                                    callBack.onFailure();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (callBack != null) {
                                    callBack.onFailure();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callBack != null) {
                                    callBack.onFailure();
                                }
                            }
                        }
                    });
        } else {
            if (callBack != null) {
                callBack.onSuccess(null);
            }
        }
    }

    public interface CallBack {
        void onSuccess(ArrayList<ArticleCollectionBean> beans);

        void onFailure();
    }

}
