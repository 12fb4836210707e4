/*
 * Sends a feeds request to the feeds server and turns the reply into a map keyed by scene id. Both
 * request methods post the caller's JSON unchanged, read the scene ids back out of that same
 * JSON's "sceneParam" entries, and pick each id's section out of the reply. requestOriginal keeps
 * the parsed raw responses, while requestArticles flattens each one through convertResponse into
 * article beans. The callback sees onStart before the post, then either onSucceed with the map or
 * onFailure with a message.
 */
package com.dorbelio.cislibrary.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorbelio.cislibrary.bean.CISArticleBean;
import com.dorbelio.cislibrary.bean.CISArticleResponse;
import com.dorbelio.cislibrary.bean.CISOriginalBean;
import com.dorbelio.cislibrary.bean.CISOriginalBean.ResourceDataBean;
import com.dorbelio.cislibrary.bean.CISOriginalBean.ResourceDataBean.ContentDataBean;
import com.dorbelio.cislibrary.bean.CISOriginalBean.ResourceDataBean.ContentDataBean.VideoInfoBean;
import com.dorbelio.cislibrary.bean.CISOriginalResponse;
import com.dorbelio.cislibrary.consts.NetworkConst;
import com.dorbelio.cislibrary.network.CallBackUtil;
import com.dorbelio.cislibrary.network.RealResponse;
import com.dorbelio.cislibrary.network.UrlHttpUtil;
import com.dorbelio.cislibrary.request.CISCallBackArticle;
import com.dorbelio.cislibrary.request.CISCallBackOriginal;
import com.dorbelio.cislibrary.utils.LogUtils;
import com.dorbelio.cislibrary.utils.VerifyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state apart from the singleton, so one instance serves all calls; each request builds
 * its own callback object.
 */
public class CISFeedsModel implements ICISFeedsModel {

    private static CISFeedsModel instance;

    private CISFeedsModel() {
    }

    /**
     * Creates the instance lazily with a double check; callers get it typed as the interface.
     */
    public static ICISFeedsModel getInstance() {
        if (instance == null) {
            synchronized (CISFeedsModel.class) {
                if (instance == null) {
                    instance = new CISFeedsModel();
                }
            }
        }
        return instance;
    }

    /**
     * The result map holds one entry per non-empty spm in the request, including ids whose section
     * is missing from the reply (value null), so callers must null-check values.
     */
    @Override
    public void requestOriginal(final String json, final CISCallBackOriginal callback) {
        LogUtils.debug(json);
        if (callback != null) {
            callback.onStart();
        }
        // Posts the caller's JSON as-is to whichever feeds URL NetworkConst picks at this moment,
        // so init's debug flag must be set before the call.
        UrlHttpUtil.post(NetworkConst.getFeedsUrl(), null, null, json, new CallBackUtil<HashMap<String, CISOriginalResponse>>() {
            @Override
            public HashMap<String, CISOriginalResponse> onParseResponse(RealResponse response) {
                HashMap<String, CISOriginalResponse> map = new HashMap<>();
                // Stays empty if reading the stream fails, which later skips parsing and yields an
                // empty map instead of a failure callback.
                String data = "";
                try {
                    data = UrlHttpUtil.readStream(response.inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Scene ids come from the request, not the reply: the reply is read as an object
                // keyed by those same spm values.
                ArrayList<String> sceneIDs = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray sceneParam = jsonObject.optJSONArray("sceneParam");
                    if (sceneParam != null) {
                        for (int i = 0; i < sceneParam.length(); i++) {
                            JSONObject jsonObject1 = sceneParam.optJSONObject(i);
                            // Entries with no spm or an empty spm are dropped; duplicates are kept
                            // and simply overwrite the same map key later. Example: sceneParam
                            // [{"spm":"a.1"},{"spm":""}] yields [a.1].
                            String scene = jsonObject1.optString("spm");
                            if (!TextUtils.isEmpty(scene)) {
                                sceneIDs.add(scene);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // An invalid request JSON leaves sceneIDs empty or partly filled, and the
                    // result map then gets no entry for the ids not collected.
                    e.printStackTrace();
                }
                LogUtils.debug(data);
                LogUtils.debug(sceneIDs.toString());

                LogUtils.debug(TextUtils.isEmpty(data) + "");
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // String.replace removes every literal "DTO" anywhere in the text, keys
                        // and values alike, so a field named "listDTO" is read by Gson as "list".
                        String result = data.replace("DTO", "");
                        Gson gson = new Gson();
                        JSONObject jsonObject = new JSONObject(result);
                        // Ids are handled in request order; a Gson parse error on one id is
                        // swallowed below and stops the loop, so earlier entries stay and later
                        // ids get none.
                        for (int i = 0; i < sceneIDs.size(); i++) {
                            String s = sceneIDs.get(i);
                            LogUtils.debug(s);
                            if (!TextUtils.isEmpty(s)) {
                                // optString turns the id's section back into text for Gson; when
                                // the id is absent it yields "", which Gson parses to null, so
                                // that key maps to null.
                                CISOriginalResponse response1 = gson.fromJson(jsonObject.optString(s, ""), CISOriginalResponse.class);
                                map.put(s, response1);
                                LogUtils.debug(map.toString());
                            }
                        }
                    } catch (JSONException e) {
                        // Reached when the cleaned reply is not a JSON object, which leaves the
                        // map empty.
                        e.printStackTrace();
                    } catch (Exception e) {
                    }
                }
                LogUtils.debug(map.toString());
                // An empty map is still a normal result here, not an error.
                return map;
            }

            @Override
            public void onResponse(HashMap<String, CISOriginalResponse> data) {
                LogUtils.debug(data.toString());
                if (callback != null) {
                    callback.onSucceed(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.error(message);
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    /**
     * Uses the same request and id extraction as requestOriginal, but each section goes through
     * convertResponse, and ids whose section is missing get no key at all rather than a null
     * value.
     */
    @Override
    public void requestArticles(final String json, final CISCallBackArticle callback) {
        LogUtils.debug(json);
        if (callback != null) {
            callback.onStart();
        }
        UrlHttpUtil.post(NetworkConst.getFeedsUrl(), null, null, json, new CallBackUtil<HashMap<String, CISArticleResponse>>() {
            @Override
            public HashMap<String, CISArticleResponse> onParseResponse(RealResponse response) {
                HashMap<String, CISArticleResponse> map = new HashMap<>();
                String data = "";
                try {
                    data = UrlHttpUtil.readStream(response.inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ArrayList<String> sceneIDs = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray sceneParam = jsonObject.optJSONArray("sceneParam");
                    if (sceneParam != null) {
                        for (int i = 0; i < sceneParam.length(); i++) {
                            JSONObject jsonObject1 = sceneParam.optJSONObject(i);
                            String scene = jsonObject1.optString("spm");
                            if (!TextUtils.isEmpty(scene)) {
                                sceneIDs.add(scene);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.debug(data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        LogUtils.debug(data);
                        // Strips "DTO" the same way requestOriginal does, so both methods parse
                        // identical text for the same reply.
                        String result = data.replace("DTO", "");

                        LogUtils.debug(result);
                        Gson gson = new Gson();
                        JSONObject jsonObject = new JSONObject(result);
                        for (int i = 0; i < sceneIDs.size(); i++) {
                            String s = sceneIDs.get(i);
                            if (!TextUtils.isEmpty(s)) {
                                // Parsed with the raw response type first, then flattened by
                                // convertResponse. An absent id gives "" here, Gson returns null,
                                // and convertResponse passes that null through.
                                CISOriginalResponse data1 = gson.fromJson(jsonObject.optString(s, ""), CISOriginalResponse.class);
                                CISArticleResponse articleResponse = convertResponse(data1);
                                // Skipping null keeps missing ids out of the map, unlike
                                // requestOriginal.
                                if (articleResponse != null) {
                                    map.put(s, articleResponse);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                    }
                }
                return map;
            }

            @Override
            public void onResponse(HashMap<String, CISArticleResponse> data) {
                LogUtils.debug(data.toString());
                if (callback != null) {
                    callback.onSucceed(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.error(message);
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    /**
     * Flattens the nested raw response into one article bean per non-null item: resourceData
     * supplies contentType, its contentData supplies the article fields, and the first sofaInfo
     * entry supplies video size and URL. Null input returns null. A null or empty data list leaves
     * setData uncalled, so the article response carries only code, status, message and sessionId.
     */
    private CISArticleResponse convertResponse(CISOriginalResponse response) {
        if (response == null) {
            return null;
        }
        CISArticleResponse articleResponse = new CISArticleResponse();
        articleResponse.setCode(response.getCode());
        articleResponse.setStatus(response.getStatus());
        articleResponse.setMessage(response.getMessage());
        articleResponse.setSessionId(response.getSessionId());
        if (response.getData() != null && response.getData().size() > 0) {
            ArrayList<CISOriginalBean> data = response.getData();
            // Sized to the source list, but null source items are skipped, so the result can be
            // shorter; for example [item, null, item] gives two beans.
            ArrayList<CISArticleBean> articleList = new ArrayList<>(data.size());
            for (int i = 0; i < data.size(); i++) {
                CISOriginalBean originalBean = data.get(i);
                if (originalBean != null) {
                    CISArticleBean bean = new CISArticleBean();
                    bean.setResourceType(originalBean.getResourceType());
                    ResourceDataBean resourceData = originalBean.getResourceData();
                    // A missing resourceData still yields a bean carrying only resourceType, so
                    // consumers can receive beans with no title or url.
                    if (resourceData != null) {
                        bean.setContentType(resourceData.getContentType());
                        ContentDataBean contentData = resourceData.getContentData();
                        if (contentData != null) {
                            bean.setAuthorId(contentData.getAuthorId());
                            bean.setAuthorName(contentData.getAuthorName());
                            // Only authorPic and cover go through VerifyUtils.addHttpPrefix; url,
                            // personalPage, images and video URLs are copied as received.
                            bean.setAuthorPic(VerifyUtils.addHttpPrefix(contentData.getAuthorPic()));
                            bean.setBrief(contentData.getBrief());
                            bean.setCover(VerifyUtils.addHttpPrefix(contentData.getCover()));
                            bean.setDescription(contentData.getDescription());
                            bean.setPersonalPage(contentData.getPersonalPage());
                            bean.setId(contentData.getId());
                            bean.setImages(contentData.getImages());
                            bean.setMobileTitle(contentData.getMobileTitle());
                            bean.setPublicTime(contentData.getPublicTime());
                            bean.setTitle(contentData.getTitle());
                            bean.setUrl(contentData.getUrl());
                            bean.setScm(contentData.getScm());

                            // Duration, site, smartDuration and videoId are copied whenever
                            // videoInfo exists, even if no usable sofaInfo entry follows.
                            if (contentData.getVideoInfo() != null) {
                                VideoInfoBean videoInfo = contentData.getVideoInfo();
                                CISArticleBean.VideoInfoBean videoInfoBean = new CISArticleBean.VideoInfoBean();
                                videoInfoBean.setDuration(videoInfo.getDuration());
                                videoInfoBean.setSite(videoInfo.getSite());
                                videoInfoBean.setSmartDuration(videoInfo.getSmartDuration());
                                videoInfoBean.setVideoId(videoInfo.getVideoId());

                                if (videoInfo.getSofaInfo() != null && videoInfo.getSofaInfo().size() > 0) {
                                    // Only the first sofaInfo entry is used; if it is null, the
                                    // bean gets no size, URL or level even when later entries
                                    // exist.
                                    VideoInfoBean.SofaInfoBean sofaInfoBean = videoInfo.getSofaInfo().get(0);
                                    if (sofaInfoBean != null) {
                                        videoInfoBean.setVideoHeight(sofaInfoBean.getVideoHeight());
                                        videoInfoBean.setVideoWidth(sofaInfoBean.getVideoWidth());
                                        videoInfoBean.setVideoUrl(sofaInfoBean.getVideoUrl());
                                        videoInfoBean.setVideoLevelId(sofaInfoBean.getVideoLevelId());
                                    }
                                }
                                bean.setVideoInfo(videoInfoBean);
                            }

                        }
                    }
                    articleList.add(bean);
                }
            }
            articleResponse.setData(articleList);
        }
        // Returned even when no item could be converted, as long as the input itself was non-null.
        return articleResponse;
    }
}
