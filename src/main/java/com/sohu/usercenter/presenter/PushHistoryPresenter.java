/*
 * Fetches push-notification history in pages of 20 and flattens it into one list for display. Each
 * day group is sorted and becomes a date header bean (content type 1), followed by its sorted
 * message beans (content type 2). Each message bean is stamped with an HH:mm time and a running
 * index. refresh starts from startId 0 and resets the index, while loadMore continues from lastId,
 * the id of the last list entry of the previous page. Both share the params map and the list
 * field, which is cleared and refilled on every successful response, so the view receives the same
 * list object each time.
 */
package com.sohu.usercenter.presenter;

import android.text.TextUtils;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.utils.LogPrintUtils;
import com.live.common.bean.usercenter.PushHistoryBean;
import com.live.common.bean.usercenter.PushHistoryData;
import com.live.common.bean.usercenter.response.PushHistoryResponse;
import com.sohu.usercenter.model.PushHistoryModel;
import com.sohu.usercenter.utils.PushHistoryBeanComparator;
import com.sohu.usercenter.utils.PushHistoryDataComparator;
import com.sohu.usercenter.utils.UCDateUtils;
import com.sohu.usercenter.view.IPushHistoryView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PushHistoryPresenter implements IPushHistoryPresenter {

  private IPushHistoryView view;
  private PushHistoryModel model;
  /**
   * Id of the last entry in the latest non-empty page; loadMore sends it as startId. It stays 0
   * until data arrives.
   */
  private int lastId = 0;
  /**
   * Timestamp of the final day group processed in the latest page, compared by loadMore's same-day
   * check.
   */
  private long lastTimeStamp = 0L;
  /**
   * Running 1-based message number across pages; only a refresh that returns data resets it to 0.
   */
  private int index = 0;
  /**
   * Shared query map; refresh and loadMore overwrite startId and pageSize but keep any other keys
   * set through setParams.
   */
  private Map<String, String> params = new HashMap<>();
  /**
   * Formats a message's pushBegin millis as hour:minute, e.g. a push at 9:05 pm shows as 21:05.
   */
  private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",Locale.getDefault());
  private ArrayList<PushHistoryBean> list = new ArrayList<>();

  private final PushHistoryDataComparator dataComparator = new PushHistoryDataComparator();
  private final PushHistoryBeanComparator beanComparator = new PushHistoryBeanComparator();

  public PushHistoryPresenter(IPushHistoryView view) {
    this.model = new PushHistoryModel();
    setView(view);
  }

  @Override
  public void setView(IPushHistoryView view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    view = null;
  }

  @Override
  public Map<String, String> getParams() {
    return this.params;
  }

  @Override
  public void setParams(Map<String, String> params) {
    // A null argument is ignored and the current entries are kept; otherwise the entries are
    // copied into the existing map.
    if (params != null) {
      this.params.clear();
      this.params.putAll(params);
    }
  }

  @Override
  public void refresh() {
    params.put("startId", "0");
    params.put("pageSize", "20");
    // view is dereferenced here without a check, so a view must be attached when refresh is
    // called.
    model.refreshPushHistory(view.getLifeCycleOwner(), params, new RequestListener<PushHistoryResponse>() {
      @Override
      public void onSuccess(PushHistoryResponse data) {
        // A null response is reported to the view as a failure with code -1.
        if (null == data) {
          if (view != null) {
            view.loadMoreFailure(new BaseException("",-1));
          }
          return;
        }
        // Success needs a non-empty msg containing "success" and code 200; any other response goes
        // to the view with the server's msg and code.
        if (!TextUtils.isEmpty(data.msg)
            && data.msg.contains("success") && data.code == 200) {
          List<PushHistoryData> historyList = data.getData();
          // Cleared before parsing, so a successful empty page delivers an empty list and leaves
          // lastId, lastTimeStamp and index unchanged.
          list.clear();
          if (null != historyList && historyList.size() > 0) {
            //数据重置
            index = 0;
            Collections.sort(historyList,dataComparator);
            for (int i=0; i<historyList.size(); i++) {
              PushHistoryData item = historyList.get(i);
              if (null == item) {
                // A null group ends the loop and drops all later groups in this page; a group with
                // no messages is skipped without a header.
                break;
              }
              List<PushHistoryBean> pushHistoryBeans = item.getMessageEntities();
              if (null == pushHistoryBeans || pushHistoryBeans.size() < 1) {
                continue;
              }
              // A non-numeric timestamp string makes parseLong throw NumberFormatException out of
              // onSuccess.
              long timeStamp = Long.parseLong(item.getTimeStamp());
              //日期
              PushHistoryBean date = new PushHistoryBean();
              date.setContentType(1);
              date.setDate(UCDateUtils.formatRelativeDate(timeStamp));
              list.add(date);
              Collections.sort(pushHistoryBeans,beanComparator);
              for (int j=0; j<pushHistoryBeans.size(); j++) {
                PushHistoryBean messageEntity = pushHistoryBeans.get(j);
                if (null == messageEntity) continue;
                // 内容
                messageEntity.setContentType(2);
                messageEntity.setTime(timeFormat.format(new Date(messageEntity.getPushBegin())));
                // Pre-increment, so the first message after a refresh gets index 1.
                messageEntity.setIndex(++index);
                list.add(messageEntity);
                LogPrintUtils.logDebug("--refresh--加入list------" + messageEntity.getId() + "    time:" + messageEntity.getPushBegin()+"      index:"+messageEntity.getIndex());
              }
              // Only the final group sets lastTimeStamp; if a null group ended the loop early, the
              // old value is kept.
              if (i == historyList.size() - 1) {
                lastTimeStamp = timeStamp;
              }
            }
            if (!list.isEmpty()) {
              // Example: groups flattened to header A, msg 5, msg 4, header B, msg 3 give indexes
              // 1, 2, 3 and set lastId to 3.
              lastId = list.get(list.size()-1).getId();
            }
          }
          LogPrintUtils.logDebug("-----------refresh-----------------lastPushHistoryID------" +lastId);
          if (view != null) {
            view.refreshSuccess(list);
          }
        } else {
          if (view != null) {
            view.loadMoreFailure(new BaseException(data.msg, data.code));
          }
        }
      }

      @Override
      public void onFailure(BaseException exception) {
        if (view != null) {
          view.refreshFailure(exception);
          LogPrintUtils.logDebug("------BaseException--------" + exception.toString());
        }
      }
    });

  }

  @Override
  public void loadMore() {
    // Continues from the previous page's last id, and index is not reset, so numbering carries on.
    params.put("startId", String.valueOf(lastId));
    params.put("pageSize", "20");
    model.loadPushHistory(view.getLifeCycleOwner(), params, new RequestListener<PushHistoryResponse>() {
      @Override
      public void onSuccess(PushHistoryResponse data) {
        if (null == data) {
          if (view != null) {
            view.loadMoreFailure(new BaseException("", -1));
          }
          return;
        }
        if (!TextUtils.isEmpty(data.msg)
            && data.msg.contains("success") && data.code == 200) {
          List<PushHistoryData> historyList = data.getData();
          list.clear();
          if (null != historyList && historyList.size() > 0) {
            Collections.sort(historyList,dataComparator);
            for (int i=0; i<historyList.size(); i++) {
              PushHistoryData item = historyList.get(i);
              if (null == item) {
                break;
              }
              List<PushHistoryBean> pushHistoryBeans = item.getMessageEntities();
              if (null == pushHistoryBeans || pushHistoryBeans.size() < 1) {
                continue;
              }
              long timeStamp = Long.parseLong(item.getTimeStamp());
              //日期
              PushHistoryBean date = new PushHistoryBean();
              date.setContentType(1);
              date.setDate(UCDateUtils.formatRelativeDate(timeStamp));
              // Both branches add the header, so a group on the same day as the previous page's
              // last group still gets its own date header.
              if (i == 0 && !UCDateUtils.isSameDay(timeStamp, lastTimeStamp)) {
                list.add(date);
              } else {
                list.add(date);
              }
              Collections.sort(pushHistoryBeans,beanComparator);
              for (int j=0; j<pushHistoryBeans.size(); j++) {
                PushHistoryBean messageEntity = pushHistoryBeans.get(j);
                if (null == messageEntity) continue;
                // 内容
                messageEntity.setContentType(2);
                messageEntity.setTime(timeFormat.format(new Date(messageEntity.getPushBegin())));
                messageEntity.setIndex(++index);
                list.add(messageEntity);
                LogPrintUtils.logDebug("--loadMore--加入list------" + messageEntity.getId() + "    time:" + messageEntity.getPushBegin() +"     index:"+messageEntity.getIndex());
              }
              if (i == historyList.size() - 1) {
                lastTimeStamp = timeStamp;
              }
            }
            if (!list.isEmpty()) {
              lastId = list.get(list.size()-1).getId();
            }
          }
          LogPrintUtils.logDebug("------------loadMore----------------lastPushHistoryID------"+lastId);
          if (view != null) {
            view.loadMoreSuccess(list);
          }
        } else {
          if (view != null) {
            view.loadMoreFailure(new BaseException(data.msg, data.code));
          }
        }
      }

      @Override
      public void onFailure(BaseException exception) {
        if (view != null) {
          // Transport errors are forwarded to the view unchanged.
          view.loadMoreFailure(exception);
        }
      }
    });
  }
}
