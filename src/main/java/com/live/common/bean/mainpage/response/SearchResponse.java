/*
 * Search result envelope: status, message and a list of strings.
 */
package com.live.common.bean.mainpage.response;

import java.util.List;

public class SearchResponse {

    public int status;
    public String message;
    public List<String> data;

}
