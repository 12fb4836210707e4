/*
 * Parses a list of countries or regions with their dialing codes into a PhoneCode array, and also
 * offers a fixed built-in list. Each PhoneCode is immutable and prints as just its dialing code.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneCodesData extends BaseData implements Serializable {

    /**
     * A fixed list of 13 entries in descending dialing-code order, independent of any response.
     * Canada and the United States share code 1, so the code alone does not identify a region.
     */
    public static final PhoneCode[] DEFAULT = {
            new PhoneCode("中国台湾", "TWN", "Taiwan", "886", "TW"),
            new PhoneCode("中国澳门", "MAC", "Macau", "853", "MO"),
            new PhoneCode("中国香港", "HKG", "Hong Kong", "852", "HK"),
            new PhoneCode("中国大陆", "CHN", "China", "86", "CN"),
            new PhoneCode("韩国", "KOR", "South Korea", "82", "KR"),
            new PhoneCode("日本", "JPN", "Japan", "81", "JP"),
            new PhoneCode("新加坡", "SGP", "Singapore", "65", "SG"),
            new PhoneCode("澳大利亚", "AUS", "Australia", "61", "AU"),
            new PhoneCode("马来西亚", "MYS", "Malaysia", "60", "MY"),
            new PhoneCode("德国", "DEU", "Germany", "49", "DE"),
            new PhoneCode("英国", "GBR", "United Kingdom", "44", "GB"),
            new PhoneCode("加拿大", "CAN", "Canada", "1", "CA"),
            new PhoneCode("美国", "USA", "United States", "1", "US")
    };

    public PhoneCodesData(String jsonStr) throws Exception {
        super(jsonStr);
        // The raw string is parsed again here, and invalid JSON throws JSONException out of the
        // constructor.
        JSONObject jsonObject = new JSONObject(jsonStr);
        //data字段为数组，这里单独解析
        JSONArray array = jsonObject.optJSONArray("data");
        // Starts as a zero-length array, so callers get an empty array, not null, in several
        // cases: the call failed, data is missing or not an array, or no element is an object.
        data = new PhoneCode[0];
        if (isSuccessful() && array != null) {
            // This local list shadows the data field, which is reached as this.data below.
            List<PhoneCode> data = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Non-object elements are skipped, and missing fields become "". For example,
                // [{"phoneCode":"86"}, 5] gives one PhoneCode with phoneCode "86" and the other
                // four fields "".
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    data.add(new PhoneCode(
                            object.optString("country"),
                            object.optString("countryCode3"),
                            object.optString("countryEnglishName"),
                            object.optString("phoneCode"),
                            object.optString("countryCode2")
                    ));
                }
            }
            if (data.size() > 0) {
                // Passing the zero-length PhoneCode array makes toArray allocate a new array of
                // the right size with the PhoneCode element type.
                this.data = data.toArray((PhoneCode[]) this.data);
            }
        }
    }

    /**
     * 代表获取响应后的一个实体信息，国籍信息
     */
    public static class PhoneCode implements Serializable {
        /**
         * 国家/地区名字
         */
        public final String country;
        /**
         * 3位国家/地区码
         */
        public final String countryCode3;
        /**
         * 国家/地区英文名字
         */
        public final String countryEnglishName;
        /**
         * 手机国际代码
         */
        public final String phoneCode;
        /**
         * 2位国家/地区码
         */
        public final String countryCode2;

        public PhoneCode(String country, String countryCode3, String countryEnglishName, String phoneCode, String countryCode2) {
            this.country = country;
            this.countryCode3 = countryCode3;
            this.countryEnglishName = countryEnglishName;
            this.phoneCode = phoneCode;
            this.countryCode2 = countryCode2;
        }

        /**
         * Returns only the dialing code, so anything that renders entries with toString, such as a
         * default ArrayAdapter, shows "86" rather than the country.
         */
        @Override
        public String toString() {
            return phoneCode;
        }
    }

}
