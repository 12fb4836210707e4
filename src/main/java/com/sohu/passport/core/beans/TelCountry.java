/*
 * Provides a fixed table of twelve calling regions, each pairing a Chinese display name, an
 * English name, two- and three-letter codes and a dialling prefix written without the plus sign.
 */
package com.sohu.passport.core.beans;

public class TelCountry {
    // 国家电话区号
    public static final CountryBean[] countries = new CountryBean[]{
            new CountryBean("中国台湾", "TWN", "Taiwan", "886", "TW"),
            new CountryBean("中国澳门", "MAC", "Macau", "853", "MO"),
            new CountryBean("中国香港", "HKG", "Hong Kong", "852", "HK"),
            new CountryBean("中国大陆", "CHN", "China", "86", "CN"),
            new CountryBean("韩国", "KOR", "South Korea", "82", "KR"),
            new CountryBean("日本", "JPN", "Japan", "81", "JP"),
            new CountryBean("新加坡", "SGP", "Singapore", "65", "SG"),
            new CountryBean("澳大利亚", "AUS", "Australia", "61", "AU"),
            new CountryBean("马来西亚", "MYS", "Malaysia", "60", "MY"),
            new CountryBean("英国", "GBR", "United Kingdom", "44", "GB"),
            new CountryBean("加拿大", "CAN", "Canada", "1", "CA"),
            new CountryBean("美国", "USA", "United States", "1", "US"),
    };

    /**
     * Immutable holder for one row; phoneCode is not unique across rows, since Canada and the
     * United States both use "1", so a look-up by code alone can match more than one entry.
     */
    public static class CountryBean {
        public final String name;
        public final String alpha3Code;
        public final String englishName;
        public final String phoneCode;
        public final String alpha2Code;

        public CountryBean(String name, String alpha3Code, String englishName, String phoneCode, String alpha2Code) {
            this.name = name;
            this.alpha3Code = alpha3Code;
            this.englishName = englishName;
            this.phoneCode = phoneCode;
            this.alpha2Code = alpha2Code;
        }

        /**
         * Returns only the dialling code, so the China row prints as "86".
         */
        @Override
        public String toString() {
            return phoneCode;
        }
    }
}
