/*
 * Loads a page of browsing history for display. syncArticles reads local history through
 * BrowsingHistoryUtils, posts the articles to the article/list endpoint, and turns the response
 * into a list for BrowsingHistoryAdapter. Local times collected in dateMap are restored on the
 * returned items, and each item gets a running index from nextIndex. After sorting, the list is
 * expanded with divider flags and date header items wherever the day changes. dateMap and index
 * live as long as the instance, so successive calls share them.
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
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.UserInfoUtils;
import com.sohu.usercenter.BrowsingHistoryAdapter;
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

public class BrowsingHistoryModel {
    private String userId;
    private final ArticleCollectionBeanComparator comparator;
    /**
     * Maps a news id to its parsed local time. It is written while building the request, read in
     * the response handler, and never cleared between calls.
     */
    private HashMap<String, Long> dateMap;
    /**
     * Running counter behind nextIndex. It starts at 0 and is never reset, so numbering continues
     * across calls on the same instance.
     */
    private int index;

    public BrowsingHistoryModel(String userId) {
        this.userId = userId;
        comparator = new ArticleCollectionBeanComparator();
        dateMap = new HashMap<>();
    }

    /**
     * Shared query parameters. syncArticles passes the constructor's userId here, so it is sent
     * under the pvId key.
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
        // A null header map returns silently; neither callback method is called.
        if (headerMap == null) return;
        // Reads history rows relative to the "time" header value, with 20 as the count argument; a
        // null or empty result skips the request and reports onSuccess(null).
        List<DBQueryArticleBean> beanList = BrowsingHistoryUtils.queryHistory(headerMap.get("time"), 20);
        if (beanList != null && beanList.size() > 0) {
            final ArticleCollectionPostBean postBean = new ArticleCollectionPostBean();
            ArrayList<ArticleCollectionPostBean.DataBean> dataBeans = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                DBQueryArticleBean article = beanList.get(i);
                if (article != null) {
                    ArticleCollectionPostBean.DataBean dataBean = new ArticleCollectionPostBean.DataBean();
                    // Parsing happens outside the try block, so a non-numeric time or news id
                    // throws NumberFormatException to the caller and no request is made.
                    long historyTime = Long.parseLong(article.getTimeStr());
                    dataBean.setDate(historyTime);
                    String newsId = article.getNewsId();
                    dataBean.setId(Long.parseLong(newsId));
                    dataBean.setCategory(article.getType());
                    dataBean.setAuthorId(article.getAuthorId());
                    dataBeans.add(dataBean);
                    dateMap.put(newsId, historyTime);
                }
            }
            postBean.setData(dataBeans);
            String params = postBean.toJson();

            LogPrintUtils.logDebug("请求的数据：" + params);
            OKHttpUtil.getInstance().postString(
                    NetworkConsts.APP_URL +
                            "article/list",
                    buildParams(userId),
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
                            // A null body, a non-zero code, or null parsed data ends in
                            // onSuccess(null); a missing code counts as success because optInt
                            // gives 0. Any exception, including one raised by the caller's
                            // onSuccess, ends in onFailure.
                            try {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    String result = body.string();
                                    JSONObject object = new JSONObject(result);
                                    ArrayList<ArticleCollectionBean> resultList = new ArrayList<>();
                                    if (object.optInt("code") == 0) {
                                        String data = object.optString("data");
                                        Gson gson = new Gson();
                                        ArrayList<ArticleCollectionBean> dataNetList = gson.fromJson(data, new TypeToken<List<ArticleCollectionBean>>() {
                                        }.getType());
                                        if (dataNetList != null) {
                                            for (int i = 0; i < dataNetList.size(); i++) {
                                                ArticleCollectionBean item = dataNetList.get(i);
                                                // Stops at the first null entry, dropping everything
                                                // after it.
                                                if (item == null) break;
                                                String skipId = item.getSkipId();//历史里面返回来的skipId就是当前的id
                                                if (dateMap.containsKey(skipId)) {
                                                    item.setDate(dateMap.get(skipId));
                                                } else {
                                                    // Items whose skipId was not in this or an earlier
                                                    // request get the current time.
                                                    item.setDate(System.currentTimeMillis());
                                                }
                                                item.setCategory(1);
                                                // Assigned before sorting, so the index records
                                                // response order. For example, the first call's
                                                // three items get 1, 2 and 3, and the next call
                                                // starts at 4.
                                                item.setIndex(nextIndex());
                                                resultList.add(item);
                                            }
                                            // The grouping below only compares neighbouring items,
                                            // so headers and dividers follow whatever order the
                                            // comparator produces.
                                            Collections.sort(resultList, comparator);
                                            //添加分割线及日期item
                                            ArrayList<ArticleCollectionBean> finalList = new ArrayList<>();
                                            // Lists of zero or one item are copied unchanged, with
                                            // no divider flag and no date header.
                                            if (resultList.size() > 1) {
                                                // This local index shadows the field; nextIndex()
                                                // still advances the field.
                                                int index = 0;
                                                while (index < resultList.size()) {
                                                    ArticleCollectionBean bean = resultList.get(index);
                                                    long date = bean.getDate();
                                                    int nextIndex = index + 1;
                                                    // showDivider marks an item whose next neighbour
                                                    // falls on the same day per UCDateUtils.isSameDay,
                                                    // so the last item of each day, and of the list,
                                                    // never gets it.
                                                    if (nextIndex < resultList.size()) {
                                                        ArticleCollectionBean nextBean = resultList.get(nextIndex);
                                                        if (UCDateUtils.isSameDay(date, nextBean.getDate())) {
                                                            bean.setShowDivider(true);
                                                        }
                                                    }
                                                    // A date header goes before an item only when its
                                                    // day differs from the previous item's, so the first
                                                    // item never gets one. With days A, A, B, finalList
                                                    // becomes item1 (divider), item2, header(B), item3.
                                                    if (index > 0) {
                                                        ArticleCollectionBean previousBean = resultList.get(index - 1);
                                                        //需要额外添加日期item
                                                        if (!UCDateUtils.isSameDay(date, previousBean.getDate())) {
                                                            // The header carries only the item's date and
                                                            // CATEGORY_DATE, which sets it apart from article
                                                            // items, all of which were given category 1.
                                                            final ArticleCollectionBean dateItem = new ArticleCollectionBean();
                                                            dateItem.setDate(date);
                                                            dateItem.setCategory(BrowsingHistoryAdapter.CATEGORY_DATE);
                                                            finalList.add(dateItem);
                                                        }
                                                    }
                                                    finalList.add(bean);
                                                    index = nextIndex;
                                                }
                                            } else {
                                                finalList.addAll(resultList);
                                            }
                                            if (callBack != null) {
                                                callBack.onSuccess(finalList);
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

    /**
     * Pre-increment, so the first value handed out is 1, not 0.
     */
    private int nextIndex() {
        return ++index;
    }

}
