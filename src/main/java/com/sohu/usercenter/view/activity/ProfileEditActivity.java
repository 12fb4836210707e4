/*
 * Edits the signed-in user's profile. initData fetches the current info into userInfo and a
 * separate Gson copy into editingInfo, then bindUserInfo fills the views and attaches the
 * listeners that write each edit into editingInfo. On submit, a newly chosen avatar is uploaded
 * first, and updateAvatarSucceed then sends userInfo, editingInfo and changeFlags to the
 * presenter; without a new avatar the update is sent at once. The avatar comes either from the
 * gallery contract or from the camera after the CAMERA permission is granted. The city picker
 * builds its wheels from a JSON asset and keeps the chosen positions in cityProvinceIndex and
 * cityIndex.
 */
package com.sohu.usercenter.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.core.ui.rect.NightImageView;
import com.core.utils.FileUtil;
import com.core.utils.ImageLoader;
import com.core.utils.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.live.common.widget.permission.PermissionRationalDialog;
import com.sohu.usercenter.R;
import com.sohu.usercenter.bean.Province;
import com.sohu.usercenter.bean.VisitUserInfoVO;
import com.sohu.usercenter.bean.VisitUserResponse;
import com.sohu.usercenter.databinding.LayoutCityWheelPickerBinding;
import com.sohu.usercenter.presenter.UpdateUserPresenter;
import com.sohu.usercenter.view.IUpdateUserView;
import com.sohu.usercenter.view.activity.contract.SelectPictureContract;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ProfileEditActivity extends BaseActivity implements View.OnClickListener, IUpdateUserView {
    private UpdateUserPresenter updatePresenter;
    private NightImageView avatarView;
    private EditText nicknameInput;
    private EditText introInput;
    private TextView manView;
    private TextView womanView;
    private TextView birthdayView;
    private TextView addressView;
    private Button submitButton;
    private AlertDialog avatarDialog;

    /**
     * Profile as loaded from the server. It stays null until initData succeeds, which is why every
     * edit handler checks editingInfo for null.
     */
    private VisitUserInfoVO userInfo;
    /**
     * Copy of userInfo that all edits write into, so userInfo keeps the loaded values for the
     * presenter to receive beside it.
     */
    private VisitUserInfoVO editingInfo;
    /**
     * Positions in the city picker's province and city lists, read by onCityConfirmed to build the
     * address text.
     */
    private int cityProvinceIndex;
    private int cityIndex;
    /**
     * Non-null once a new avatar image has been chosen; submitProfile then uploads it before
     * updating the other fields.
     */
    private Uri avatarUri;
    /**
     * Target Uri the camera app writes the photo into; onCameraResult loads from this same Uri.
     */
    private Uri cameraUri;
    public static final String EDIT_TYPE = "editType";
    private PermissionRationalDialog permissionDialog;

    /**
     * All four launchers are registered in field initializers, because registerForActivityResult
     * must be called before the activity is started.
     */
    private final ActivityResultLauncher<ProfileEditInfo> profileEditLauncher = registerForActivityResult(
            new ProfileEditContract(),
            intent -> onProfileEditResult(intent));
    private final ActivityResultLauncher<Void> pickImageLauncher = registerForActivityResult(new SelectPictureContract(), uri -> loadAvatar(uri));
    private final ActivityResultLauncher<Uri> takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), granted -> onCameraResult(granted));
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onCameraPermissionResult(granted));
    /**
     * Passed to the presenter with each update; a '1' is appended when an avatar upload is part of
     * the submit.
     */
    private StringBuilder changeFlags = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPM_B = "info";
        setContentView(R.layout.profile_edit);
        setSwipeBackEnable(true);
        initView();
        initData();
        // The presenter holds the access token and this activity as its view, so its results come
        // back through updateAvatarSucceed, updateFailed and updateSucceeded.
        updatePresenter = new UpdateUserPresenter(this, this, SHMUserInfoUtils.getAccessToken());
        initStatusBar();
    }

    private void setSpmParams(String spmD) {
        spmC = "fun-list";
        this.spmD = spmD;
    }

    private void initData() {
        // The request sends the user id as ownerId and the access token as the Authorization
        // header.
        NetworkClient.newGet("personal/userInfo")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("ownerId", SHMUserInfoUtils.getUserId())
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .execute(this, VisitUserResponse.class, new RequestListener<VisitUserResponse>() {
                    @Override
                    public void onSuccess(VisitUserResponse result) {
                        userInfo = result.getData();
                        // With no data, editingInfo stays null and bindUserInfo is never called,
                        // so no edit listeners or gender handlers are attached.
                        if (userInfo == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The JSON round trip builds an independent object, so changes to
                        // editingInfo never reach userInfo.
                        editingInfo = gson.fromJson(gson.toJson(userInfo), VisitUserInfoVO.class);
                        bindUserInfo();
                    }
                });
    }

    private void initView() {
        setTitle("编辑资料");
        addBackBtn();
        avatarView = findViewById(R.id.id_profile_edit_avatar).findViewById(R.id.profile_edit_avatar);
        View nicknameParent = findViewById(R.id.profile_edit_user_name);
        nicknameInput = nicknameParent.findViewById(R.id.profile_edit_item_right);
        introInput = findViewById(R.id.et_desc);
        manView = findViewById(R.id.tv_man);
        womanView = findViewById(R.id.tv_woman);
        birthdayView = findViewById(R.id.tv_birth);
        addressView = findViewById(R.id.tv_area);
        // The birthday and address rows open their pickers, and each picker writes its result back
        // into the row's text and into editingInfo.
        birthdayView.setOnClickListener(view -> showBirthdayPicker());
        addressView.setOnClickListener(view -> showCityPicker());
        addressView = findViewById(R.id.tv_area);
        submitButton = findViewById(R.id.tv_submit);
        TextView nicknameLeft = nicknameParent.findViewById(R.id.profile_edit_item_left);
        nicknameLeft.setText("用户名");
        avatarView.setOnClickListener(this);
        submitButton.setOnClickListener(view -> submitProfile(view));
    }


    private void submitProfile(View view) {
        // With a new avatar, the update waits until the upload finishes: a successful upload calls
        // updateAvatarSucceed, which sends the profile update.
        if (avatarUri != null) {
            changeFlags.append('1');
            // The chosen Uri may point to content from another app, so its bytes are first copied
            // into a file in the cache directory for upload.
            File file = FileUtil.INSTANCE.copyUriToFile(avatarUri, getContentResolver(), new File(getCacheDir(), "compressed_$index.jpg"));
            updatePresenter.uploadAvatar(this, file);
        } else {
            updatePresenter.updateUserInfo(this, userInfo, editingInfo, changeFlags);
        }
    }

    /**
     * TakePicture reports true only when the camera app saved an image to cameraUri.
     */
    private void onCameraResult(Boolean granted) {
        if (granted) {
            loadAvatar(cameraUri);
        }
    }

    private void onCameraPermissionResult(Boolean granted) {
        // Closes the rationale dialog opened in onClick, whether or not permission was granted.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (granted) {
            // The file name includes the current time, so each capture goes to a new file in the
            // cache directory.
            File cameraFile = new File(getCacheDir(), "avatar_" + System.currentTimeMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            } else {
                cameraUri = Uri.fromFile(cameraFile);
            }
            // cameraUri is set before launch so onCameraResult can load the photo from the same
            // Uri. avatarUri is only updated once the capture succeeds.
            takePictureLauncher.launch(cameraUri);
        } else {
            ToastUtil.showToast("无法访问您的相机，请允许应用使用相机权限");
        }
    }

    /**
     * Swaps the city wheel to the chosen province's cities and records the province index.
     * cityIndex is taken from the city wheel's position after the swap, so it matches what is shown.
     */
    private void onProvinceSelected(List citiesByProvince, LayoutCityWheelPickerBinding cityBinding, WheelPicker picker, Object item, int position) {
        // Guards against a wheel position with no matching city list; the index is still recorded,
        // and onCityConfirmed rechecks it.
        if (position < citiesByProvince.size()) {
            cityBinding.city.setData((List) citiesByProvince.get(position));
        }
        cityProvinceIndex = position;
        cityIndex = cityBinding.city.getCurrentItemPosition();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Each index is checked against its list. If any index is out of range, the address is set
     * to an empty string rather than
     * throwing. Example: "广东-深圳" is built as province name + "-" + city name.
     */
    private void onCityConfirmed(Dialog dialog, List provinceNames, List citiesByProvince, View view) {
        dialog.dismiss();
        String addressText = "";
        if (cityProvinceIndex < provinceNames.size()) {
            if (cityProvinceIndex < citiesByProvince.size()) {
                if (cityIndex < ((List) citiesByProvince.get(cityProvinceIndex)).size()) {
                    addressText = provinceNames.get(cityProvinceIndex) + "-" + ((List) citiesByProvince.get(cityProvinceIndex)).get(cityIndex);
                }
            }
        }
        addressView.setText(addressText);
        // Each edit handler recomputes the submit button the same way: enabled while the nickname
        // has text, then checkIsEnable repaints it to match.
        submitButton.setEnabled(!TextUtils.isEmpty(nicknameInput.getText()));
        checkIsEnable();
        // Without loaded data the address text still changes on screen, but nothing is stored for
        // submission.
        if (editingInfo != null) {
            editingInfo.setAddress(addressText);
        }
    }

    private void onMaleSelected(View view) {
        submitButton.setEnabled(!TextUtils.isEmpty(nicknameInput.getText()));
        checkIsEnable();
        if (editingInfo != null) {
            // Gender is coded 1 for male and 2 for female, the same codes bindUserInfo checks when
            // it highlights the loaded value.
            editingInfo.setGender(1);
        }
        // Both views are repainted, so only the chosen gender keeps the highlight color.
        manView.setBackgroundColor(Color.parseColor("#ffffd100"));
        womanView.setBackgroundColor(Color.parseColor("#fff2f2f2"));
    }

    private void onFemaleSelected(View view) {
        submitButton.setEnabled(!TextUtils.isEmpty(nicknameInput.getText()));
        checkIsEnable();
        if (editingInfo != null) {
            editingInfo.setGender(2);
        }
        womanView.setBackgroundColor(Color.parseColor("#ffffd100"));
        manView.setBackgroundColor(Color.parseColor("#fff2f2f2"));
    }

    private void loadAvatar(@Nullable Uri uri) {
        // A null Uri leaves the current avatar choice and image unchanged.
        if (uri == null) {
            return;
        }
        this.avatarUri = uri;
        ImageLoader.loadImageDontAnimate(this, uri.toString(), avatarView.imageView);
    }

    private void applyNickname(String newNickname) {
        // Names under 2 characters are rejected with a toast; the 15-character limit is kept by
        // the nickname watcher in bindUserInfo. Example: "a" is rejected, while "ab" is set.
        if (TextUtils.isEmpty(newNickname) || newNickname.length() < 2) {
            ToastUtil.showToast("请输入2-15个字");
        } else {
            // Setting the text fires the nickname watcher, which updates the submit button and
            // editingInfo.nickname.
            nicknameInput.setText(newNickname);
        }
    }

    private void onProfileEditResult(@Nullable Intent result) {
        if (result == null) {
            return;
        }
        // A missing extra reads as 0; only edit type 1003, the nickname edit, is handled, and its
        // value comes from the "content" extra.
        int editType = result.getIntExtra(EDIT_TYPE, 0);
        if (editType == 1003) {
            String content = result.getStringExtra("content");
            applyNickname(content);
        }
    }

    private void showCityPicker() {
        LayoutCityWheelPickerBinding cityBinding = LayoutCityWheelPickerBinding.inflate(LayoutInflater.from(this));
        cityBinding.province.setCurved(true);
        cityBinding.city.setCurved(true);
        List<Province> provinceList = null;
        String jsonStr = null;
        InputStream is = null;
        // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
        try {
            is = this.getAssets().open("cityList.json");
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            jsonStr = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Province>>() {
        }.getType();
        provinceList = gson.fromJson(jsonStr, type);

        int count = provinceList.size();

        final List<List<String>> citiesByProvince = new ArrayList<>();
        final List<String> provinceNames = new ArrayList<>(count);
        // Builds two parallel lists: provinceNames.get(i) and citiesByProvince.get(i) describe the
        // same province, so a single province index selects from both.
        for (Province province : provinceList) {
            provinceNames.add(province.name);
            List<String> cityList = new ArrayList<>();
            for (Province.City cityItem : province.subOpt) {
                cityList.add(cityItem.name);
            }
            citiesByProvince.add(cityList);
        }
        cityBinding.province.setData(provinceNames);
        // The city wheel starts with the first province's cities, matching the province wheel's
        // first position.
        cityBinding.city.setData(citiesByProvince.get(0));
        cityBinding.province.setOnItemSelectedListener((picker, item, position) -> onProvinceSelected(citiesByProvince, cityBinding, picker, item, position));
        cityBinding.city.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object item, int position) {
                // Picking a city changes only the city index; the province index is set by
                // onProvinceSelected.
                cityIndex = position;
            }
        });

        Dialog cityDialog = new BottomSheetDialog(this);
        cityDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        cityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cityDialog.show();

        cityDialog.setContentView(cityBinding.getRoot());

        // Cancel closes the dialog without touching the address or the stored indices.
        cityBinding.cancel.setOnClickListener(view -> dismissDialog(cityDialog, view));
        cityBinding.submit.setOnClickListener(view -> onCityConfirmed(cityDialog, provinceNames, citiesByProvince, view));
    }

    private void showBirthdayPicker() {
        final DatePicker datepicker = new DatePicker(this);
        // The picker starts at 1 January 2000; DatePicker months are zero-based, so 0 is January.
        datepicker.init(2000, 0, 1, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                // The month is shifted back to 1-based with no zero padding. Example: 5 March 1999
                // arrives as monthOfYear 2 and becomes "1999-3-5".
                String birth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                birthdayView.setText(birth);
                submitButton.setEnabled(!TextUtils.isEmpty(nicknameInput.getText()));
                checkIsEnable();
                // The dialog has no confirm button, so each date change is written to editingInfo
                // as soon as it happens.
                if (editingInfo != null) {
                    editingInfo.setBirthday(birth);
                }
            }
        });
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).show();
        dialog.setContentView(datepicker);
    }

    private void showAvatarPickerDialog() {
        View view = getLayoutInflater().inflate(R.layout.picture_pickup, null);
        // Kept in a field so onClick and onDestroy can dismiss it.
        avatarDialog = new AlertDialog.Builder(this, R.style.bottomDialog).create();
        avatarDialog.show();
        // The custom layout and bottom placement are applied to the window after show().
        setBottomDialog(avatarDialog, view);
        TextView album = view.findViewById(R.id.pickup_from_gallery);
        TextView camera = view.findViewById(R.id.pickup_from_camera);
        TextView cancel = view.findViewById(R.id.pickup_cancel);
        // The three rows are handled in onClick by view id, together with the avatar view.
        album.setOnClickListener(this);
        camera.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void bindUserInfo() {
        nicknameInput.addTextChangedListener(new TextWatcher() {
            CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than 15 characters is cut to its first 15; the nested setText fires
                // this watcher again with 15 characters, so it stops there. Example: pasting 20
                // characters keeps the first 15 and moves the cursor to the end.
                if (s.length() > 15) {
                    nicknameInput.setText(s.toString().substring(0, 15));
                    nicknameInput.setSelection(nicknameInput.getText().length());
                    ToastUtil.showToast("字数已达上限");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A nickname of only spaces disables submit here, because the text is trimmed
                // before its length is checked.
                submitButton.setEnabled(s.toString().trim().length() != 0);
                checkIsEnable();
                if (editingInfo != null) {
                    editingInfo.setNickname(s.toString());
                }
            }
        });
        introInput.addTextChangedListener(new TextWatcher() {
            CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same truncation as the nickname, with a 50-character limit for the introduction.
                if (s.length() > 50) {
                    String sub = s.toString().substring(0, 50);
                    introInput.setText(sub);
                    introInput.setSelection(introInput.getText().length());
                    ToastUtil.showToast("字数已达上限");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setEnabled(!TextUtils.isEmpty(nicknameInput.getText()));
                checkIsEnable();
                if (editingInfo != null) {
                    editingInfo.setIntroduction(introInput.getText().toString());
                }
            }
        });
        // The watchers are attached first, so setting the loaded nickname also runs
        // afterTextChanged, which enables submit and copies the same value into editingInfo.
        nicknameInput.setText(userInfo.getNickname());
        ImageLoader.loadImageUrl(this, userInfo.getAvatar(), avatarView.imageView);
        // Any gender other than 1 or 2 leaves both views unhighlighted.
        if (userInfo.getGender() == 1) {
            manView.setBackgroundColor(Color.parseColor("#ffffd100"));
        } else if (userInfo.getGender() == 2) {
            womanView.setBackgroundColor(Color.parseColor("#ffffd100"));
        }
        // Gender handlers are attached only here, so gender can be changed only after the profile
        // has loaded.
        manView.setOnClickListener(view -> onMaleSelected(view));
        womanView.setOnClickListener(view -> onFemaleSelected(view));
        if (!TextUtils.isEmpty(userInfo.getIntroduction())) {
            introInput.setText(userInfo.getIntroduction());
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            birthdayView.setText(userInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(userInfo.getAddress())) {
            addressView.setText(userInfo.getAddress());
        }
    }

    private void setBottomDialog(AlertDialog alertDialog, View view) {
        Window window = alertDialog.getWindow();
        // getWindow() can return null; in that case the dialog keeps its default content and
        // layout.
        if (window != null) {
            if (view != null)
                window.setContentView(view);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Full width, content height and bottom gravity make the dialog appear as a sheet
            // along the bottom edge.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(wl);
        }
    }

    public void checkIsEnable() {
        // Only turns the button's current enabled state into a color, so callers set the enabled
        // state first and then call this.
        if (submitButton.isEnabled()) {
            submitButton.setBackgroundColor(Color.parseColor("#ffffd100"));
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#ffDCDDDE"));
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the avatar view and the three rows of the avatar picker dialog.
        int id = v.getId();
        if (id == R.id.profile_edit_avatar) {
            showAvatarPickerDialog();
        } else if (id == R.id.pickup_from_gallery) {
            avatarDialog.dismiss();
            // The gallery contract takes no input, so null is passed for its Void parameter.
            pickImageLauncher.launch(null);
        } else if (id == R.id.pickup_from_camera) {
            avatarDialog.dismiss();
            // The rationale stays on screen while the system permission request is open and is
            // closed in onCameraPermissionResult.
            permissionDialog = new PermissionRationalDialog(this);
            permissionDialog.showRationale(new String[]{Manifest.permission.CAMERA});
            permissionLauncher.launch(Manifest.permission.CAMERA);
        } else if (id == R.id.pickup_cancel) {
            avatarDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the avatar dialog if it is still showing when the activity is destroyed.
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
    }

    @Override
    public void updateAvatarSucceed(String url) {
        // Second step after an avatar upload: the new URL is stored in editingInfo before the
        // profile update is sent.
        if (editingInfo != null) {
            editingInfo.setAvatar(url);
        }
        updatePresenter.updateUserInfo(this, userInfo, editingInfo, changeFlags);
    }

    @Override
    public void updateFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void updateSucceeded() {
        // The activity closes only after the presenter reports success; a failure shows its
        // message and leaves the form open for another try.
        finish();
    }

    @Override
    public String getPageName() {
        return "个人信息编辑页";
    }
}
