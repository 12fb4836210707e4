/*
 * Publishes a recorded video with its cover image and text, driven by one intent per request. The
 * details are first stored in shared preferences and the video is compressed. The compressed video
 * and the cover are then uploaded in parallel on a four-thread pool, and the publish request is
 * sent only after both uploads have succeeded. Progress goes out over EventBus in one reused
 * SendImageProgressMessage: compression covers 0–80, the video upload 80–98, and a confirmed
 * publish posts 99. The final result is a SendImageStateMessage with state 4 for success or 5 for
 * failure, while the stored video state goes 1 at start, 2 on failure and 3 on success. The fields
 * below are written and read by callbacks running on different threads.
 */
package com.sohu.mainpage.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.core.network.NetworkClient;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.model.RequestParams;
import com.core.network.utils.OKHttpUtil;
import com.core.utils.AppInfoUtils;
import com.core.utils.LogPrintUtils;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.PublishSign;
import com.live.common.bean.mainpage.UploadVideoResponse;
import com.live.common.bean.ugc.UploadImageResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.constant.UCConst;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.UserInfoUtils;
import com.live.common.util.trim.StorageUtil;
import com.live.common.util.trim.VideoTrimCompressListener;
import com.live.common.util.trim.VideoTrimmerUtil;
import com.sohu.mainpage.shortvideo.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送视频服务
 */
public class SendVideoService extends IntentService {
    /**
     * Created fresh for each intent and reused for every post; each post overwrites path and
     * process before sending.
     */
    private SendImageProgressMessage progressMessage;
    /**
     * Created in onCreate and shut down in onDestroy; the video and image upload requests run on
     * it.
     */
    private ScheduledExecutorService threadPool;
    /**
     * Supplies appkey, sign and time to both uploads; a null value makes the video upload fail at
     * once.
     */
    private PublishSign publishSign;
    /**
     * When true, the original video is copied into the album after a successful publish.
     */
    private boolean save;

    private String videoPath;
    private String imagePath;
    /**
     * Set to -1 when the extra is missing; used as the divisor for compression progress.
     */
    private int videoDuration;
    private String content;
    private String PV_ID;

    /**
     * Set in the compression success callback before uploadVideo reads it.
     */
    private String videoCompressPath;
    /**
     * The cover's url, width, height, size and type come from the image upload response and go
     * into the publish body's cover object.
     */
    private int width;
    private int height;
    private long size;
    private String type;
    private String url;
    /**
     * Server id of the uploaded video, sent as videoId when publishing.
     */
    private long videoID;

    private String nickname;
    private String userID;
    private String token;
    private String passport;
    private String userFromwhere;
    private long imageCurrentLength;
    private long imageTotalLength;
    /**
     * Size of the compressed file, read after compression; it is the divisor for video upload
     * progress.
     */
    private long videoTotalLength;
    private long videoCurrentLength;

    /**
     * uploadInfoToService checks both flags, so whichever upload succeeds second triggers the
     * publish.
     */
    private boolean isVideoUploadSucceed = false;
    private boolean isImageUploadSucceed = false;
    private boolean isNeedCompress = true;
    private int accountID;

    /**
     * Passes a null name to IntentService, which uses the name only to label its worker thread.
     */
    public SendVideoService() {
        this(null);
    }

    public SendVideoService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The uploads run on these threads, not on the IntentService worker thread, and their
        // callbacks return later.
        threadPool = Executors.newScheduledThreadPool(4);
    }

    @Override
    public void onDestroy() {
        // Already submitted uploads still run to completion; the pool threads end afterwards.
        threadPool.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent starts nothing: no compression, no messages and no stored state.
        if (intent == null) return;

        progressMessage = new SendImageProgressMessage();
        // Every progress post from this service carries type 3.
        progressMessage.type = 3;

        publishSign = intent.getParcelableExtra("publish_sign");
        videoPath = intent.getStringExtra("video_path");
        imagePath = intent.getStringExtra("image_path");
        content = intent.getStringExtra("content");
        // Falls back to -1 when the caller gives no duration.
        videoDuration = intent.getIntExtra("video_duration", -1);
        save = intent.getBooleanExtra("save", false);
        PV_ID = intent.getStringExtra("pvId");
        // Runs before any work, so the draft details stay stored until sendVideoSucceed clears
        // them; a failure leaves them in place.
        saveLocalVideoInfo();

        if (SHMUserInfoUtils.isLogin()) {
            // The nickname is sent as "username" in both uploads. If the user is not logged in,
            // these fields stay null.
            nickname = SHMUserInfoUtils.getUserInfo().nickname;
            userID = SHMUserInfoUtils.getUserId();
            token = SHMUserInfoUtils.getAccessToken();
            passport = SHMUserInfoUtils.getPassport();
        }

        // Everything after this continues from the compression listener's callbacks.
        comPress();
    }

    private void comPress() {
        // 开始压缩视频并保存到目标目录
        String dir = StorageUtil.getStorageDir() + "/videos";
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            fileDir.mkdirs();
        }
        // The name comes from Tools.getDate; any file already at that path is deleted first.
        String compressOutputPath = dir + "/compress_video_" + Tools.getDate() + ".mp4";
        File compressOutputFile = new File(compressOutputPath);
        if (compressOutputFile.exists()) {
            compressOutputFile.delete();
        }


        // Logs the source size in megabytes: bytes / 1000 / 1000.0F, so 25,000,000 bytes logs
        // 25.0.
        LogPrintUtils.logDebug("------------------------------ m:" + new File(videoPath).length() / 1000 / 1000.0F);


        VideoTrimmerUtil.compressVideo(getApplicationContext(), videoPath, compressOutputPath, new VideoTrimCompressListener() {
            // Posts progress 0 and stores video state 1 when compression begins.
            @Override
            public void onStart() {
                progressMessage.path = imagePath;
                progressMessage.process = 0;
                EventBus.getDefault().post(progressMessage);
                
                SharePreferenceUtil.saveVideoState(1);
            }

            // Reads the compressed size before starting the uploads, because the video upload's
            // progress divides by it.
            @Override
            public void onSuccess(String message) {
                File file = new File(compressOutputPath);
                videoTotalLength = file.length();

                // 使用压缩后的视频进行上传
                videoCompressPath = compressOutputPath;

                // Both calls only queue requests on the pool, so the two uploads run at the same
                // time.
                uploadVideo();
                uploadImage();
            }

            // A compression failure posts the failure state without starting either upload.
            @Override
            public void onFailure(String message) {
                uploadVideoFailure();
            }

            // Handles progress lines that start with "frame=". Only the text from "time=" up to
            // "bitrate=" is used; within it, characters 5–6, 8–9 and 11–12 are hours, minutes and
            // seconds, and the fraction after the seconds is ignored.
            @Override
            public void onProgress(String progress) {
                if (!TextUtils.isEmpty(progress) && progress.startsWith("frame=")) {
                    char[] chars = progress.substring(progress.indexOf("time="), progress.indexOf("bitrate=")).toCharArray();
                    int hour = (chars[5] - '0') * 10 + (chars[6] - '0');
                    int minute = (chars[8] - '0') * 10 + (chars[9] - '0');
                    int sec = (chars[11] - '0') * 10 + (chars[12] - '0');

                    // 压缩阶段占总进度的 0~80
                    int process = (hour * 60 * 60 + minute * 60 + sec) * 80 / videoDuration;
                    // Values outside 0–80 are not posted; this happens, for example, when the
                    // elapsed time passes videoDuration.
                    if (process >= 0 && process <= 80) {
                        progressMessage.path = imagePath;
                        progressMessage.process = process;
                        EventBus.getDefault().post(progressMessage);
                    }
                }
            }
        });
    }

    /**
     * 图片上传
     */
    private void uploadImage() {
        // The cover's byte count is taken from the local file before upload.
        File file = new File(imagePath);
        imageTotalLength = file.length();

        RequestParams params = new RequestParams();
        // This listener posts no progress and only adds bytes to imageCurrentLength on callbacks
        // flagged done.
        params.putFile(
                "file", file, file.getName(), (transferredBytes, incrementalBytes, isDone) -> {
                    if (isDone)
                        imageCurrentLength = imageCurrentLength + incrementalBytes;
                }
        );

        // Multipart request with a 20-second connect timeout; unlike the video upload, it sends no
        // userId.
        threadPool.execute(
                () -> NetworkClient.upload("commons/upload/file/watermark")
                    .baseUrl(NetworkConsts.UPLOAD_BASE_URL)
                                           .params(params)
                                           .addParam("username", nickname)
                                           .addParam("appkey", publishSign.appkey)
                                           .addParam("sign", publishSign.sign)
                                           .putParam("time", publishSign.time)
                                           .connectTimeout(20_000)
                                           .execute(new RequestListener<UploadImageResponse>() {
                                               @Override
                                               public void onFailure(BaseException e) {
                                                   // Posts the failure state even if the video upload
                                                   // is still running.
                                                   isImageUploadSucceed = false;
                                                   uploadVideoFailure();
                                               }

                                               @Override
                                               public void onSuccess(UploadImageResponse response) {
                                                   // A null response stores nothing and leaves the flag
                                                   // unset, so the publish step is not reached from
                                                   // here.
                                                   if (response != null) {
                                                       url = response.url;
                                                       width = response.width;
                                                       height = response.height;
                                                       size = response.size;
                                                       type = response.type;

                                                       // The flag is set before the call so that
                                                       // uploadInfoToService sees this upload as finished.
                                                       isImageUploadSucceed = true;
                                                       uploadInfoToService();
                                                   }
                                               }
                                           })
        );
    }

    /**
     * 视频上传
     */
    private void uploadVideo() {
        // Checked before building the request, whose fields read publishSign's members.
        if (publishSign == null) {
            isVideoUploadSucceed = false;
            uploadVideoFailure();
            return;
        }

        RequestParams params = new RequestParams();
        // Uploads the compressed output, not the original at videoPath.
        File file = new File(videoCompressPath);
        params.putFile("video", file, file.getName(), (transferredBytes, incrementalBytes, isDone) -> {
            // 上传阶段占总进度的 80~98
            int process = (int) (transferredBytes * 18 / videoTotalLength);
            if (process >= 0 && process <= 18) {
                progressMessage.process = 80 + process;
                progressMessage.path = imagePath;
                EventBus.getDefault().post(progressMessage);
            }
            if (isDone)
                videoCurrentLength = videoCurrentLength + incrementalBytes;
        });

        // Unlike the image request, this one also sets 20-second read and write timeouts.
        threadPool.execute(
                () -> NetworkClient.upload("commons/video/upload")
                    .baseUrl(NetworkConsts.UPLOAD_BASE_URL)
                                           .params(params)
                                           .addParam("userId", userID)
                                           .addParam("username", nickname)
                                           .addParam("appkey", publishSign.appkey)
                                           .addParam("sign", publishSign.sign)
                                           .putParam("time", publishSign.time)
                                           .connectTimeout(20_000)
                                           .readTimeout(20_000)
                                           .writeTimeout(20_000)
                                           .execute(new RequestListener<UploadVideoResponse>() {
                                               @Override
                                               public void onFailure(BaseException e) {
                                                   isVideoUploadSucceed = false;
                                                   uploadVideoFailure();
                                               }

                                               @Override
                                               public void onSuccess(UploadVideoResponse response) {
                                                   if (response != null) {
                                                       // Kept for the publish body's videoId.
                                                       videoID = response.id;
                                                       isVideoUploadSucceed = true;

                                                       uploadInfoToService();
                                                   }
                                               }
                                           })
        );


    }

    private void uploadInfoToService() {
        // Returns without a request until both uploads have reported success.
        if (isImageUploadSucceed && isVideoUploadSucceed) {
            OKHttpUtil.getInstance()
                      .postString(NetworkConsts.PUBLISH_BASE_URL + "publish/essay/video/v1" + getBaseParams(), new HashMap<>(), getJson(), new OKHttpUtil.PostCallBack() {
                          @Override
                          public void onFailure(Call call, IOException e) {
                              uploadVideoFailure();
                          }

                          @Override
                          public void onResponse(Call call, Response response) {
                              try {
                                  // Only a body with code 0 counts as published. A parse error or
                                  // a null body is reported as a failure.
                                  String string = response.body().string();
                                  LogPrintUtils.logDebug("发送信息：" + string);

                                  JSONObject jsonObject = new JSONObject(string);
                                  // optInt defaults to -1, so a body without a code counts as a
                                  // failure.
                                  if (jsonObject.optInt("code", -1) == 0) {
                                      progressMessage.path = imagePath;
                                      // 99 is the last progress value; completion itself is
                                      // signalled by the state 4 message.
                                      progressMessage.process = 99;
                                      EventBus.getDefault().post(progressMessage);

                                      // The album copy and cache clearing finish before the
                                      // success message is posted.
                                      saveVideoToAlbum();

                                      sendVideoSucceed();
                                  } else {
                                      LogPrintUtils.logDebug("发送信息：发送失败");
                                      uploadVideoFailure();
                                  }
                              } catch (Exception e) {
                                  e.printStackTrace();
                                  uploadVideoFailure();
                              }
                          }
                      });
        }
    }

    private String getBaseParams() {
        StringBuffer stringBuffer = new StringBuffer();
        // The query string starts with "?" and carries device brand, a fixed os value, suv, the
        // intent's pvId and the app's version name and version.
        stringBuffer.append("?")
                    .append("brand=")
                    .append(Build.BRAND)
                    .append("&os=")
                    .append("android")
                    .append("&suv=")
                    .append(UserInfoUtils.getSuv())
                    .append("&pvId=")
                    .append(PV_ID)
                    .append("&appVersion=")
                    .append(AppInfoUtils.getVersionName(CommonApplication.getContext()))
                    .append("&version=")
                    .append(CommonApplication.VERSION_2);
        return stringBuffer.toString();
    }

    private String getJson() {
        // Android's org.json drops a key when put gets a null value, so null fields such as token
        // or passport are left out of the body.
        JSONObject resultJSON = new JSONObject();
        JSONObject coverJSON = new JSONObject();
        try {
            coverJSON.put("url", url);
            coverJSON.put("width", width);
            coverJSON.put("height", height);
            coverJSON.put("size", size);
            coverJSON.put("type", type);

            resultJSON.put("cover", coverJSON);
            resultJSON.put("userId", userID);
            resultJSON.put("videoId", videoID);
            resultJSON.put("accountId", accountID);
            resultJSON.put("token", token);
            resultJSON.put("passport", passport);
            resultJSON.put("content", content);
            resultJSON.put("userFromwhere", userFromwhere);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJSON.toString();
    }

    /**
     * Stores the intent's inputs as one JSON string through SharePreferenceUtil.saveVideoInfo.
     */
    private void saveLocalVideoInfo() {
        JSONObject resultJSON = new JSONObject();
        try {
            resultJSON.put("video_path", videoPath);
            resultJSON.put("image_path", imagePath);
            resultJSON.put("content", content);
            resultJSON.put("video_duration", videoDuration);
            resultJSON.put("save", save);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharePreferenceUtil.saveVideoInfo(resultJSON.toString());
    }

    /**
     * 保存视频到本地相册
     */
    private void saveVideoToAlbum() {
        // The album folder is created even when save is false.
        File dir = new File(UCConst.ALBUM_ROOT_DIR + File.separator + "videos");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        if (save) {
            // Copies the original, uncompressed video under a name from Tools.getDate.
            String outputPath = UCConst.ALBUM_ROOT_DIR + File.separator + "videos" + File.separator + "video_" + Tools.getDate() + ".mp4";
            boolean isCopy = StorageUtil.copyFile(videoPath, outputPath);
            // The video is added to the MediaStore only when the copy succeeded.
            if (isCopy)
                VideoTrimmerUtil.insertVideoIntoMediaStore(getApplicationContext(), new File(outputPath));
        }


        // Runs after every successful publish, whatever the value of save.
        SendImageTextManager.getInstance().clearCache();

    }

    private void sendVideoSucceed() {
        SendImageStateMessage stateMessage = new SendImageStateMessage();
        // State 4 is this service's success signal.
        stateMessage.state = 4;

        EventBus.getDefault().post(stateMessage);

        // Stores state 3 and clears the stored draft info.
        SharePreferenceUtil.saveVideoState(3);
        SharePreferenceUtil.saveVideoInfo("");
    }

    private void uploadVideoFailure() {
        // Stores state 2 and posts state 5 with onlyText false; the stored draft info is not
        // cleared here.
        SharePreferenceUtil.saveVideoState(2);
        SendImageStateMessage stateMessage = new SendImageStateMessage();
        stateMessage.state = 5;
        stateMessage.onlyText = false;
        EventBus.getDefault().post(stateMessage);
    }
}
