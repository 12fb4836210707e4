/*
 * Parses an image captcha response into its MIME type and Base64 content, and decodes that content
 * into a Bitmap on request.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

public class GetImageVCodeData extends BaseData<GetImageVCodeData.PassportImageVCode> implements Serializable {

    public GetImageVCodeData(String jsonStr) throws Exception {
        super(jsonStr);

        data = new PassportImageVCode();
        if (!isSuccessful() || jsonObj == null) return;

        data.mime = jsonObj.getString("mime");
        data.content = jsonObj.getString("content");
    }

    /**
     * <p>返回一个解码后的bitmap
     *
     * @return 可能为null
     */
    public Bitmap getImageData() {
        // Returns null for a missing bean or empty content. Malformed Base64 makes Base64.decode
        // throw IllegalArgumentException, and bytes that are not a decodable image make
        // decodeByteArray return null. mime is not consulted.
        if (data == null || TextUtils.isEmpty(data.content))
            return null;

        byte[] b = Base64.decode(data.content, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }


    public static class PassportImageVCode implements Serializable {
        public String mime;
        public String content;
    }
}
