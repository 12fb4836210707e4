// Stands in for VerificationCodeEditText's VerificationAction: the callbacks of a verification-code field.
package com.jkb.vcedittext;

public interface VerificationAction {

    interface OnVerificationCodeChangedListener {

        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** Called once every box is filled. */
        void onInputCompleted(CharSequence s);
    }
}
