/*
 * Parses a bind-mobile response into two flags, bindCre and bindSec.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class BindMobileData extends BaseData implements Serializable {

    public BindMobileData(String jsonStr) throws Exception {
        super(jsonStr);

        // data is assigned before the success check, so a failed call still yields a BindMobile
        // with both flags false. On success, a missing flag makes getBoolean throw out of the
        // constructor.
        data = new BindMobile();

        if (!isSuccessful() || jsonObj == null) return;

        ((BindMobile) data).bindCre = jsonObj.getBoolean("bindCre");
        ((BindMobile) data).bindSec = jsonObj.getBoolean("bindSec");

    }

    public static class BindMobile implements Serializable {
        public boolean bindCre;
        public boolean bindSec;
    }
}
