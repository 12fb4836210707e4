/*
 * Retrofit endpoint interface in which each request method takes its target URL per call and a
 * header map. Each one delivers the raw response body through a coroutine continuation instead of
 * returning it. doGet sends query parameters, doPost a ready JSON body, doPostForm URL-encoded
 * fields and doUpload multipart parts. DefaultImpls lets callers leave out the header map and
 * parameter collections by passing a bitmask, which swaps in empty collections before the matching
 * interface method is called.
 */
package com.core.network.api;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Each params entry becomes a query parameter. As with every method here, the Object result is
     * either the ResponseBody or the coroutine suspension marker.
     */
    @GET
    Object doGet(@Url @NotNull String url,
            @HeaderMap @NotNull Map<String, String> headers,
            @QueryMap @NotNull Map<String, Object> params,
            @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * The fixed Content-Type and Accept headers are sent along with those in the headers map. The
     * body is written as given, so it must already be serialized JSON.
     */
    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Object doPost(
            @Url @NotNull String url,
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * FormUrlEncoded makes each params entry a form field in the request body.
     */
    @POST
    @FormUrlEncoded
    Object doPostForm(
            @Url @NotNull String url,
            @HeaderMap @NotNull Map<String, String> headers,
            @FieldMap @NotNull Map<String, Object> params,
            @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * Each element of parts is sent as one part of the multipart request.
     */
    @POST
    @Multipart
    Object doUpload(
            @Url @NotNull String url,
            @HeaderMap @NotNull Map<String, String> headers,
            @Part @NotNull List<MultipartBody.Part> parts,
            @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * In mask, bit 2 stands for the headers argument and bit 4 for the third collection argument.
     */
    public static final class DefaultImpls {

        /**
         * Example: mask 6 (2 | 4) sends empty headers and empty params, and mask 0 passes both
         * through unchanged. Any non-null superArgs is rejected with
         * UnsupportedOperationException.
         */
        public static Object defaultDoGet(ApiService ApiService, String url, Map headers, Map params, Continuation continuation, int mask, Object superArgs) {
            if ((mask & 2) != 0) {
                headers = MapsKt.emptyMap();
            }
            if ((mask & 4) != 0) {
                params = MapsKt.emptyMap();
            }
            if (superArgs != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: doGet");
            } else {
                return ApiService.doGet(url, headers, params, continuation);
            }
        }

        public static Object defaultDoPost(ApiService ApiService, String url, Map headers, RequestBody body, Continuation continuation, int mask, Object superArgs) {
            if ((mask & 2) != 0) {
                headers = MapsKt.emptyMap();
            }
            if (superArgs != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: doPost");
            } else {
                return ApiService.doPost(url, headers, body, continuation);
            }
        }

        /**
         * Only bits 2 and 4 are read, so url and continuation must always be given.
         */
        public static Object defaultDoUpload(ApiService ApiService, String url, Map headers, List parts, Continuation continuation, int mask, Object superArgs) {
            if ((mask & 2) != 0) {
                headers = MapsKt.emptyMap();
            }
            if ((mask & 4) != 0) {
                parts = CollectionsKt.emptyList();
            }
            if (superArgs != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: doUpload");
            } else {
                return ApiService.doUpload(url, headers, parts, continuation);
            }
        }
    }
}
