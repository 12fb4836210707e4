/*
 * A QuickCallBack that holds no channel Result. onSuccess casts the payload and passes it to
 * handleData. Both handleData and onFailure throw NotImplementedError, so every outcome of an SDK
 * call that uses this callback ends in that error.
 */
package app.passport;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;

import kotlin.NotImplementedError;

/**
 * Placeholder callback for quickLogin; both outcomes throw NotImplementedError.
 */
public final class NotImplementedQuickCallback implements QuickCallBack {

    @Override
    public void onSuccess(Object data) {
        // The cast runs before handleData, so a payload of another type throws ClassCastException
        // first.
        handleData((PassportLoginData) data);
    }

    @Override
    public void onFailure(ResultDetailException e) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public void handleData(PassportLoginData data) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
