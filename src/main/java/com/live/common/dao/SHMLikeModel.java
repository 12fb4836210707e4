/*
 * Room entity that stores one like record for each sourceId and pageSource pair, with an optional
 * device identifier.
 */
package com.live.common.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(primaryKeys = {"sourceId", "pageSource"}, tableName = "SHMLikeModel")
public class SHMLikeModel {

    public String deviceId;//设备唯一标识

    @NonNull
    public String sourceId;

    @NonNull
    public int pageSource;


}
