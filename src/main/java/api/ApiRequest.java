/*
 * Describes one passport API call: an endpoint descriptor supplies the url and the required
 * parameter names, and a response class supplies a String constructor. Callers chain addParam,
 * optionally setHeaders, call checkParams before sending, then pass the raw response to
 * createData.
 */
package api;

import android.text.TextUtils;

import com.sohu.passport.common.ApiSet;
import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultException;

import response.BaseData;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public abstract class ApiRequest {
    /**
     * 请求headers
     */
    public HashMap headers;
    /**
     * 请求参数
     */
    public HashMap params = new HashMap();

    /**
     * 接口转换url标识
     */
    public ApiSet.ApiEndpoint apiSet;

    public final ApiRequest self;
    public final Constructor constructor;

    public ApiRequest(Class self, Class constructorClazz, ApiSet.ApiEndpoint apiSet) throws NoSuchMethodException {
        this.headers = new HashMap();
        // Class.cast throws ClassCastException unless this object is an instance of the given
        // class, so each subclass passes its own class.
        this.self = (ApiRequest) self.cast(this);
        // A response class without a public single-String constructor makes request construction
        // fail with NoSuchMethodException.
        this.constructor = constructorClazz.getConstructor(String.class);
        this.apiSet = apiSet;

    }


    /**
     * @return 由返回内容构造的Data
     */
    public BaseData createData(String ret) throws ResultException {
        try {
            return (BaseData) this.constructor.newInstance(ret);
        } catch (Exception e) {
            // Any failure, including the response constructor throwing, becomes a ResultException
            // that keeps only the message.
            ResultException resultException = new ResultException(e.getMessage());
            throw resultException;
        }
    }

    /**
     * @param key params中添加参数
     * @param value params中添加参数
     * @return self
     */
    public ApiRequest addParam(String key, String value) {
        // Null or empty keys and values are dropped, so addParam("mobile", "") leaves the key
        // absent and checkParams rejects it; a repeated key overwrites.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this.self;
    }

    /**
     * 设置headers
     * @return self
     */
    public ApiRequest setHeaders(HashMap headers) {
        this.headers = headers;
        return self;
    }

    public void checkParams() throws ParamsException {
        // Only key presence is checked, stopping at the first missing name; extra keys pass.
        for (String needValue : apiSet.params) {
            if (!params.containsKey(needValue)) {
                throw new ParamsException(" require " + needValue + " for " + apiSet.url);
            }
        }

    }

    public HashMap getHeaders() {
        return this.headers;
    }

    public HashMap getParams() {
        return this.params;
    }

    public String getApiName() {
        return this.apiSet.url;
    }
}
