/*
 * Holds one public string constant, EXTRA_INTENT_DOWNLOAD, so classes can share the same key text.
 */
package com.core.network.download;

public class DownloadConstant {

    public final static String EXTRA_INTENT_DOWNLOAD =
            "extra_intent_download";
}
