package com.core.network.request;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.model.RequestParams;

import java.lang.reflect.ParameterizedType;

/**
 * The older upload request (NetworkClient.upload): its chain over the newer UploadRequest. The
 * response is parsed into the listener's type argument, and the listener is answered on the main
 * thread.
 */
public class UploadRequest {

    private final com.core.network.newer.request.UploadRequest request;

    public UploadRequest(String path) {
        request = new com.core.network.newer.request.UploadRequest(path);
    }

    public UploadRequest baseUrl(String baseUrl) {
        request.withBaseUrl(baseUrl);
        return this;
    }

    /** Adds the values and the files, with their progress listeners, of params. */
    public UploadRequest params(RequestParams params) {
        request.addParams(params.paramsMap);
        // Each file goes in under its part name, with the FileWrapper built by RequestParams.
        params.fileMap.forEach(request::addFile);
        return this;
    }

    public UploadRequest param(String key, String value) {
        return addParam(key, value);
    }

    public UploadRequest addParam(String key, String value) {
        request.addParam(key, value);
        return this;
    }

    /**
     * Value stays an Object and goes to the newer request's own addParam overload.
     */
    public UploadRequest putParam(String key, Object value) {
        request.addParam(key, value);
        return this;
    }

    public UploadRequest connectTimeout(long ms) {
        request.connectTimeout(ms);
        return this;
    }

    public UploadRequest readTimeout(long ms) {
        request.readTimeout(ms);
        return this;
    }

    public UploadRequest writeTimeout(long ms) {
        request.writeTimeout(ms);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(RequestListener<T> listener) {
        // The result type is read from the listener's generic superclass, so it must be a subclass
        // with a concrete argument, e.g. new RequestListener<User>() {}. A superclass with no type
        // argument fails this cast, and an argument like List<User> fails the Class cast below.
        ParameterizedType type = (ParameterizedType) listener.getClass().getGenericSuperclass();
        // Tied to the whole process's lifecycle rather than to any one screen.
        request.execute(ProcessLifecycleOwner.get(), (Class<T>) type.getActualTypeArguments()[0], listener);
    }
}
