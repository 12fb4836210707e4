/*
 * Detects dropped frames by chaining Choreographer callbacks. Each doFrame turns the gap since the
 * previous frame into a count of frame periods and reports through BlockHandler when it reaches
 * the threshold derived from Config.timeoutMs. Thresholds come from the default display's refresh
 * rate at construction and are static, so a later instance overwrites them for all.
 */
package com.sohu.shdataanalysis.anr.observer;

import android.content.Context;
import android.os.Build;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.sohu.shdataanalysis.anr.Config;

/**
 * Description 基于Choreographer实现的丢帧检测
 * <p>
 * Android的Choreographer每次刷新会回调doFrame
 * 实现监控单元时则监听Choreographer刷新
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class FPSFrameCallBack implements Choreographer.FrameCallback {
    //每帧时长（纳秒）
    private long frameIntervalNanos;
    //用于记录最后一次帧时间戳，初次记录为 0
    private long lastFrameTime;
    //最小丢帧阈值（超时时间对应的帧数）
    private static long minDroppedFrames;
    //严重丢帧阈值（5秒对应的帧数），大于此值视为严重卡顿
    private static long maxDroppedFrames;
    private boolean enabled = false;
    private BlockHandler handler;

    public FPSFrameCallBack(Context context, BlockHandler handler) {
        float refreshRate = getRefreshRate(context);
        // At 60 Hz the frame interval is 16,666,666 ns, a 3000 ms timeout gives 3,000,000,000 /
        // 16,666,666 = 180 frames, and the 5 s limit gives 300. Without a WindowManager, enabled
        // stays false.
        if (refreshRate != -1) {
            enabled = true;
            //刷新率，屏幕刷新一次的时间(单位纳秒) 纳秒-毫秒 1:1000 毫秒到秒 1:1000 1纳秒=1000*1000*1000分之一秒
            frameIntervalNanos = (long) (1000 * 1000 * 1000 / refreshRate);
            //设置允许的最小丢帧数（超时时间换算成纳秒后对应的帧数）
            minDroppedFrames = Config.timeoutMs * 1000 * 1000 / frameIntervalNanos;
            //设置视为无响应的丢帧数
            //5秒 * 1000 * 1000 * 1000 纳秒
            maxDroppedFrames = 5000L * 1000 * 1000 / frameIntervalNanos;
            this.handler = handler;
        }
    }

    //第一次回调时只记录刷新的时间戳
    //之后每次回调用新的刷新时间减去上次刷新时间（lastFrameTime）得到时间跨度，
    //跨度大于等于 frameIntervalNanos 时算作丢帧，再根据最低、最大丢帧的阈值进行报警，
    //最后更新 lastFrameTime 并继续注册回调
    @Override
    public void doFrame(long frameTimeNanos) {
        //首次回调或未启用时只记录时间戳
        if (lastFrameTime == 0 || !enabled) {
            // The first frame only sets a baseline; when disabled, every frame just refreshes the
            // timestamp and nothing is measured.
            lastFrameTime = frameTimeNanos;
            Choreographer.getInstance().postFrameCallback(this);
            return;
        }
        //最近刷新时间-上次刷新时间（间隔的刷新时间为跨度）
        long spendNanos = frameTimeNanos - lastFrameTime;
        if (spendNanos >= frameIntervalNanos) {
            //计算丢帧数
            long skipFrame = spendNanos / frameIntervalNanos;
            if (skipFrame >= minDroppedFrames && handler != null) {
                //上报在ANRManager中，提供给开发者耗时信息
                handler.report(skipFrame >= maxDroppedFrames, skipFrame);
            }
        }
        // Moved forward after every frame so each gap is counted once.
        lastFrameTime = frameTimeNanos;
        //注册链式监听
        Choreographer.getInstance().postFrameCallback(this);
    }



    /**
     * -1 marks a missing WindowManager and keeps the callback disabled.
     */
    private float getRefreshRate(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            return display.getRefreshRate();
        }
        return -1;
    }
}
