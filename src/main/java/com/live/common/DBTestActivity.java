/*
 * Debug screen for the browsing-history table. Button 4 logs every row. Button 6 fetches rows
 * before the current time, sorts them and remembers the last row's collection time. Button 7
 * fetches again before that remembered time, so pressing 7 repeatedly walks back through older
 * rows. Results go only to the debug log.
 */
package com.live.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.core.data.bean.DBQueryArticleBean;
import com.core.data.db.DBController;
import com.core.utils.LogPrintUtils;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.comparator.DBQueryArticleCollectionBeanComparator;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DBTestActivity extends BaseActivity implements View.OnClickListener {

    public static String tableName = "sohu_tb_history_browse";//表名
    /**
     * Formats the current time as year-month-day hours:minutes:seconds text, the form passed as
     * the time bound of queryBeforeTime; shared by all instances.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private TextView testText;


    /**
     * Holds the getTimeCollection value of the last row after sorting; null until button 6 or 7
     * gets a non-empty result.
     */
    private String lastArticleId;
    private String testId = "5555555555555";

    /**
     * Has to run after setContentView, since every findViewById looks in that layout; the activity
     * itself is the click listener for all seven buttons.
     */
    private void initView() {
        button1 = findViewById(R.id.button_1);
        button2 = findViewById(R.id.button_2);
        button3 = findViewById(R.id.button_3);
        button4 = findViewById(R.id.button_4);
        button5 = findViewById(R.id.button_5);
        button6 = findViewById(R.id.button_6);
        button7 = findViewById(R.id.button_7);
        testText = findViewById(R.id.test_text);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // buttons 1, 2, 3 and 5 do nothing
        int id = view.getId();
        if (id == R.id.button_4) {
            LogPrintUtils.logDebug("全查询-4-》44444444444444444444444444444444444444444444444444444444");
            // A null or empty result logs nothing beyond the header line.
            List<DBQueryArticleBean> query = DBController.queryAll(tableName);
            if (null != query && query.size() > 0){
                for (DBQueryArticleBean bean : query){
                    LogPrintUtils.logDebug("全查询-4-》 query.size()" + query.size() + "     " + bean.toString());
                }
            }
        } else if (id == R.id.button_6) {
            LogPrintUtils.logDebug("查询-1-》111111111111111111111111111111111111111111111111111111111111111");
            // The third argument 5 is passed to DBController unchanged.
            List<DBQueryArticleBean> query1 = DBController.queryBeforeTime(tableName, dateFormat.format(new Date()), 5);
            if (null != query1 && query1.size() > 0){
                // The comparator's order decides which row is last, and so the time bound the next
                // button 7 press uses.
                Collections.sort(query1, new DBQueryArticleCollectionBeanComparator());
                lastArticleId = query1.get(query1.size()-1).getTimeCollection();
                for (int i = 0; i < query1.size(); i++){
                    LogPrintUtils.logDebug("全查询-1-》 query.size()" + query1.size() + "     " + query1.get(i).toString());
                }
            }
        } else if (id == R.id.button_7) {
            LogPrintUtils.logDebug("查询-2-》222222222222222222222222222222222222222222222222222222222222222222222");
            // Before any non-empty button 6 result, lastArticleId is null and is passed as the
            // bound as it is. An empty result leaves it unchanged, so pressing again repeats the
            // same query.
            List<DBQueryArticleBean> query2 = DBController.queryBeforeTime(tableName, lastArticleId, 5);
            if (null != query2 && query2.size() > 0){
                Collections.sort(query2, new DBQueryArticleCollectionBeanComparator());
                lastArticleId = query2.get(query2.size()-1).getTimeCollection();
                for (int i = 0; i < query2.size(); i++){
                    LogPrintUtils.logDebug("查询-2-》 query.size()" + query2.size() + "     " + query2.get(i).toString());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbtest);
        initView();
    }

}
