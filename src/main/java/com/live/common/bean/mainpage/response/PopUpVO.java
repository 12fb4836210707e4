package com.live.common.bean.mainpage.response;

/**
 * Response of the home pop-up config: the dialog to show and how often.
 */
public class PopUpVO {
    public int code;
    public String msg;
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * When times is left unset it stays 0, which by its rule shows the dialog every time.
     */
    public static class Data {
        public String title;
        public String subTitle;
        public String content;
        /** Text of the dialog's button. */
        public String button;
        /** Route that the button opens. */
        public String action;
        /** How many times the dialog shows; 0 shows it every time. */
        public int times;
        /** true: the dialog can only be left through its button. */
        public boolean mode;

        public int getTimes() {
            return times;
        }
    }
}
