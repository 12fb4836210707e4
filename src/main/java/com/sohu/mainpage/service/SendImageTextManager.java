/*
 * Singleton that handles the publish button. It reads the persisted image-text and video states
 * and either shows a dialog about a send in progress or a failed send, or opens a popup offering
 * image-text or video. The dialogs let the user look at the main page, retry from saved data or
 * give up, and giving up clears the saved publish data. pvId, set through setPvId, is shared by
 * every retry model, and buryPointBean is kept from the last click so later popups can reuse it.
 */
package com.sohu.mainpage.service;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.utils.DensityUtils;
import com.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.ImageData;
import com.live.common.bean.mainpage.PublishSign;
import com.live.common.bean.mainpage.response.PublishSignResponse;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.trim.StorageUtil;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.Model.SendImageTextModel;
import com.sohu.mainpage.R;
import com.sohu.mainpage.shortvideo.model.UploadVideoModel;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.util.PictureUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SendImageTextManager {
    /**
     * Created lazily by getInstance and kept for the life of the process, so pvId and
     * buryPointBean carry over between calls.
     */
    private static SendImageTextManager instance;
    private String pvId;
    /**
     * Stored by clickSendBtn so the give-up handler of the image-text dialog can reopen the popup
     * with it.
     */
    private BuryPointBean buryPointBean;

    private SendImageTextManager(){

    }

    /**
     * The lock is taken only while no instance exists; later calls return the same object without
     * synchronizing.
     */
    public static SendImageTextManager getInstance(){
        if(instance ==null){
            synchronized (SendImageTextManager.class){
                if(instance == null){
                    instance =new SendImageTextManager();
                }
            }
        }
        return instance;
    }

    /**
     * pX and pY are dp offsets forwarded to showSelectPop.
     */
    public void clickSendBtn(Context context, BuryPointBean buryPointBean, View anchor,int pX,int pY) {
        this.buryPointBean =buryPointBean;
        // Image-text states are checked before video states, so with stateImageTxt SEND_FAIL and
        // stateVideo 1, the failed image-text dialog is shown and the video state is ignored.
        int stateImageTxt= SharePreferenceUtil.getPublishState();
        int stateVideo=SharePreferenceUtil.getVideoState();
        // A stored SENDING state stays until the send ends in success or failure, so every tap
        // until then shows this warning.
        if (SendImageStateMessage.SENDING==stateImageTxt) {
            AlertDialog dialog=new AlertDialog.Builder(context)
                    .setMessage("您有正在发送中的动态！")
                    .setPositiveButton("去看看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                                    .withString("goto", "3")
                                    .navigation();
                        }
                    }).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
            dialog.show();
            // The buttons exist only after show(), so their colour is set after it.
            dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        }else if(SendImageStateMessage.SEND_FAIL==stateImageTxt){
            AlertDialog dialog=new AlertDialog.Builder(context)
                    .setMessage("您有未发布成功的动态")
                    .setPositiveButton("重新发布", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retries from the saved images first, then opens the main page with
                            // goto 3.
                            SendOnFail();
                            Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                                    .withString("goto", "3")
                                    .navigation();
                        }
                    }).setNegativeButton("放弃发布", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the saved content and images, then stores 4, the SEND_SUCCESS
                            // value, so this image-text branch no longer matches on the next tap.
                            SharePreferenceUtil.savePublishContent("");
                            SharePreferenceUtil.savePublishImages("");
                            SharePreferenceUtil.savePublishState(4);
                            // Uses the stored field, which this call just set, so the popup reuses
                            // the same bury data as the click.
                            showSelectPop(context,anchor,SendImageTextManager.this.buryPointBean, pX, pY);
                            SendImageStateMessage message=new SendImageStateMessage();
                            message.state=SendImageStateMessage.SEND_GIVEUP;
                            EventBus.getDefault().post(message);
                        }
                    }).create();
            dialog.show();
            dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        }else if(1==stateVideo){
            // Video state 1 gets the same in-progress dialog as an image-text SENDING state.
            AlertDialog dialog=new AlertDialog.Builder(context)
                    .setMessage("您有正在发送中的动态！")
                    .setPositiveButton("去看看", (dialog1, which) -> {
                        Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                                .withString("goto", "3")
                                .navigation();
                    }).setNegativeButton("知道了", (dialog12, which) -> {

                    }).create();
            dialog.show();
            dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);


        }else if(2==stateVideo){
            // Video state 2 offers the same retry or give-up choice as a failed image-text send,
            // but uses the video retry and the full reset.
            AlertDialog dialog=new AlertDialog.Builder(context)
                    .setMessage("您有未发布成功的动态")
                    .setPositiveButton("重新发布", (dialog1, which) -> {
                        sendVideoOnFailure();
                        Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                                .withString("goto", "3")
                                .navigation();
                    }).setNegativeButton("放弃发布", (dialog1, which) -> {
                        // givePublish resets both states and deletes the cache directories before
                        // the popup opens, so the next tap goes straight to the popup.
                        givePublish();
                        showSelectPop(context,anchor,this.buryPointBean,pX,pY);
                        SendImageStateMessage message=new SendImageStateMessage();
                        message.state=SendImageStateMessage.SEND_GIVEUP;
                        EventBus.getDefault().post(message);
                    }).create();
            dialog.show();
            dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

        } else {
            // Reached only when neither state matched, such as SEND_DEFAULT with any other video
            // value.
            showSelectPop(context,anchor,buryPointBean,pX,pY);
        }

    }

    /**
     * Each call inflates a new popup and sends an analytics event, so every display is counted.
     */
    public void showSelectPop(Context context,View anchor,BuryPointBean buryPointBean, int pX, int pY) {
        View v= LayoutInflater.from(context).inflate(R.layout.popup_send_image_text,null);
        PopupWindow popupWindow=new PopupWindow(context);
        popupWindow.setContentView(v);
        // A background drawable, focus and outside touchability together let a tap elsewhere
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(DensityUtils.dp2px(129));
        popupWindow.setHeight(DensityUtils.dp2px(109));
        // pX is negated, so a positive value shifts the popup to the left of the anchor by that
        // many dp.
        popupWindow.showAsDropDown(anchor, -DensityUtils.dp2px(pX), DensityUtils.dp2px(pY));
        SHEvent.sendEv(new PageInfoBean(), buryPointBean);
        v.findViewById(R.id.ll_send_image_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bury data as a parcelable for the image-text page.
                Actions.build("sohu://com.sohu.mobile/mainpage/send_image_text")
                        .withParcelable("bury", buryPointBean)
                        .navigation();
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.ll_send_video)
                .setOnClickListener(view->{
                    popupWindow.dismiss();
                    // Video is refused below Lollipop with a toast, and no permission is
                    // requested.
                    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                        ToastUtil.showToast("本机尚不支持视频功能");
                        return;
                    }
                    // The cast requires the context to be a FragmentActivity, and PictureUtils.chooseVideo
                    // below requires an Activity.
                    RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
                    // requestEach emits one result for the storage permission.
                    rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(permission -> {
                                        // The global bury bean must be set before choosing the
                                        // video. Request code 100 goes back to the Activity that
                                        // was passed in as context.
                                        if (permission.granted) {
                                            GlobalBuryManager.setGlobalBean(buryPointBean);
                                            PictureUtils.chooseVideo((Activity) context, 100);
                                        } else if (!permission.shouldShowRequestPermissionRationale) {
                                            // Not granted and no rationale to show means the
                                            // system will not ask again, so only the app's
                                            // settings screen can grant it. A denial that still
                                            // allows a rationale does nothing.
                                            AlertDialog dialog = new AlertDialog.Builder(context).setMessage("请在设置中打开相应权限")
                                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialogInterface, int id) {
                                                            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                            localIntent.setData(Uri.fromParts("package", context.getApplicationContext().getPackageName(), null));
                                                            context.startActivity(localIntent);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialogInterface, int id) {
                                                        }
                                                    }).create();
                                            dialog.show();
                                            dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                                            dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                                        }
                                    }
                            );
                });

    }

    /**
     * Deletes the videos and images subdirectories under the app storage directory.
     */
    public void clearCache(){
        String videoPath=StorageUtil.getStorageDir()+"/videos";
        String imagePath=StorageUtil.getStorageDir()+"/images";
        StorageUtil.deleteDirectory(videoPath);
        StorageUtil.deleteDirectory(imagePath);


    }
    /**
     * Retries a failed image-text send from the images saved in preferences, using the current
     * pvId, which stays null if setPvId was never called.
     */
    public void SendOnFail(){
        String json=SharePreferenceUtil.getPublishImages();
        List<ImageData> imgPaths=null;
        if(json!=null){
            ArrayList<ImageData> list=new Gson().fromJson(json,
                    new TypeToken<List<ImageData>>() {
                    }.getType());
            if(list!=null){
                imgPaths=list;
            }
        }
        SendImageTextModel sendImageTextModel=new SendImageTextModel(pvId);
        // Without saved images, the post is text only and is published directly.
        if(imgPaths==null||imgPaths.size()==0){
            sendImageTextModel.publishEssay(null);
        }else {
            // With images, the retry goes through publishSign instead of publishing directly.
            sendImageTextModel.publishSign(null);
        }
    }

    /**
     * Retries a failed video send: it requests a publish sign and, on success, starts
     * SendVideoService with the saved video data.
     */
    public void sendVideoOnFailure(){
        new UploadVideoModel(pvId)
                .publishSign(null, new RequestListener<PublishSignResponse>() {
                    @Override
                    public void onFailure(BaseException t) {
                        // Unlike the image service, this failure is only posted, and the stored
                        // video state is left as it was.
                        SendImageStateMessage message=new SendImageStateMessage();

                        message.state=SendImageStateMessage.SEND_FAIL;
                        message.onlyText=false;
                        EventBus.getDefault().post(message);
                    }

                    @Override
                    public void onSuccess(PublishSignResponse response) {
                        publishVideo(response.data);
                    }
                });
    }

    /**
     * Rebuilds the SendVideoService extras from the video info JSON. optString returns an empty
     * string for a missing key, optInt returns 0 and optBoolean returns false.
     */
    private void publishVideo(PublishSign publishSign){
        String obj=SharePreferenceUtil.getVideoInfo();
        try{
            // After givePublish stores an empty string, parsing throws JSONException, which is
            // caught below, and no service starts.
            JSONObject jsonObject=new JSONObject(obj);
            String videoPath=jsonObject.optString("video_path");
            String imagePath=jsonObject.optString("image_path");
            String content=jsonObject.optString("content");
            int videoDuration=jsonObject.optInt("video_duration");
            boolean save=jsonObject.optBoolean("save");
            // The application context lets the service start without an Activity, even if the
            // dialog's screen is gone.
            Intent intent=new Intent(CommonApplication.getContext(),SendVideoService.class);
            intent.putExtra("publish_sign", publishSign);
            intent.putExtra("video_path", videoPath);
            intent.putExtra("image_path", imagePath);
            intent.putExtra("content", content);
            intent.putExtra("save",save);
            intent.putExtra("video_duration",videoDuration);
            intent.putExtra("pvId",pvId);
            CommonApplication.getContext().startService(intent);

        }catch (JSONException e){
            e.printStackTrace();
        }


    }

    /**
     * Resets both publish flows, so neither branch of clickSendBtn matches afterwards.
     */
    public void givePublish(){
        SharePreferenceUtil.savePublishContent("");
        SharePreferenceUtil.savePublishImages("");
        SharePreferenceUtil.savePublishState(SendImageStateMessage.SEND_DEFAULT);
        // Stores 3, which is neither of the video values (1 and 2) that clickSendBtn checks.
        SharePreferenceUtil.saveVideoState(3);
        SharePreferenceUtil.saveVideoInfo("");
        clearCache();
    }

    /**
     * Returns this so calls can be chained, for example
     * getInstance().setPvId(id).clickSendBtn(...).
     */
    public SendImageTextManager setPvId(String pvId) {
        this.pvId = pvId;
        return this;
    }
}
