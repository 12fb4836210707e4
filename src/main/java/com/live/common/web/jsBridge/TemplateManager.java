/*
 * Gives the path of a "sohu/" folder, with a trailing separator, inside the app's files directory,
 * and holds one lazily created instance through a static holder class.
 */
package com.live.common.web.jsBridge;

import com.live.common.CommonApplication;

import java.io.File;

public class TemplateManager {

    public static String getTemplateDir() {
        return CommonApplication.getContext().getFilesDir() + File.separator + "sohu/";
    }

    public TemplateManager getInstance() {
        return TemplateManagerHolder.INSTANCE;
    }

    public static final class TemplateManagerHolder {
        public static final TemplateManager INSTANCE = new TemplateManager();

        private TemplateManagerHolder() {
        }
    }

    private TemplateManager() {

    }

}
