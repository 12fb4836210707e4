/*
 * Holds a vote-state reply with a code, a message and an optional VoteState. The classes expose
 * getters only. msg, status and voteId are initialised to empty strings, so their getters never
 * return null, while code and isAllowBind start at 0.
 */
package com.sohu.usercenter.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class VoteStateRep {
    public static final int $stable = 0;
    private int code;
    @NotNull
    private final String msg = "";
    /**
     * Null when the reply carries no vote state.
     */
    @Nullable
    private VoteState data;

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final VoteState getData() {
        return this.data;
    }

    @NotNull
    public final String getMsg() {
        return this.msg;
    }

    @StabilityInferred(parameters = 0)
    public static final class VoteState {
        public static final int $stable = 0;
        private int isAllowBind;

        @NotNull
        private final String status;

        @NotNull
        private final String voteId = "";

        public VoteState() {
            this.status = "";
        }

        @NotNull
        public final String getStatus() {
            return this.status;
        }

        @NotNull
        public final String getVoteId() {
            return this.voteId;
        }

        /**
         * Returns the raw int rather than a boolean.
         */
        public final int isAllowBind() {
            return this.isAllowBind;
        }
    }
}
