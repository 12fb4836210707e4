/*
 * Shows an About screen drawn by Flutter under a native header whose left button closes the
 * activity. onCreate sets the layout, finds the views, attaches the click listener, creates the
 * Flutter view inside the container, and then registers two method channels on that view. Dart
 * code calls back through the navigation channel to open in-app web pages. It calls through the
 * common channel to get the request header fields as a JSON string.
 */
package com.live.common.basemodule.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.core.utils.LogUtils;
import com.google.gson.Gson;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.nightmode.NightManager;
import com.live.common.util.AppUtils;

import io.flutter.facade.Flutter;
import io.flutter.facade.FlutterFragment;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * About page rendered in a Flutter view.
 */
@Route(path = "/flutter/FlutterAboutActivity")
public class FlutterAboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These channel names must match the names the Dart side uses, or its calls reach no handler.
     */
    private final String navigationChannelName = "com.sohu.mobile/navigation";
    private final String commonChannelName = "com.sohu.mobile/common";
    private View headerView;//标题

    private FlutterFragment flutterFragment;

    private FlutterView flutterView;
    private FrameLayout flutterContainer;
    private ImageView headerLeftButton;
    private ImageView headerRightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flutter_about);
        this.SPM_B = "about";
        setSwipeBackEnable(true);
        initStatusBar();
        // The order matters: initViews must run first because bindClickListeners and
        // setupFlutterView use the buttons and the container, and setupChannels needs the
        // flutterView that setupFlutterView creates.
        initViews();
        bindClickListeners();
        setupFlutterView();
        setupChannels();
    }

    /**
     * Each handler matches on call.method; a method name it does not know gets no reply on its
     * Result.
     */
    private void setupChannels(){
        new MethodChannel(flutterView, navigationChannelName).setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // Both pages open through the inherited startH5Activity, and the Flutter call gets
                // no reply.
                if (call.method.equals("privacy")) {
                    startH5Activity("https://t2.m.newsportal.example/ucenter/privacy","手机星河隐私政策","privacy","0","0");
                } else if (call.method.equals("service")) {
                    startH5Activity("https://t2.m.newsportal.example/ucenter/service","","service","0","0");
                }
            }
        });

        new MethodChannel(flutterView,commonChannelName).setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                LogUtils.d(methodCall.method);
                if (methodCall.method.equals("commonRequestHeaderString")) {
                    // Builds a flat JSON object of the client id, platform, device brand and
                    // version values, and replies with it as a string.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("", AppUtils.getClientId());
                        jsonObject.put("","android");
                        jsonObject.put("brand", Build.BRAND);
                        jsonObject.put("version", CommonApplication.VERSION_2 + "");
                        jsonObject.put("appVersion", "5.5.1");
                        jsonObject.put("", PV_ID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    gson.toJson(jsonObject);
                    jsonObject.toString();
                    result.success(jsonObject.toString());

                } else if (methodCall.method.equals("getCurrentTheme")) {

                }
            }
        });
    }

    private void setupFlutterView(){
        // The initial route puts the theme into a query string, chosen once at creation; for
        // example, night mode on gives "About?theme=dark".
        flutterView = Flutter.createView(this,getLifecycle(),"About?theme=" +
                (NightManager.getInstance().isNightMode() ? "dark" : "light"));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The container is made visible only after Flutter has drawn its first frame.
        flutterView.addFirstFrameListener(new FlutterView.FirstFrameListener() {
            @Override
            public void onFirstFrame() {
                flutterContainer.setVisibility(View.VISIBLE);
            }
        });
        flutterContainer.addView(flutterView, layoutParams);
    }

    private void bindClickListeners() {
        headerLeftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the header's left button has this listener, so the id check just guards against
        // other views.
        if (v.getId() == R.id.header_left_btn) {
            finish();
        }
    }

    private void initViews() {
        headerView = findViewById(R.id.header);

        headerLeftButton = headerView.findViewById(R.id.header_left_btn);
        headerRightButton = headerView.findViewById(R.id.header_right_btn);

        TextView title = headerView.findViewById(R.id.header_title);
        // The title is cleared but kept visible.
        title.setText("");
        title.setVisibility(View.VISIBLE);

        flutterContainer = findViewById(R.id.flutter_frameLayout);
    }

}
