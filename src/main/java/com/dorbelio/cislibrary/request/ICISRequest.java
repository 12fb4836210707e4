/*
 * Fluent contract for building a feed request: each setter returns the request for chaining, and
 * two execute methods send it.
 */
package com.dorbelio.cislibrary.request;

public interface ICISRequest {

    ICISRequest addParams(SceneParam sceneParam);

    ICISRequest pvId(String pvId);

    ICISRequest requestId(String requestId);

    ICISRequest sessionId(String sessionId);

    ICISRequest userId(String userId);


    void executeArticle(CISCallBackArticle callback);
    void executeOriginal(CISCallBackOriginal callback);


}
