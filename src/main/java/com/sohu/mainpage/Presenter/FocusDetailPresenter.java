/*
 * Loads one followed-feed essay, prepares it for display and saves its pictures. requestFocusEssay
 * sends the essay id and pvId through FocusModel. On success, dealWithGraphicWordBean derives a
 * content type from the item type and image count, sizes a lone image through dealWithImageBean,
 * and sets whether the text needs an expand control before the bean reaches the view. savePicture
 * checks its inputs, then lets the model save and reports the outcome.
 */
package com.sohu.mainpage.Presenter;

import android.content.Context;
import android.text.TextUtils;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.bean.watchfocus.FocusDetailResponse;
import com.live.common.widget.tagview.Utils;
import com.sohu.mainpage.Model.FocusModel;
import com.sohu.mainpage.contract.FocusDetailContract;
import com.sohu.mainpage.utils.FocusUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PV_ID:关注图文详情页
 */
public class FocusDetailPresenter implements FocusDetailContract.IFocusDetailPresnter {
    /**
     * Sent with every essay request as the pvId parameter.
     */
    private final String PV_ID;
    private final FocusModel mModel;
    private FocusDetailContract.IFocusDetailView view;

    public FocusDetailPresenter(FocusDetailContract.IFocusDetailView view, String pvId) {
        attachView(view);
        mModel = new FocusModel();
        this.PV_ID = pvId;
    }

    @Override
    public void attachView(FocusDetailContract.IFocusDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Resets index to 0, then sets the content type. Type 7 maps to 4. Type 6 maps to 1, 2 or 3
     * for text only, one image or several images. Type 8 is decided by FocusUtil, and other types
     * keep their content type.
     */
    private void dealWithGraphicWordBean(WatchFocusGraphicWordBean wordBean) {
        //初始化
        wordBean.setIndex(0);
        if (wordBean.getType() == 7) {
            wordBean.setContentType(4);
        } else if (wordBean.getType() == 6) {
            //图文
            List<WatchFocusGraphicWordBean.ImagesBean> images = wordBean.getImages();
            if (images == null || images.size() == 0) {
                wordBean.setContentType(1);//纯文字
            } else if (images.size() == 1) {
                wordBean.setContentType(2);//一张图
                WatchFocusGraphicWordBean.ImagesBean imagesBean = images.get(0);
                // Only a single image gets fixed display dimensions here; multi-image beans are
                // left unsized.
                dealWithImageBean(imagesBean);
            } else {
                wordBean.setContentType(3);//多张图
            }
        } else if (wordBean.getType() == 8) {
            FocusUtil.judgeContentType(wordBean);
        }

        String content = wordBean.getContent();
        // Runs for every type, so the expand flag always reflects the bean's current content.
        boolean showExpand = Utils.isShowExpand(CommonApplication.getContext(), content);
        wordBean.setShowExpand(showExpand);
    }

    /**
     * Computes display sizes in dp and converts them to pixels. Squares get 150 by 150. Landscape
     * images keep width 210 and scale the height, clamped to 140 to 210. Portrait images keep
     * width 150, with height clamped to 150 to 200.
     */
    private void dealWithImageBean(WatchFocusGraphicWordBean.ImagesBean imagesBean) {
        if (imagesBean == null) {
            return;
        }

        int realWidth = imagesBean.getWidth();
        int realHeight = imagesBean.getHeight();

        //最大宽
        int maxWidth = 210;
        //最大高
        int maxHeight = 210;
        if (realWidth == realHeight) {//宽=高
            maxWidth = 150;
            maxHeight = 150;
            imagesBean.setWidthShow(Utils.dp2px(CommonApplication.getContext(), maxWidth));
            imagesBean.setHeightShow(Utils.dp2px(CommonApplication.getContext(), maxHeight));
        } else if (realWidth > realHeight) {//横图
            maxWidth = 210;
            maxHeight = 210;
            // For an 800 by 400 image, 400*210/800 = 105, which is raised to 140, giving 210 by
            // 140 dp.
            int changeHeight = realHeight * maxWidth / realWidth;
            if (changeHeight > maxHeight) {
                changeHeight = 210;
            } else if (changeHeight < 140) {
                changeHeight = 140;
            }
            imagesBean.setWidthShow(Utils.dp2px(CommonApplication.getContext(), maxWidth));
            imagesBean.setHeightShow(Utils.dp2px(CommonApplication.getContext(), changeHeight));
        } else {
            //宽<高，竖图
            maxWidth = 150;
            maxHeight = 200;
            // For a 300 by 900 image, 900*150/300 = 450, which is capped at 200, giving 150 by 200
            // dp.
            int changeHeight = realHeight * maxWidth / realWidth;
            if (changeHeight > maxHeight) {
                changeHeight = 200;
            } else if (changeHeight < 150) {
                changeHeight = 150;
            }
            imagesBean.setWidthShow(Utils.dp2px(CommonApplication.getContext(), maxWidth));
            imagesBean.setHeightShow(Utils.dp2px(CommonApplication.getContext(), changeHeight));
        }

    }

    @Override
    public void requestFocusEssay(String essayId) {
        if (mModel != null) {
            Map<String, String> params = new HashMap<>();
            params.put("essayId", essayId);
            params.put("pvId", PV_ID);
            // The view must be attached here, since its lifecycle owner is read before the request
            // is sent.
            mModel.requestDetailData(view.getLifeCycleOwner(), params, new RequestListener<FocusDetailResponse>() {
                @Override
                public void onFailure(BaseException e) {
                    if (view != null) {
                        view.onRequestFocusEssayFailure();
                    }
                }

                @Override
                public void onSuccess(FocusDetailResponse result) {
                    WatchFocusGraphicWordBean watchFocusGraphicWordBean = new WatchFocusGraphicWordBean();
                    // Code 0 with data sends the processed bean. A null result or any other code
                    // sends a fresh, empty bean through the success callback, so the view receives
                    // empty content rather than a failure.
                    if (result != null && result.code == 0) {
                        WatchFocusGraphicWordBean data = result.getData();
                        if (data != null) {
                            dealWithGraphicWordBean(data);
                            if (view != null) {
                                view.onRequestFocusEssaySucceed(data);
                            }
                        }
                    } else if (view != null) {
                        view.onRequestFocusEssaySucceed(watchFocusGraphicWordBean);
                    }
                }
            });
        }
    }

    @Override
    public void savePicture(Context context, String url) {
        // A missing context or url fails at once, without touching the model.
        if (context == null || TextUtils.isEmpty(url)) {
            if (view != null) {
                view.onSavePictureFailure();
            }
            return;
        }
        if (mModel != null) {
            mModel.savePicture(view.getLifeCycleOwner(), context, url, new FocusDetailContract.SavePictureCallBack() {
                @Override
                public void onSucceed(String url) {
                    if (view != null) {
                        view.onSavePictureSucceed(url);
                    }
                }

                @Override
                public void onFailure() {
                    if (view != null) {
                        view.onSavePictureFailure();
                    }
                }
            });
        } else {
            if (view != null) {
                view.onSavePictureFailure();
            }
        }
    }
}
