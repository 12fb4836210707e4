/*
 * Parses a mobile-change response, copying the CreMob and SecMob strings into creMobile and
 * secMobile.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class ChangeMobileData extends BaseData implements Serializable {

    public ChangeMobileData(String jsonStr) throws Exception {
        super(jsonStr);

        // A ChangeMobile with null fields is left when the response failed; on success, a missing
        // key makes getString throw.
        data = new ChangeMobile();

        if (!isSuccessful() || jsonObj == null) return;


        ((ChangeMobile) data).creMobile = jsonObj.getString("CreMob");
        ((ChangeMobile) data).secMobile = jsonObj.getString("SecMob");

    }

    public static class ChangeMobile implements Serializable {
        public String creMobile;
        public String secMobile;
    }
}
