/*
 * Debug screen with three tools. A URL typed into one field opens through the app's H5 route,
 * tagged as a debug visit. The push id from UserManager is logged and shown in a second field so
 * it can be copied. Any route string typed into a third field is navigated to directly. Each
 * button reads its field when it is tapped, so edits made after the screen opens are used.
 */
package com.sohu.usercenter.view.activity.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.core.utils.LogPrintUtils;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.manager.UserManager;
import com.sohu.action_core.Actions;
import com.sohu.usercenter.R;

public class EditHybirdUrlActiviry extends BaseActivity {
    private String webUrl;
    private EditText tokenEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_edit_hybird_url);
        EditText editText = findViewById(R.id.et_edit_url);
        findViewById(R.id.btn_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webUrl = editText.getText().toString();
                // The typed text is passed unchanged as WEB_URL; an empty field still navigates,
                // with an empty string.
                Actions
                        .build("sohu://com.sohu.mobile/news/h5")
                        .withString("WEB_URL", webUrl)
                        .withString("type", "debug")
                        .navigation();
            }
        });
        String token = UserManager.getInstance().getPushId();
        LogPrintUtils.logDebug("getDeviceToken:" + token);
        tokenEditText = findViewById(R.id.et_edit_um_token);
        tokenEditText.setText("友盟DeviceToken：" + token);

        EditText actionEditText = findViewById(R.id.et_edit_action);
        findViewById(R.id.btn_jump_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole text is used as the route, so it must be a complete address the
                // Actions router can resolve, for example one of the same form as the H5 route
                // above.
                Actions
                        .build(actionEditText.getText().toString())
                        .withContext(EditHybirdUrlActiviry.this)
                        .navigation();
            }
        });

    }
}
