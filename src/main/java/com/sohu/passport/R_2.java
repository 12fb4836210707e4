/*
 * Holds passport resource IDs as int fields, grouped in nested classes by resource kind, so code
 * can refer to them by name in the manner of an Android R class. Each class here has only a
 * private constructor, so all use goes through the static fields.
 */
package com.sohu.passport;

/**
 * passport基础资源ID
 *
 * 调用时，可以使用如下方式：
 * layout: {@link com.sohu.passport.R_2.layout#pp_sdk_webview}
 * drawable: {@link com.sohu.passport.R_2.drawable#pp_sdk_webview_vector_ic_close}
 * string: {@link com.sohu.passport.R_2.string#pp_sdk_webview_title}
 * style: {@link com.sohu.passport.R_2.style#pp_sdk_activity}
 * id: {@link com.sohu.passport.R_2.id#pp_sdk_webview_actionbar}
 * raw: {@link com.sohu.passport.R_2.raw#cert_20231221}
 */
public final class R_2 {
    /**
     * The private constructor keeps R_2 from being instantiated, and each nested holder repeats
     * the same pattern.
     */
    private R_2() {
    }

    // -------------------------------------------- 以下为res资源 ----------------------------------------
    public static final class string {
        //下面为app_name
        public static int app_name = 2131755102;
        // ================================String Start======================
        // 下面为passport基础资源String
        public static int pp_sdk_webview_title = 2131755289;

        /**
         * The pp_sdk_recommend entries are keyed by numeric suffix, and their IDs rise by one down
         * the list. The declared order therefore matches ID order, and pp_sdk_webview_title takes
         * the next value after the last entry.
         */
        public static int pp_sdk_recommend_200 = 2131755263;
        public static int pp_sdk_recommend_40101 = 2131755264;
        public static int pp_sdk_recommend_40102 = 2131755265;
        public static int pp_sdk_recommend_40104 = 2131755266;
        public static int pp_sdk_recommend_40105 = 2131755267;
        public static int pp_sdk_recommend_40108 = 2131755268;
        public static int pp_sdk_recommend_40109 = 2131755269;
        public static int pp_sdk_recommend_40110 = 2131755270;
        public static int pp_sdk_recommend_40201 = 2131755271;
        public static int pp_sdk_recommend_40301 = 2131755272;
        public static int pp_sdk_recommend_40302 = 2131755273;
        public static int pp_sdk_recommend_40320 = 2131755274;
        public static int pp_sdk_recommend_40321 = 2131755275;
        public static int pp_sdk_recommend_40323 = 2131755276;
        public static int pp_sdk_recommend_40501 = 2131755277;
        public static int pp_sdk_recommend_40502 = 2131755278;
        public static int pp_sdk_recommend_40503 = 2131755279;
        public static int pp_sdk_recommend_40504 = 2131755280;
        public static int pp_sdk_recommend_40506 = 2131755281;
        public static int pp_sdk_recommend_40601 = 2131755282;
        public static int pp_sdk_recommend_40615 = 2131755283;
        public static int pp_sdk_recommend_40616 = 2131755284;
        public static int pp_sdk_recommend_40701 = 2131755285;
        public static int pp_sdk_recommend_40801 = 2131755286;
        public static int pp_sdk_recommend_40802 = 2131755287;
        public static int pp_sdk_recommend_40803 = 2131755288;

        private string() {
        }

        // ================================String End======================
    }

    /**
     * Like every field in R_2, these are non-final ints, so they are not compile-time constants:
     * they cannot serve as switch case labels, reads are not inlined, and any code can reassign
     * them at runtime.
     */
    public static final class layout {
        // 下面为passport基础资源Layout
        public static int pp_sdk_webview = 2131427444;

        private layout() {
        }
    }

    public static final class drawable {
        // 下面为passport基础资源Drawable
        public static int pp_sdk_webview_vector_ic_close = 2131165423;

        private drawable() {
        }
    }

    /**
     * Two raw resources are distinguished only by their name suffix, and their IDs are
     * consecutive; the class comment above links only the first.
     */
    public static final class raw {
        public static int cert_20231221 = 2131689472;
        public static int cert_20240628 = 2131689473;

        private raw() {
        }
    }

    public static final class style {
        public static int pp_sdk_activity = 2131821702;

        private style() {
        }
    }

    /**
     * The four webview IDs are consecutive and cover the action bar, its back control, its title
     * and the webview itself.
     */
    public static final class id {

        // 下面为passport基础资源Id
        public static int pp_sdk_webview_actionbar = 2131231115;
        public static int pp_sdk_webview_actionbar_back = 2131231116;
        public static int pp_sdk_webview_actionbar_title = 2131231117;
        public static int pp_sdk_webview_webview = 2131231118;

        private id() {
        }
    }
}
