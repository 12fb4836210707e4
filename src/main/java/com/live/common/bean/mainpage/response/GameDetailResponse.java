/*
 * Holds a match-schedule response: an integer code, an optional message and a nullable list of
 * Data entries. Each entry describes one contest with host and guest sides, their scores, a start
 * date and time, a status and a link. All state is private behind final getters and setters, so
 * callers read and write only through the accessors. Any String or List field that is not set
 * stays null, and the int fields stay zero.
 */
package com.live.common.bean.mainpage.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class GameDetailResponse {
   public static final int $stable = 8;
   private int code;
   /**
    * Null when no entries were set; callers must check before iterating.
    */
   @Nullable
   private List<GameDetailResponse.Data> data;
   @Nullable
   private String msg;

   public final int getCode() {
      return this.code;
   }

   @Nullable
   public final List<GameDetailResponse.Data> getData() {
      return this.data;
   }

   @Nullable
   public final String getMsg() {
      return this.msg;
   }

   public final void setCode(int code) {
      this.code = code;
   }

   public final void setData(@Nullable List<GameDetailResponse.Data> data) {
      this.data = data;
   }

   public final void setMsg(@Nullable String msg) {
      this.msg = msg;
   }

   /**
    * One contest entry; every String field is nullable and starts as null.
    */
   @StabilityInferred(parameters = 0)
   public static final class Data {
      public static final int $stable = 8;
      @Nullable
      private String contestName;
      @Nullable
      private String guestCountry;
      /**
       * Scores are kept as strings, so nothing here parses or compares them as numbers.
       */
      @Nullable
      private String guestScore;
      @Nullable
      private String hostCountry;
      @Nullable
      private String hostScore;
      @Nullable
      private String scheduleName;
      /**
       * Start date and start time are stored separately as strings, and this class enforces no
       * format on either.
       */
      @Nullable
      private String startDate;
      @Nullable
      private String startTime;
      /**
       * Numeric status kept alongside statusName; this class does not check that the two agree.
       */
      private int status;
      @Nullable
      private String statusName;
      /**
       * Link for the entry, stored exactly as given.
       */
      @Nullable
      private String url;

      @Nullable
      public final String getContestName() {
         return this.contestName;
      }

      @Nullable
      public final String getGuestCountry() {
         return this.guestCountry;
      }

      @Nullable
      public final String getGuestScore() {
         return this.guestScore;
      }

      @Nullable
      public final String getHostCountry() {
         return this.hostCountry;
      }

      @Nullable
      public final String getHostScore() {
         return this.hostScore;
      }

      @Nullable
      public final String getScheduleName() {
         return this.scheduleName;
      }

      @Nullable
      public final String getStartDate() {
         return this.startDate;
      }

      @Nullable
      public final String getStartTime() {
         return this.startTime;
      }

      public final int getStatus() {
         return this.status;
      }

      @Nullable
      public final String getStatusName() {
         return this.statusName;
      }

      @Nullable
      public final String getUrl() {
         return this.url;
      }

      public final void setContestName(@Nullable String contestName) {
         this.contestName = contestName;
      }

      public final void setGuestCountry(@Nullable String guestCountry) {
         this.guestCountry = guestCountry;
      }

      public final void setGuestScore(@Nullable String guestScore) {
         this.guestScore = guestScore;
      }

      public final void setHostCountry(@Nullable String hostCountry) {
         this.hostCountry = hostCountry;
      }

      public final void setHostScore(@Nullable String hostScore) {
         this.hostScore = hostScore;
      }

      public final void setScheduleName(@Nullable String scheduleName) {
         this.scheduleName = scheduleName;
      }

      public final void setStartDate(@Nullable String startDate) {
         this.startDate = startDate;
      }

      public final void setStartTime(@Nullable String startTime) {
         this.startTime = startTime;
      }

      public final void setStatus(int status) {
         this.status = status;
      }

      public final void setStatusName(@Nullable String statusName) {
         this.statusName = statusName;
      }

      public final void setUrl(@Nullable String url) {
         this.url = url;
      }
   }
}
