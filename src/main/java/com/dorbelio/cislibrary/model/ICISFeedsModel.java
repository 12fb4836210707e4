/*
 * Contract that CISFeedsModel fulfils: post a JSON feeds request and report per-scene results
 * through the matching callback type.
 */
package com.dorbelio.cislibrary.model;

import com.dorbelio.cislibrary.request.CISCallBackArticle;
import com.dorbelio.cislibrary.request.CISCallBackOriginal;

public interface ICISFeedsModel {

    public void requestOriginal(String json, CISCallBackOriginal callback);

    public void requestArticles(String json, CISCallBackArticle callback);
}
