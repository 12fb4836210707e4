/*
 * Groups two empty marker annotations, HeaderKey and ParamsKey, whose source retention means the
 * compiler discards them.
 */
package com.sohu.passport.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HeaderKey{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ParamsKey{
    }
}
