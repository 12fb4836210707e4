/*
 * Lombok holder for version, model and user-agent strings; @Data generates accessors, equals,
 * hashCode and a constructor that requires all three fields to be non-null.
 */
package com.sohu.passport.sdk;

import lombok.Data;
import lombok.NonNull;

@Data
public class PrivateInfo {
    @NonNull private String Version;
    @NonNull private String Model;
    @NonNull private String UserAgent;

    public boolean canEqual(Object o) {
        return o instanceof PrivateInfo;
    }
}
