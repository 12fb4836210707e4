package com.core.network;

import com.core.network.request.UploadRequest;

/**
 * The older entry point of the network API, kept for its upload callers; the requests run on the
 * newer one (com.core.network.newer.net.NetworkClient).
 */
public class NetworkClient {

    /**
     * Only the path is set here; the base URL, params and timeouts go on the returned request.
     */
    public static UploadRequest upload(String path) {
        return new UploadRequest(path);
    }
}
