/*
 * Writes event records to the database through DBManager, picked by the task type: either one
 * content string with its timestamp, or a list of names in one call.
 */
package com.sohu.shdataanalysis.task.insert;

import android.text.TextUtils;

import com.sohu.shdataanalysis.db.DBManager;

import java.util.List;

public class InsertEventTask implements Runnable {
    /**
     * Only TYPE_SINGLE and TYPE_BATCH are handled; run() does nothing for any other taskType.
     */
    public final static int TYPE_SINGLE = 1;
    public final static int TYPE_BATCH = 9;
    private int dbType;
    private int taskType;
    private String content;
    private List<String> names;
    private long timestamp;

    public InsertEventTask(int taskType,int dbType, String content, List<String> names,long timestamp) {
        this.taskType = taskType;
        this.dbType = dbType;
        this.content = content;
        this.names = names;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        if (taskType == TYPE_SINGLE) {
            // Null or empty content is dropped rather than inserted.
            if (!TextUtils.isEmpty(content))
                DBManager.insertOne(dbType, content,timestamp);

        } else if (taskType == TYPE_BATCH) {
            DBManager.insertAll(dbType,names);
        }
    }
}
