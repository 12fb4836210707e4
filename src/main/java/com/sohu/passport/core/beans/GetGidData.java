/*
 * Parses a gid response into a PassportGid. The bean is empty on failure, and on success a missing
 * gid key makes getString throw.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class GetGidData extends BaseData implements Serializable {

    public GetGidData(String jsonStr) throws Exception {

        super(jsonStr);
        data = new PassportGid();
        if (!isSuccessful() || jsonObj == null) {
            return;
        }
        ((PassportGid) data).gid = jsonObj.getString("gid");
    }

    public static class PassportGid implements Serializable {
        public String gid;
    }
}
