/*
 * Runs an image-text publish in the background: it reads the saved list of media entries from
 * preferences and takes the publish sign and pvId from the intent. It re-encodes JPEG files in
 * place, then uploads the image files one at a time on a single-thread executor, where each
 * successful upload starts the next. Progress goes out through one shared
 * SendImageProgressMessage, and states go out as SendImageStateMessage events and are also
 * persisted. When the last upload succeeds, it posts SEND_END and passes the collected responses
 * to SendImageTextModel.publishEssay. The fields index, currentLength and totalLength are shared
 * by the upload callbacks, so uploads must stay sequential.
 */
package com.sohu.mainpage.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.core.network.NetworkClient;
import com.core.network.callback.RequestListener;
import com.core.network.callback.UploadCallBack;
import com.core.network.exception.BaseException;
import com.core.network.model.RequestParams;
import com.core.utils.LogPrintUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.ImageData;
import com.live.common.bean.mainpage.PublishSign;
import com.live.common.bean.ugc.UploadImageResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UserInfoUtils;
import com.sohu.mainpage.Model.SendImageTextModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class SendImageService extends IntentService {
    private PublishSign publishSign;
    private String nickname;
    private SendImageProgressMessage message;
    /**
     * Only entries of type 2 with a non-empty file end up here, in their order in mImgPaths;
     * upload order follows this list.
     */
    private List<File> mFileList;
    /**
     * All saved entries, including non-image ones, as parsed from the preferences JSON.
     */
    private ArrayList<ImageData> mImgPaths;
    /**
     * Bytes of files whose upload has completed; added to the in-flight bytes to compute overall
     * progress.
     */
    private float currentLength;
    /**
     * Sum of all file sizes in mFileList, measured after compression, so progress spans every
     * upload rather than one file.
     */
    private float totalLength;
    /**
     * Responses of successful uploads in completion order; passed to publishEssay once all files
     * are done.
     */
    private ArrayList<UploadImageResponse> uploadImageList=new ArrayList<>();
    private ExecutorService singleThreadExecutor;
    /**
     * Position of the file being uploaded in mFileList; advanced only on a successful upload.
     */
    private int index=0;
    private String pvId;




    public SendImageService(String name) {
        super(name);

    }

    /**
     * The platform needs a public no-argument constructor to instantiate a service from its
     * manifest entry.
     */
    public SendImageService() {
        super(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Runs on the IntentService worker thread; rebuilds all per-send state, then compresses before
     * upload because upload() measures the file sizes.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        message=new SendImageProgressMessage();
        mFileList=new ArrayList<>();
        mImgPaths=new ArrayList<>();

        // If nothing is saved or the JSON parses to null, mImgPaths stays the empty list, which
        // makes uploadSingle report SEND_FAIL.
        String json=SharePreferenceUtil.getPublishImages();

        if(json!=null){
            ArrayList<ImageData> list=new Gson().fromJson(json,
                    new TypeToken<List<ImageData>>() {
                    }.getType());
            if(list!=null){
                mImgPaths= list;

            }
        }
        // publishSign is dereferenced later for appkey, sign and time, so the intent must carry
        // it.
        publishSign= intent.getParcelableExtra("publish_sign");
        pvId=intent.getStringExtra("pvId");
        // nickname stays null when the user is not logged in and is then sent as is.
        if (SHMUserInfoUtils.isLogin()){
            nickname= UserInfoUtils.loadUser().sohuAccount.nickname;
        }
        // Posts an initial 0% event for the first entry and persists 3, the SENDING value, so the
        // manager's send button shows the in-progress dialog.
        if(mImgPaths.size()>0){
            message.path=mImgPaths.get(index).path;
            message.process=0;
            EventBus.getDefault().post(message);
            SharePreferenceUtil.savePublishState(3);

        }
        mFileList.clear();
        compressImage();
        upload();

    }

    /**
     * Any caught exception or OutOfMemoryError clears mFileList, so a single bad file turns the
     * whole send into SEND_FAIL.
     */
    private void compressImage(){

        FileOutputStream fos=null;
        // a failure stops the processing of the remaining images and the send is reported as failed
        try{
            for(int i=0;i<mImgPaths.size();i++){
                // only image entries are uploaded
                if(mImgPaths.get(i).type!=2)continue;
                String path=mImgPaths.get(i).path;
                File file=new File(path);
                LogPrintUtils.logError("out.length()="+file.length());
                // File.length() returns 0 for a missing file as well as an empty one, so both
                // kinds are skipped and never uploaded.
                if(file.length()>0){


                    // The file is added before re-encoding, so it is still uploaded if decoding
                    // returns null.
                    mFileList.add(file);
                    // The suffix check is case-sensitive, so a path ending in JPG is uploaded
                    // without being re-encoded.
                    if(path.endsWith("jpg")|| path.endsWith("jpeg")){
                        Bitmap bitmap= BitmapFactory.decodeFile(path);
                        if(bitmap!=null){
                            // Opening the output stream truncates the source file and then writes
                            // the decoded bitmap back over it at JPEG quality 90.
                            fos=new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG,90,fos);
                            fos.close();
                        }
                    }

                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mFileList.clear();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            mFileList.clear();
        } catch (IOException e) {
            e.printStackTrace();
            mFileList.clear();
        } finally {
            if(fos!=null){
                try {
                    fos.close();

                } catch (IOException e) {
                    e.printStackTrace();

                }

            }
        }

    }

    private void upload() {
        // A single thread runs the upload requests one after another, in the order uploadSingle
        // submits them.
        singleThreadExecutor = Executors.newSingleThreadExecutor();

        for (int i = 0; i < mFileList.size(); i++) {
            File file = mFileList.get(i);
            totalLength += file.length();
        }
        LogPrintUtils.logError("totalLength="+totalLength);
        uploadSingle();
    }

    /**
     * Uploads the file at index and recurses from onSuccess, so each call handles exactly one
     * file.
     */
    private void uploadSingle(){
        RequestParams requestParams = new RequestParams();
        // An empty list means no image survived compressImage; the failure is both posted and
        // persisted so the manager can offer a retry.
        if (mFileList.size() == 0) {
            SendImageStateMessage message=new SendImageStateMessage();

            message.state=SendImageStateMessage.SEND_FAIL;
            message.onlyText=false;
            EventBus.getDefault().post(message);
            SharePreferenceUtil.savePublishState(SendImageStateMessage.SEND_FAIL);
            return;
        }

        // Ends the chain once index has passed the last file; onSuccess relies on this when it
        // calls uploadSingle after the final upload.
        if(mFileList.size()<=index)return;


        File f = mFileList.get(index);
        requestParams.putFile("file", f, f.getName(), new UploadCallBack() {
            @Override
            public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                LogPrintUtils.logError("bytesWritten="+bytesWritten+"   contentLength="+contentLength+
                "    done="+done);
                // Float division avoids integer truncation; for example, with totalLength 300,
                // currentLength 100 and bytesWritten 50, the result is (150 / 300) * 100 = 50.
                message.process=(int)(((currentLength+bytesWritten)/totalLength)*100);

                message.path=mImgPaths.get(index).path;
                // Completed bytes are added only once per file, when the progress callback reports
                // done.
                if(done){
                    currentLength+=contentLength;

                }
                EventBus.getDefault().post(message);
                SharePreferenceUtil.savePublishState(3);
            }
        });
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NetworkClient.upload("commons/upload/file/watermark")
                        .baseUrl(NetworkConsts.UPLOAD_BASE_URL)
                        .params(requestParams)
                        .addParam("username",nickname)
                        .addParam("appkey",publishSign.appkey)
                        .addParam("sign",publishSign.sign)
                        .putParam("time",publishSign.time)
                        .connectTimeout(20 * 1000)
                        .execute(new RequestListener<UploadImageResponse>() {
                            @Override
                            public void onFailure(BaseException e) {
                                SendImageStateMessage message=new SendImageStateMessage();
                                message.state=SendImageStateMessage.SEND_FAIL;
                                message.onlyText=false;
                                EventBus.getDefault().post(message);
                                SharePreferenceUtil.savePublishState(SendImageStateMessage.SEND_FAIL);
                            }

                            @Override
                            public void onSuccess(UploadImageResponse uploadImageResponse) {
                                // The index is advanced before the next upload starts. For two
                                // files, the first success sets index 1 and uploads file 1. The
                                // second success sets index 2, and uploadSingle returns at once.
                                index++;
                                uploadSingle();
                                // A null response is not recorded, and the end handling runs only
                                // inside this branch.
                                if(uploadImageResponse!=null){
                                    uploadImageList.add(uploadImageResponse);
                                    // When index has reached the list size, the last file is done;
                                    // with two files this holds on the second success (2 <= 2).
                                    if(mFileList.size()<=index){
                                        SendImageStateMessage message=new SendImageStateMessage();
                                        message.state=SendImageStateMessage.SEND_END;
                                        EventBus.getDefault().post(message);
                                        new SendImageTextModel(pvId).publishEssay(uploadImageList);
                                    }

                                }

                            }
                        });
            }
        });
    }

}
