/*
 * Callback contract for article requests: a start notice, string-keyed responses, or a failure
 * message.
 */
package com.dorbelio.cislibrary.request;

import com.dorbelio.cislibrary.bean.CISArticleResponse;

import java.util.HashMap;

public interface CISCallBackArticle {
    void onStart();

    void onSucceed(HashMap<String,CISArticleResponse> map);

    void onFailure(String msg);
}
