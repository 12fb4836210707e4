/*
 * Shows a refreshable news feed in one of two modes, general recommendations or local-city news,
 * and sends loading through a BottomDialogPresenter whose results come back through the
 * IBottomDialogView callbacks below. setPageType must run before onCreateView, because the
 * presenter and the adapter take pageType when they are built there. The city name and code are
 * read from SPUtils in onCreate, changed through LocationSelectActivity and saved again in
 * onActivityResult. The first visibility change starts loading. Pull-to-refresh, reload and retry
 * all end in presenter.refreshBottomNews, whose callbacks close the refresh layout and switch
 * between the list and the retry state.
 */
package com.sohu.mainpage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.utils.AppUtils;
import com.core.utils.ReadNewsManager;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.usercenter.LocationData;
import com.live.common.bean.usercenter.WeatherData;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.constant.EventConsts;
import com.live.common.manager.SessionManager;
import com.live.common.widget.list.VideoRefreshFooter;
import com.live.common.widget.list.VideoRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.Presenter.BottomDialogPresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.activity.LocationSelectActivity;
import com.sohu.mainpage.adapter.ArticleCommonAdapter;
import com.sohu.mainpage.listener.OnHeaderChangeListener;
import com.sohu.mainpage.listener.OnTitleChangeListener;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment implements
    IBottomDialogView {

  /**
   * SPUtils key under which the chosen city name is saved; it is paired with KEY_CITY_CODE and the
   * two are always written together in onActivityResult.
   */
  public static final String KEY_CITY_NAME = "local_city_name";

  private static final String KEY_CITY_CODE = "local_city_code";

  /**
   * Fallback city used when no saved pair exists, and also for weather when location lookup fails
   * or returns a non-CN country.
   */
  private static final String CITY_NAME_DEFALUT = "北京";

  private static final String CITY_CODE_DEFALUT = "110000";

  /**
   * Source tag passed to reload by the in-list refresh button, so reload can report a different
   * action id than other callers.
   */
  private static final String REFRESH_BOTTOM_ITEM = "refresh_bottom_item";

  public static final int TYPE_REC = 1;

  public static final int TYPE_CITY = 2;

  private ColorLinerLayout refreshTip;

  private SmartRefreshLayout refreshLayout;

  private RecyclerView recyclerView;

  private BottomDialogPresenter presenter;

  private ArticleCommonAdapter bottomAdapter;

  /**
   * Set while one item is being redrawn after a click, so the child re-attach caused by
   * notifyItemChanged is not counted as a new exposure.
   */
  private boolean stopEV = false;

  /**
   * True only while a refresh started by reload is in progress, so the refresh listener skips the
   * tab refresh event that reload has already handled.
   */
  private boolean needAnim = false;

  /**
   * Selects the recommendation or city mode; it affects analytics keys, event tab indexes and
   * whether weather is requested.
   */
  private int pageType = TYPE_REC;

  private String currentCityName;

  private String currentCityCode;

  /**
   * Weather station id from the last successful weather response, appended to the weather detail
   * page link; it stays null until that response arrives.
   */
  private String weatherId;

  private OnHeaderChangeListener onHeaderChangeListener;

  private OnTitleChangeListener onTitleChangeListener;

  // 首次进去自动刷新
  private boolean firstShown = true;

  /**
   * Mirrors the last onVisibilityChangedToUser value and gates the failure toasts, so a hidden
   * page does not show messages.
   */
  private boolean isShownToUser = false;

  public static final int REQUEST_CODE_LCOATION = 101;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both saved values must be non-empty to be used, so a half-saved pair falls back to the
    // default name and code together and they never mismatch.
    String cityName = SPUtils.getString2(KEY_CITY_NAME, "");
    String cityCode = SPUtils.getString2(KEY_CITY_CODE, "");
    if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityCode)) {
      currentCityName = cityName;
      currentCityCode = cityCode;
    } else {
      currentCityName = CITY_NAME_DEFALUT;
      currentCityCode = CITY_CODE_DEFALUT;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recommend_dialog, container, false);
    refreshTip = view.findViewById(R.id.main_page_update_tip);
    refreshLayout = view.findViewById(R.id.bottom_news_refresh_layout);
    recyclerView = view.findViewById(R.id.bottom_news_list);
    initStateView(view, R.layout.loading_skeleton_information_flow_layout);
    // The presenter takes pageType now, so a later setPageType call does not reach it; only the
    // city mode needs the city id before its first request.
    presenter = new BottomDialogPresenter(this, PV_ID, pageType);
    if (pageType == TYPE_CITY) {
      presenter.setCityId(currentCityCode);
    }
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRefreshLayout();
    initList();
  }

  @Override
  public void commonLazyLoad() {
    super.commonLazyLoad();
  }


  /**
   * Chooses the state view from the adapter contents: any loaded item shows the list, an empty or
   * missing list shows the retry view, so a failed load keeps earlier items on screen.
   */
  private void changeBottomDialogErrorState() {
    if (bottomAdapter != null && bottomAdapter.getList() != null
        && bottomAdapter.getList().size() > 0) {
      showStateViewContent();
    } else {
      showStateViewRetry();
    }
  }

  /**
   * Marks a clicked item as read so its title can be redrawn. Only content types 1, 2, 3 and 5 are
   * marked, and a position at or past the list end is ignored.
   */
  private void changeBottomItemTitleColor(int clickPosition) {
    if (bottomAdapter == null || bottomAdapter.getList() == null
        || bottomAdapter.getList().size() <= clickPosition) {
      return;
    }
    ArticleCommonBean bean = bottomAdapter.getList().get(clickPosition);
    if (bean == null) {
      return;
    }
    switch (bean.contentType) {
      case 1:
      case 2:
      case 3:
      case 5: {
        ReadNewsManager.getInstance().markAsRead((int) bean.id);
        bean.hasRead = true;
        if (bottomAdapter != null) {
          // Exposure reporting is paused for 300 ms around the redraw, because the rebound view
          // fires onChildViewAttachedToWindow again.
          stopEV = true;
          bottomAdapter.notifyItemChanged(clickPosition);
          if (refreshLayout != null) {
            refreshLayout.postDelayed(() -> stopEV = false, 300);
          }
        }
      }
      break;
    }
  }

  /**
   * Closes whichever animation is running, so one call serves both refresh and load-more
   * callbacks; the refresh is closed after a 50 ms delay.
   */
  private void finishBottomRefreshLoading() {
    if (refreshLayout != null) {
      if (refreshLayout.isLoading()) {
        refreshLayout.finishLoadMore();
      }
      if (refreshLayout.isRefreshing()) {
        refreshLayout.finishRefresh(50);
      }
    }
  }

  /**
   * Normalises a city name before a weather request: one name is replaced by another and every
   * other name is returned unchanged.
   */
  private String getCityName(String city) {
    if ("台湾".equals(city)) {
      city = "台北";
    }
    return city;
  }

  /**
   * Slides the tip up by 120 px over 350 ms and hides it at the end. It runs only while the tip is
   * visible, so repeated calls do not restart the animation. INVISIBLE keeps the tip's layout
   * space.
   */
  private void hideRefreshTip() {
    if (refreshTip != null && refreshTip.getVisibility() == View.VISIBLE) {
      TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -120);
      translateAnimation.setDuration(350);
      translateAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          refreshTip.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
      refreshTip.startAnimation(translateAnimation);
    }
  }

  private void initList() {
    // Each child attached to the window counts as one possible exposure; buryEVPoint drops repeats
    // through the bean's isRecord flag.
    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

      @Override
      public void onChildViewAttachedToWindow(@NonNull View view) {
        if (stopEV) {
          return;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        // When the child at adapter position 10 comes into view, a tab refresh event with tabIndex
        // 1 is posted. selectedTabIndex is 1 in recommendation mode and 3 in city mode.
        if (position == 10) {
          EventConsts.HomeTabRefreshEvent event = new EventConsts.HomeTabRefreshEvent();
          event.tabIndex = 1;
          if (pageType == TYPE_REC) {
            event.selectedTabIndex = 1;
          } else if (pageType == TYPE_CITY) {
            event.selectedTabIndex = 3;
          }
          EventBus.getDefault().post(event);
        }
        // getChildAdapterPosition returns -1 for views without a position, and stale views can
        // point past a shrunk list; both checks keep the get call in range.
        if (position > -1 && position < bottomAdapter.getList().size()) {
          ArticleCommonBean bean = bottomAdapter.getList().get(position);
          buryEVPoint(bean);
        }
      }

      @Override
      public void onChildViewDetachedFromWindow(@NonNull View view) {

      }
    });
    // The attach listener reads bottomAdapter, which is assigned just below; children attach only
    // after setAdapter, so the adapter is set by then.
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    recyclerView.setLayoutManager(manager);
    bottomAdapter = new ArticleCommonAdapter(getActivity(), pageType);
    recyclerView.setAdapter(bottomAdapter);
    bottomAdapter.setOnItemClickListener(new ArticleCommonAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        if (position < 0) {
          return;
        }
        if (bottomAdapter == null || bottomAdapter.getList() == null
            || bottomAdapter.getList().size() <= position) {
          return;
        }
        ArticleCommonBean bean = bottomAdapter.getList().get(position);
        if (bean == null) {
          return;
        }
        // Type 102 is the weather item. It opens the weather page with the stored station id
        // instead of the normal detail routing, and it is not marked as read.
        if (bean.contentType == 102) {
          // 天气更多
          SHEvent.sendActionEventSimple("8999", getBuryWithCD("weather", "more"), "");
          String url = "http://weather.portal.example/?navigationBarHidden=1&statusBarStyle=2&id="
              + weatherId;
          startH5Activity(url, "", "weather", "weather", "change-city", "");
          return;
        }
        onClickByItemBean(bean);
        // 进详情后，如果是文章，修改标题颜色
        changeBottomItemTitleColor(position);
      }

      @Override
      public void onLocationClick(int position) {
        // The result returns to onActivityResult under REQUEST_CODE_LCOATION; the current name is
        // passed along so the picker can show it.
        SHEvent.sendActionEventSimple("8998", getBuryWithCD("weather", "change-city"), "");
        Intent intent = new Intent(mContext, LocationSelectActivity.class);
        intent.putExtra("current_city", currentCityName);
        startActivityForResult(intent, REQUEST_CODE_LCOATION);
      }

      @Override
      public void onRefreshClick() {
        reload(REFRESH_BOTTOM_ITEM);
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Vertical scrolls of 6 px or less each way are ignored, so small jitters do not toggle
        // the header. Scrolling down more hides it and scrolling up more shows it.
        if (dy > 6) {
          if (onHeaderChangeListener != null) {
            onHeaderChangeListener.onHideHeader();
          }
        } else if (dy < -6) {
          if (onHeaderChangeListener != null) {
            onHeaderChangeListener.onShowHeader();
          }
        }
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });
  }

  private void initRefreshLayout() {
    refreshLayout.setEnableOverScrollDrag(false);
    VideoRefreshHeader refreshHeader = new VideoRefreshHeader(mContext);
    // Pulling the refresh header always brings the outer header back, even if scrolling had hidden
    // it.
    refreshHeader.setScrollListener(() -> {
          if (onHeaderChangeListener != null) {
            onHeaderChangeListener.onShowHeader();
          }
        }
    );

    refreshLayout.setRefreshHeader(refreshHeader);
    refreshLayout.setRefreshFooter(new VideoRefreshFooter(mContext));
    // A refresh reports action 8038 with from "1", while reload reports from "2"; the key is "2"
    // in recommendation mode and "4" in city mode.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      JSONObject object = new JSONObject();
      try {
        object.put("from", "1");
        if (pageType == TYPE_REC) {
          object.put("key", "2");
        } else if (pageType == TYPE_CITY) {
          object.put("key", "4");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      SHEvent.sendActionEventSimple("8038", currentBury, object.toString());
      // For a plain pull the tab refresh event (tabIndex 2) is posted here; after reload, needAnim
      // is true and reload has already decided on its own event.
      if (!needAnim) {
        EventConsts.HomeTabRefreshEvent event = new EventConsts.HomeTabRefreshEvent();
        event.tabIndex = 2;
        if (pageType == TYPE_REC) {
          event.selectedTabIndex = 1;
        } else if (pageType == TYPE_CITY) {
          event.selectedTabIndex = 3;
        }
        EventBus.getDefault().post(event);
      }
      if (presenter != null) {
        presenter.refreshBottomNews(false);
        if (pageType == TYPE_CITY) {
          // City mode also refreshes the weather item on each pull, using the normalised current
          // city name.
          presenter.getWeather(getCityName(currentCityName), "0");
        }
      }
      // Cleared after each refresh, so only the refresh started by reload skips the event.
      needAnim = false;
    });

    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      if (presenter != null) {
        presenter.loadMoreBottomNews();
      }
      SHEvent.sendActionEventSimple("8039", currentBury, "");
    });
  }

  /**
   * Opens the detail screen that matches contentType, after recording bury parameters from the
   * item's index and scm. Types 1, 2 and 5 open the article page (request 2003), 3 the album page
   * (2002), 4 the video page and 8 an H5 topic page. Other types do nothing.
   */
  private void onClickByItemBean(ArticleCommonBean bean) {
    if (bean == null) {
      return;
    }
    String position = bean.index + "";
    String spmD = SPMUtils.buildSpm("rec", "fd", bean.index + "");
    // This local scm is the item's own value; the this.scm used in case 8 is the fragment field,
    // which onVisibilityChangedToUser resets.
    String scm = bean.scm;
    switch (bean.contentType) {
      case 1:
      case 2: {
        String url = "https://m.portal.example" + bean.url + "&spm=" + spmD;
        setBuryParams("fd", position, scm);
        Actions.build("sohu://com.sohu.mobile/news/article_page")
            .withString("WEB_URL", url)
            .withString("articleId", bean.id + "")
            .withString("authorId", bean.authorId + "")
            .withString("type", "article")
            .withString("referScm", bean.scm)
            .navigation(getActivity(), 2003);
      }
      break;
      case 3: {
        String url = "https://m.portal.example" + bean.url + "&spm=" + spmD;
        setBuryParams("fd", position, scm);
        // Only the album route sets a PageInfoBean before navigating, with "picture" as the entity
        // type.
        setPageInfoBean(
            new PageInfoBean(bean.id + "", bean.title, bean.authorId + "", "picture"));
        Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
            .withString("albumId", bean.id + "")
            .withString("authorId", bean.authorId + "")
            .withString("shareUrl", url)
            .navigation(getActivity(), 2002);
      }
      break;
      case 4: {
        setBuryParams("fd", position, scm);
        startVideoDetailActivity(bean, "fd", position + "", scm);
      }
      break;
      case 5: {
        String url = "https://m.portal.example" + bean.url + "&spm=" + spmD;
        setBuryParams("fd", position, scm);
        Actions.build("sohu://com.sohu.mobile/news/article_page")
            .withString("WEB_URL", url)
            .withString("articleId", bean.id + "")
            .withString("authorId", bean.authorId + "")
            .withString("type", "article")
            .withString("referScm", bean.scm)
            .navigation(getActivity(), 2003);
      }
      break;
      case 8: {
        String url = "https://m.portal.example" + bean.url + "&spm=" + spmD;
        // The fragment-level scm is appended to the topic link only when it is non-empty.
        if (!TextUtils.isEmpty(this.scm)) {
          url += this.scm;
        }
        setBuryParams("fd", position, scm);
        startH5Activity(url, "专题", "subject", "fd", position, scm);
      }
      break;
    }
  }

  /**
   * Slides the tip in from 100 px above over 350 ms, making it visible as the animation starts,
   * then hides it 2 s after the animation ends. It does nothing if the tip is already visible.
   */
  private void showRefreshTip() {
    if (refreshTip != null && refreshTip.getVisibility() != View.VISIBLE) {
      TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -100, 0);
      translateAnimation.setDuration(350);
      translateAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          refreshTip.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          refreshTip.postDelayed(() -> {
            hideRefreshTip();
          }, 2000);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
      refreshTip.startAnimation(translateAnimation);
    }
  }

  /**
   * Builds a CommonFocusVideoBean from the item but passes only its news id and author id to the
   * video page (request 2001). It returns early when the item has no videoInfo or an empty video
   * URL.
   */
  private void startVideoDetailActivity(@NonNull ArticleCommonBean bean, String spmC, String position, String scm) {
    if (bean == null) {
      return;
    }
    ArticleCommonBean.VideoInfoBean videoInfoBean = bean.videoInfo;
    if (videoInfoBean == null) {
      return;
    }
    if (TextUtils.isEmpty(videoInfoBean.videoUrl)) {
      return;
    }
    CommonFocusVideoBean videoBaseBean = new CommonFocusVideoBean();
    videoBaseBean.setAuthorName(bean.authorName);
    videoBaseBean.setAuthorId(bean.authorId + "");
    videoBaseBean.setNewsId(bean.id + "");
    videoBaseBean.setVideoId(bean.videoInfo.videoId);
    videoBaseBean.setUrl(bean.videoInfo.videoUrl);
    videoBaseBean.setCover(bean.cover);
    videoBaseBean.setAuthorPic(bean.authorPic);
    videoBaseBean.setTitle(bean.title);
    videoBaseBean.setPublicTime(bean.publicTime + "");
    videoBaseBean.setProgressRecord(0);
    videoBaseBean.setSite(bean.videoInfo.site);
    videoBaseBean.setWidth(bean.videoInfo.videoWidth);
    videoBaseBean.setHeight(bean.videoInfo.videoHeight);
    videoBaseBean.setSmartDuration(bean.videoInfo.smartDuration);
    videoBaseBean.setDuration(bean.videoInfo.duration + "");
    setBuryParams(spmC, position, scm);
    Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
        .withString("mpId", videoBaseBean.getNewsId())
        .withString("authorId", videoBaseBean.getAuthorId())
        .navigation(getActivity(), 2001);
  }

  /**
   * Sends at most one exposure event per item object. isRecord is set before the type check, so
   * items of unreported types are also marked and skipped later. A list of new bean objects is
   * reported again.
   */
  private void buryEVPoint(ArticleCommonBean bean) {
    if (bean == null || bean.contentType == 101) {
      // 101 类型不埋点
      return;
    }
    if (bean.isRecord) {
      return;
    }
    bean.isRecord = true;
    String position = bean.index + "";
    String entityId = "";
    String entityTitle = "";
    String authorId = "";
    String key1 = "fd";
    String key2 = position;
    // 是否需要上报
    boolean sendAble = true;
    String key5 = "";
    switch (bean.contentType) {
      case 1:
      case 2: {
        entityId = bean.id + "";
        entityTitle = bean.title;
        authorId = bean.authorId + "";
        key5 = "article";
      }
      break;
      case 3: {
        entityId = bean.id + "";
        entityTitle = bean.title;
        authorId = bean.authorId + "";
        key5 = "picture";
      }
      break;
      case 4: {
        entityId = bean.id + "";
        entityTitle = bean.title;
        authorId = bean.authorId + "";
        key5 = "video";
      }
      break;
      case 5: {
        entityId = bean.id + "";
        entityTitle = bean.title;
        authorId = bean.authorId + "";
        key5 = "article";
      }
      break;
      case 8: {
        entityId = bean.id + "";
        entityTitle = bean.title;
        authorId = bean.authorId + "";
        key5 = "subject";
      }
      break;
      // The weather item has no entity id, title or author; it reports under key1 "weather" with
      // position "0".
      case 102: {
        key1 = "weather";
        key2 = "0";
        key5 = "weather";
      }
      break;
      default:
        sendAble = false;
        break;
    }
    if (sendAble) {
      PageInfoBean pageInfoBean = new PageInfoBean(entityId, entityTitle, authorId, key5);
      // The event carries the page SPM_B set by setPageType, so the same item reports under "rec"
      // or "local-news" by mode.
      SHEvent.sendEv(pageInfoBean, BuryUtils.createBeanWithScm(SPM_B, key1, key2, bean.scm, PV_ID));
    }
  }

  /**
   * Cached data shown before the first refresh completes. An empty or null list is ignored, which
   * leaves any loading state as it is.
   */
  @Override
  public void getBufferData(List<ArticleCommonBean> list) {
    if (list != null && list.size() > 0) {
      finishBottomRefreshLoading();
      if (bottomAdapter != null) {
        bottomAdapter.refreshDate(list, false);
        changeBottomDialogErrorState();
      }
    }
  }

  @NonNull
  @Override
  public LifecycleOwner getLifeCycleOwner() {
    return getViewLifecycleOwner();
  }

  @Override
  public void getLocationFailure(String msg) {
    // Weather falls back to the default city when location fails.
    presenter.getWeather(CITY_NAME_DEFALUT, "0");
  }

  @Override
  public void getLocationSuccess(LocationData data) {
    if (data != null) {
      // A detected city is used only for country code "CN" with a non-empty city name; otherwise
      // weather uses the default city. A null result requests nothing.
      if ("CN".equals(data.country_code) && !data.city_name.isEmpty()) {
        presenter.getWeather(getCityName(data.city_name), "0");
      } else {
        presenter.getWeather(CITY_NAME_DEFALUT, "0");
      }
    }
  }

  public int getPageType() {
    return pageType;
  }

  @Override
  public void getWeatherFailure(String msg) {

  }

  @Override
  public void getWeatherSuccess(WeatherData data) {
    if (data != null) {
      // The adapter receives the data even when it is null, but weatherId changes only on a
      // non-null response.
      weatherId = data.stationId + "";
    }
    if (bottomAdapter != null) {
      bottomAdapter.refreshWeather(data);
    }
  }

  @Override
  public void loadMoreBottomNewsFailure(String msg) {
    finishBottomRefreshLoading();
    changeBottomDialogErrorState();
    // The list and state view are still updated while hidden; only the toast depends on
    // visibility.
    if (isShownToUser) {
      ToastUtil.showToast("暂无更新，看看其他频道吧");
    }
  }

  @Override
  public void loadMoreBottomNewsSuccess(List<ArticleCommonBean> articleCommonBeanList) {
    finishBottomRefreshLoading();
    if (bottomAdapter != null) {
      bottomAdapter.loadMoreDate(articleCommonBeanList);
      changeBottomDialogErrorState();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_LCOATION) {
      if (data == null) {
        return;
      }
      String cityName = data.getStringExtra("name");
      String cityCode = data.getStringExtra("code");
      if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityCode)) {
        return;
      }
      // The pick is compared by name only: choosing the current city again just refreshes the feed
      // and saves nothing.
      if (currentCityName.equals(cityName)) {
        if (presenter != null) {
          presenter.refreshBottomNews(false);
        }
        return;
      }
      currentCityName = cityName;
      currentCityCode = cityCode;
      // The new pair is saved before the presenter calls, so a later onCreate restores this city.
      SPUtils.put2(KEY_CITY_NAME, cityName);
      SPUtils.put2(KEY_CITY_CODE, cityCode);
      if (presenter != null) {
        presenter.setCityId(currentCityCode);
        // A new session id is made before the city feed is reloaded with true, and the title
        // listener gets the new name.
        SessionManager.getInstance().refreshSessionId();
        presenter.refreshBottomNews(true);
        presenter.getWeather(getCityName(currentCityName), "0");
        if (onTitleChangeListener != null) {
          onTitleChangeListener.onTitileChange(currentCityName);
        }
      }
    }
  }

  @Override
  public void onVisibilityChangedToUser(boolean visible) {
    this.isShownToUser = visible;
    // Each time the page becomes visible, the view-duration start time and the SPM and scm values
    // used by pvBury are reset, and currentBury is rebuilt.
    if (visible) {
      mOnCreatedTime = System.currentTimeMillis();
      spmC = "0";
      spmD = "0";
      scm = "";
      pageInfoBean = new PageInfoBean();
      currentBury = getCurrentBuryBean();
    }
    // Runs once, on the first visibility change whether visible or not. The presenter must already
    // exist, so this needs onCreateView to have run. Recommendation mode loads cached data first;
    // city mode loads weather first.
    if (firstShown) {
      if (pageType == TYPE_REC) {
        presenter.getBufferData();
      } else if (pageType == TYPE_CITY) {
        presenter.getWeather(getCityName(currentCityName), "0");
      }
      presenter.refreshBottomNews(false);
      firstShown = false;
    }
  }

  /**
   * Reports the page view from mOnCreatedTime, set when the page last became visible, to now, then
   * publishes the page's bury bean globally. It does nothing when currentBury is null or marked to
   * skip.
   */
  public void pvBury() {
    if (currentBury != null && !currentBury.isSkip) {
      String key = SPMUtils.buildSpm(SPM_B, spmC, spmD);
      SHEvent.sendPvEvent(mOnCreatedTime + "", System.currentTimeMillis() + "", null, currentBury);
      GlobalBuryManager.setGlobalBean(
          BuryUtils.createBeanWithSpm(SPM_B, spmC, spmD, scm, pageInfoBean, key, PV_ID));
    }
  }

  @Override
  public void refreshBottomNewsFailure(String msg, boolean showToast) {
    finishBottomRefreshLoading();
    changeBottomDialogErrorState();
    if (isShownToUser) {
      ToastUtil.showToast("暂无更新，看看其他频道吧");
    }
  }

  @Override
  public void refreshBottomNewsSuccess(List<ArticleCommonBean> articleCommonBeanList,
      boolean isCache) {
    finishBottomRefreshLoading();
    if (bottomAdapter != null) {
      bottomAdapter.refreshDate(articleCommonBeanList, isCache);
      changeBottomDialogErrorState();
    }
    // Only recommendation mode shows the update tip, posted so it starts after the list layout
    // pass.
    if (pageType == TYPE_REC) {
      refreshLayout.post(() -> showRefreshTip());
    }
  }

  @Override
  public void reload(String source) {
    super.reload(source);
    // Set before autoRefresh below, because autoRefresh calls the refresh listener, which reads
    // and then clears this flag.
    needAnim = true;
    JSONObject object = new JSONObject();
    try {
      object.put("from", "2");
      if (pageType == TYPE_REC) {
        object.put("key", "2");
      } else if (pageType == TYPE_CITY) {
        object.put("key", "4");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    SHEvent.sendActionEventSimple("8038", currentBury, object.toString());
    // A forced tab refresh event is posted only when the AppUtils flag for the current mode is on.
    // Otherwise no event is sent, since needAnim stops the refresh listener from posting one.
    if (AppUtils.isRecTabRefreshEnabled && pageType == TYPE_REC) {
      EventConsts.HomeTabRefreshEvent event = new EventConsts.HomeTabRefreshEvent();
      event.tabIndex = 2;
      event.selectedTabIndex = 1;
      event.forceRefresh = true;
      EventBus.getDefault().post(event);
    } else if (AppUtils.isCityTabRefreshEnabled && pageType == TYPE_CITY) {
      EventConsts.HomeTabRefreshEvent event = new EventConsts.HomeTabRefreshEvent();
      event.tabIndex = 2;
      event.selectedTabIndex = 3;
      event.forceRefresh = true;
      EventBus.getDefault().post(event);
    }
    if (recyclerView != null) {
      // The list is scrolled to the top before autoRefresh so the refresh header is reachable.
      recyclerView.scrollToPosition(0);
    }
    if (refreshLayout != null) {
      refreshLayout.autoRefresh();
    }
    // The in-list refresh button reports action 8918; every other source reports 8079.
    if (REFRESH_BOTTOM_ITEM.equals(source)) {
      SHEvent.sendActionEventSimple("8918", currentBury, "");
    } else {
      SHEvent.sendActionEventSimple("8079", currentBury, "");
    }
  }

  public void setOnHeaderChangeListener(OnHeaderChangeListener onHeaderChangeListener) {
    this.onHeaderChangeListener = onHeaderChangeListener;
  }

  public void setOnTitleChangeListener(OnTitleChangeListener onTitleChangeListener) {
    this.onTitleChangeListener = onTitleChangeListener;
  }

  /**
   * Also sets SPM_B, the page key used in exposure and page-view events. Call before the view is
   * created, since the presenter and adapter read pageType only then.
   */
  public void setPageType(int pageType) {
    this.pageType = pageType;
    if (pageType == TYPE_REC) {
      SPM_B = "rec";
    } else if (pageType == TYPE_CITY) {
      SPM_B = "local-news";
    }
  }

  /**
   * Scrolls back to the top only when the list holds items; an empty list is left alone.
   */
  public void show() {
    if (bottomAdapter != null && bottomAdapter.getList() != null && bottomAdapter.getList().size() > 0) {
      if (recyclerView != null) {
        recyclerView.scrollToPosition(0);
      }
    }
  }

  /**
   * The retry view reloads with the same non-forced refresh used on first display.
   */
  @Override
  public void stateViewOnRetryClick() {
    super.stateViewOnRetryClick();
    if (presenter != null) {
      presenter.refreshBottomNews(false);
    }
  }
}
