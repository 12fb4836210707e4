/*
 * Holds one shared BuryPointBean, created lazily on first get; SHEvent reads it for the previous
 * page's spm, scm, pvId and page info.
 */
package com.sohu.shdataanalysis.pub;

import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

public class GlobalBuryManager
{
    public static BuryPointBean globalBean;

    public static BuryPointBean getGlobalBean() {
        if (globalBean == null) {
            globalBean = new BuryPointBean();
        }
        return globalBean;
    }

    public static void setGlobalBean(BuryPointBean bean) {
        globalBean = bean;
    }
}
