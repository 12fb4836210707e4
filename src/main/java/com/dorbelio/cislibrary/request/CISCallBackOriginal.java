/*
 * Callback contract for CISOriginalResponse results: a start notice, a string-keyed map, or a
 * failure message.
 */
package com.dorbelio.cislibrary.request;

import com.dorbelio.cislibrary.bean.CISOriginalResponse;

import java.util.HashMap;

public interface CISCallBackOriginal {
    void onStart();

    void onSucceed(HashMap<String,CISOriginalResponse> map);

    void onFailure(String msg);
}
