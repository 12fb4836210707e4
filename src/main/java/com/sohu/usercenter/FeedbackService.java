/*
 * Handles one feedback submission per intent. It reads image paths, feedback text and an email
 * from the extras, writes shrunken JPEG copies of the images to a fixed directory, then uploads
 * text and files together. The submission ends by posting a FeedbackDoneMessage on the default
 * EventBus, carrying the server code when a response body arrives. onHandleIntent resets the three
 * fields before each run, and saveImagesToFiles must come before uploadFeedback because the upload
 * reads imageFiles.
 */
package com.sohu.usercenter;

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
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.usercenter.response.FeedbackResponse;
import com.live.common.constant.UCConst;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackService extends IntentService {
    private FeedbackDoneMessage doneMessage;
    private List<File> imageFiles;
    private ArrayList<String> imagePaths;

    public FeedbackService() {
        this(null);
    }

    public FeedbackService(String str) {
        super(str);
    }

    private void saveImagesToFiles() {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(UCConst.FEEDBACK_IMAGE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            for (int i = 0; i < this.imagePaths.size(); i++) {
                // Names follow list position, error_0.jpg, error_1.jpg and so on, so each
                // submission overwrites the files of the one before.
                File imageFile = new File(file, "error_" + i + ".jpg");
                // The file is recorded before decoding, so it is uploaded even when decoding
                // fails.
                this.imageFiles.add(imageFile);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Sample size 4 decodes at a quarter of each dimension, turning a 4000x3000 photo
                // into 1000x750, and RGB_565 uses two bytes per pixel instead of four.
                options.inSampleSize = 4;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile(this.imagePaths.get(i), options);
                fileOutputStream = new FileOutputStream(imageFile);
                // decodeFile returns null for an unreadable path, and then the file is left empty.
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                }
                // An exception ends the loop, leaving later images unsaved but earlier ones still
                // listed; the finally block closes the last stream, and closing an already closed
                // FileOutputStream does nothing.
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    private void uploadFeedback(String info, String email) {
        RequestParams requestParams = new RequestParams();
        int i = 0;
        while (i < this.imageFiles.size()) {
            File file = this.imageFiles.get(i);
            // Incrementing before building the key numbers the parts from one: file1, file2 and so
            // on.
            i++;
            requestParams.put("file".concat(String.valueOf(i)), file, file.getName(), new UploadCallBack() {

                @Override
                public void onResponseProgress(long uploadSize, long total, boolean isCompleted) {
                }
            });
        }
        NetworkClient.upload("user/feedback").param("userId", SHMUserInfoUtils.getUserId()).param("info", info).param("email", email).params(requestParams).execute(new RequestListener<FeedbackResponse>() {

            @Override
            public void onSuccess(FeedbackResponse feedbackResponse) {
                if (feedbackResponse != null) {
                    // With no response body, and on failure, the message keeps its default code,
                    // so the code field is the only thing that differs between outcomes.
                    FeedbackService.this.doneMessage.code = feedbackResponse.code;
                }
                EventBus.getDefault().post(FeedbackService.this.doneMessage);
            }

            @Override
            public void onFailure(BaseException baseException) {
                EventBus.getDefault().post(FeedbackService.this.doneMessage);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        this.doneMessage = new FeedbackDoneMessage();
        this.imageFiles = new ArrayList();
        this.imagePaths = new ArrayList<>();
        ArrayList<String> imgList = intent.getStringArrayListExtra("img_list");
        if (imgList != null) {
            this.imagePaths.addAll(imgList);
        }
        String info = intent.getStringExtra("feedback_info");
        String email = intent.getStringExtra("email");
        if (this.imagePaths.size() > 0) {
            saveImagesToFiles();
        }
        if (info != null) {
            uploadFeedback(info, email);
        } else {
            EventBus.getDefault().post(this.doneMessage);
        }
    }
}
