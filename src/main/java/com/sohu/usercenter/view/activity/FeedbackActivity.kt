/*
 * Runs a feedback screen that collects text, an optional email and up to three images, then sends
 * them as one multipart upload. Picked image URIs build up in mImageUri, and showPictures maps
 * them by index onto three thumbnail slots, hiding the add button once the third slot shows. On
 * submit, uploadFeedback re-encodes the images into cache files in mFileList through
 * compressImage, then upload posts them with the text, user id and access token. The request
 * listener turns the submit button back on when the request ends. A screenshot path passed in the
 * launching intent is preloaded as the first image.
 */
package com.sohu.usercenter.view.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import com.core.network.newer.request.FileKey
import com.core.ui.rect.NightImageView
import com.core.utils.FileUtil
import com.core.utils.ImageLoader
import com.core.utils.ToastUtil
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.bean.usercenter.response.FeedbackResponse
import com.live.common.util.CommonUtils
import com.live.common.util.UserInfoUtils
import com.sohu.action_annotation.Action
import com.sohu.usercenter.R
import com.sohu.usercenter.view.activity.contract.SelectPictureContract
import java.io.File
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus

@Action(path = "sohu://com.sohu.mobile/feedback/page")
class FeedbackActivity : BaseActivity(), View.OnClickListener {

    /**
     * Picked image URIs in display order: entry i is shown in slot i of mHolderList and removed by
     * delete button i+1. The add click refuses new picks once this holds MAX_PICTURES_COUNTS
     * entries.
     */
    private val mImageUri: MutableList<Uri> = mutableListOf()
    /**
     * The three thumbnail views in slot order; showPictures shows or hides each one's parent
     * layout rather than the view itself.
     */
    private val mHolderList: MutableList<NightImageView> = mutableListOf()

    private lateinit var mHolder: LinearLayout

    private lateinit var mSubmitBtn: TextView

    private lateinit var tv_qq_group_number: TextView

    private lateinit var mEmailEdit: EditText

    private lateinit var mAddBtn: ImageView

    private lateinit var mHolder_1: RelativeLayout
    private lateinit var mHolder_2: RelativeLayout
    private lateinit var mHolder_3: RelativeLayout

    private lateinit var mDelete_1: ImageView
    private lateinit var mDelete_2: ImageView
    private lateinit var mDelete_3: ImageView

    private lateinit var mErrorImg_1: NightImageView
    private lateinit var mErrorImg_2: NightImageView
    private lateinit var mErrorImg_3: NightImageView

    private lateinit var mFeedbackEdit: EditText


    /**
     * Files sent with the current submission; compressImage clears and refills this list from
     * mImageUri.
     */
    private val mFileList = mutableListOf<File>()

    // Copies each picked image into the cache and re-encodes it downsampled as a smaller JPEG
    private fun compressImage() {
        mFileList.clear()
        for ((index, uri) in mImageUri.withIndex()) {
            try {
                // A null copy result skips this image, so mFileList can end up shorter than
                // mImageUri, with file names still keyed by the original index.
                val destinationFile =
                    FileUtil.copyUriToFile(uri, contentResolver, File(cacheDir, "compressed_$index.jpg"))
                        ?: continue
                val options = BitmapFactory.Options()
                // A sample size of 4 decodes at a quarter of the width and height, e.g. 4000x3000
                // becomes 1000x750, and RGB_565 stores 2 bytes per pixel.
                options.inSampleSize = 4
                options.inPreferredConfig = Bitmap.Config.RGB_565
                val bitmap = BitmapFactory.decodeFile(destinationFile.path, options)
                // Writes over the same file that was just decoded, so the raw copy is replaced by
                // the JPEG at quality 50.
                FileOutputStream(destinationFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
                }
                mFileList.add(destinationFile)
            } catch (e: Exception) {
                Log.e("TAG", "compressImage: ,$e")
            }
        }
    }

    private fun disEnableSubmitBtn() {
        mSubmitBtn.isEnabled = false
    }

    private fun enableSubmitBtn() {
        mSubmitBtn.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SPM_B="feedback"
        setContentView(R.layout.feedback)
        setSwipeBackEnable(true)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initCommonView must run before the screenshot is shown below, because it assigns the
        // lateinit views and fills mHolderList that showPictures reads.
        initCommonView()
        initFeedbackEdit()
        initStatusBar()
        if (intent!=null){
            // A missing extra becomes an empty path, which the isEmpty check below skips.
            shotPath=intent.getStringExtra("screen_shot_path") ?: ""
            if (!TextUtils.isEmpty(shotPath)){
                val uri = Uri.fromFile(File(shotPath))
                showPictures(uri)
            }
        }
    }

    private fun initCommonView() {
        setTitle("意见反馈")
        addBackBtn()
        mSubmitBtn = findViewById(R.id.feedback_submit)
        mSubmitBtn.setOnClickListener(this)

        mEmailEdit = findViewById(R.id.feedback_email)
        mAddBtn = findViewById(R.id.feedback_add)
        mAddBtn.setOnClickListener(this)
        mHolder = findViewById(R.id.feedback_holder)
        mHolder_1 = findViewById(R.id.feedback_holder_1)
        mHolder_2 = findViewById(R.id.feedback_holder_2)
        mHolder_3 = findViewById(R.id.feedback_holder_3)
        mDelete_1 = findViewById(R.id.feedback_delete_1)
        mDelete_2 = findViewById(R.id.feedback_delete_2)
        mDelete_3 = findViewById(R.id.feedback_delete_3)
        mErrorImg_1 = findViewById(R.id.feedback_error_1)
        mErrorImg_2 = findViewById(R.id.feedback_error_2)
        mErrorImg_3 = findViewById(R.id.feedback_error_3)
        mDelete_1.setOnClickListener(this)
        mDelete_2.setOnClickListener(this)
        mDelete_3.setOnClickListener(this)
        mHolderList.add(mErrorImg_1)
        mHolderList.add(mErrorImg_2)
        mHolderList.add(mErrorImg_3)
        tv_qq_group_number = findViewById(R.id.tv_qq_group_number)
        tv_qq_group_number.setOnClickListener(this)
    }

    private fun initFeedbackEdit() {
        mFeedbackEdit = findViewById(R.id.feedback_edit_text)
        mFeedbackEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Turns the submit button off for null or empty text and on for any text, including
            // whitespace only.
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) {
                    disEnableSubmitBtn()
                } else {
                    if (editable.isEmpty()) {
                        disEnableSubmitBtn()
                    } else {
                        enableSubmitBtn()
                    }
                }
            }

        });
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts. A null
     * result adds nothing and only redraws the slots.
     */
    private val selectPicture: ActivityResultLauncher<Void?> =
        registerForActivityResult(SelectPictureContract()) { uri -> showPictures(uri) }

    private fun showPictures(uri: Uri?) {
        if (uri != null) mImageUri.add(uri)
        // Example: with two URIs, slots 0 and 1 load their images and become visible, and slot 2
        // is hidden.
        mHolderList.forEachIndexed { i, imageView ->
            val parent: ViewGroup = imageView.parent as ViewGroup
            if (i < mImageUri.size) {
                ImageLoader.loadImageUrl(this, mImageUri[i].toString(), imageView.imageView)
                parent.visibility = View.VISIBLE
            } else {
                parent.visibility = View.GONE
            }
        }
        // The third slot is visible exactly when three images are held, so the add button is
        // hidden only then.
        if (mHolder_3.visibility == View.VISIBLE) {
            mAddBtn.visibility = View.GONE
        } else {
            mAddBtn.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.feedback_add -> {
                if (mImageUri.size >= MAX_PICTURES_COUNTS) {
                    ToastUtil.showToast("最多只能添加三张图片")
                    return
                } else {
                    selectPicture.launch(null)
                }
            }

            R.id.feedback_submit -> {
                // The button is turned off after the upload starts and stays off until onSuccess
                // or onFailure turns it back on.
                uploadFeedback()
                disEnableSubmitBtn()
            }

            R.id.feedback_delete_1 -> {
                // Removing index 0 shifts the later URIs down, so the redraw moves the remaining
                // images up one slot. Fewer than three remain, so the add button is shown again.
                mImageUri.removeAt(0)
                showPictures(null)
                mAddBtn.visibility = View.VISIBLE
            }

            R.id.feedback_delete_2 -> {
                mImageUri.removeAt(1)
                showPictures(null)
                mAddBtn.visibility = View.VISIBLE
            }

            R.id.feedback_delete_3 -> {
                mImageUri.removeAt(2)
                showPictures(null)
                mAddBtn.visibility = View.VISIBLE
            }

            R.id.tv_qq_group_number -> {
                // Copies the displayed group number text as shown.
                CommonUtils.copyToClipboard(this, tv_qq_group_number.text.toString())
            }
        }
    }

    private var shotPath = ""
    private fun uploadFeedback() {
        val feedback = mFeedbackEdit.text.toString()
        val email = mEmailEdit.text.toString()
        // Compression runs synchronously on this thread before the loading indicator appears and
        // the request starts.
        if (mImageUri.isNotEmpty()) {
            compressImage()
        }
        showLoading()
        upload(feedback, email)
    }

    private fun upload(feedback: String, email: String) {
        val request = NetworkClient.newUpload("user/feedback")
        if (!mFileList.isEmpty()) {
            // File names parallel to mFileList, passed to addFiles alongside the files themselves.
            val list = mutableListOf<String>()
            for (file in mFileList) {
                val filename = file.name
                list.add(filename)
            }
            // Form keys are "file1", "file2", ...
            request.addFiles(mFileList, list, object : FileKey {
                override fun getKey(index: Int): String {
                    return "file" + (index + 1)
                }
            })
        }

        // The body carries the user id, text and email; the headers add a generated pvId and the
        // access token.
        request.addParam("userId", SHMUserInfoUtils.getUserId())
            .addParam("info", feedback)
            .addParam("email", email)
            .addHeader("pvId", UserInfoUtils.createTimeId20())
            .addHeader("Authorization",SHMUserInfoUtils.getAccessToken())
            .execute(this, FeedbackResponse::class.java, object : RequestListener<FeedbackResponse>() {
                override fun onSuccess(t: FeedbackResponse) {
                    enableSubmitBtn()
                    hideLoading()
                    // Only code 200 counts as success and closes the screen; any other code keeps
                    // the screen and its input open, with a failure toast.
                    if (t.code == 200) {
                        ToastUtil.showToast("意见反馈成功")
                        finish()
                    } else {
                        ToastUtil.showToast("提交失败")
                    }
                }

                override fun onFailure(e: BaseException) {
                    super.onFailure(e)
                    enableSubmitBtn()
                    hideLoading()
                    ToastUtil.showToast("提交失败")
                }
            })
    }

    override fun getPageName(): String = "意见反馈页"

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate, so the activity is not kept registered after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the loading indicator whenever the screen pauses, including while the picture
        // picker is open.
        hideLoading()
    }

    companion object {
        /**
         * Matches the three thumbnail slots in the layout.
         */
        private const val MAX_PICTURES_COUNTS = 3
    }
}
