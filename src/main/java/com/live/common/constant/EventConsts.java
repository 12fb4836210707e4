package com.live.common.constant;

/**
 * The EventBus events that the app's screens post and subscribe to.
 */
public class EventConsts {

    /** An event that carries one value, read back by its subscriber with getData(). */
    public static class BaseEvent {
        /**
         * data is null until it is set; a subscriber casts it to the type named in the event's
         * comment.
         */
        private Object data;

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

    /** Asks every BaseActivity that set needFinishActivity to close. */
    public static class FinishActivityEvent {
    }

    /** The user logged in or out. */
    public static class LoginStatusEvent {
        /**
         * Defaults to false, so an event posted without setting it reads as logged out.
         */
        public boolean loggedIn;
    }

    /** A home sub-tab changed its refresh state: shows or clears the refresh icon of the home tab. */
    public static class HomeTabRefreshEvent {
        /** 1 shows the refresh icon, 2 clears it. */
        public int tabIndex;
        /** The sub-tab (1 to 3) whose state is stored. */
        public int selectedTabIndex;
        public boolean forceRefresh;
        /** 1 when the tab should refresh, 2 when not. */
        public int refreshState;
        public int tabType;
    }

    /** An author was followed or unfollowed elsewhere. */
    public static class AuthorStatusChangeEvent {
        public String authorId;
        /**
         * Defaults to false, so an event left unset reads as unfollowed.
         */
        public boolean followed;
    }

    /** A vision question was deleted, so the page showing it refreshes. */
    public static class VisionQuestionDeletedEvent {
        public boolean questionDeleted;
    }

    /** Shows the first tab of the main screen. */
    public static class MessageMainShowFirstPageEvent {
    }

    /** A bottom tab icon was stored; its data is the stored file's name. */
    public static class BottomTabStoreFinishEvent extends BaseEvent {
    }

    /** Web page load progress; its data is the progress (0 to 100). */
    public static class MessageProgressUpdateEvent extends BaseEvent {
    }

    /**
     * Carries no data; its type alone is the message, and the same goes for the hide event.
     */
    public static class MessageProgressShowEvent {
    }

    public static class MessageProgressHideEvent {
    }

    /** A tap on the world cup card of the home page. */
    public static class WorldCupEvent {
    }
}
