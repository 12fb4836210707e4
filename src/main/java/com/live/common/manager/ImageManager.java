/*
 * Downloads a pair of tab icons with Glide on a worker thread and copies each file into the app
 * files directory, named after the icon plus a _normal.png or _selected.png suffix. A
 * BottomTabStoreFinishEvent is posted after each copy. setTabIcon later reads both files back and,
 * when both exist, installs a StateListDrawable that shows the selected bitmap in the selected
 * state and the normal one otherwise. The singleton keeps the application context taken from
 * CommonApplication on first use, and loadImage relies on it.
 */
package com.live.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.core.utils.DensityUtils;
import com.core.utils.FileUtils;
import com.core.utils.ImageLoader;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.constant.EventConsts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 *  利用Glide下载tab图标，下载成功后保存到本地文件供下次使用
 */
public class ImageManager {

    /**
     * Always the application context, because the constructor converts whatever it receives, so
     * the static singleton does not hold on to an activity.
     */
    private Context context;

    /**
     * Decodes as RGB_565, two bytes per pixel instead of four, with dithering to soften the lower
     * colour depth; the path is plain concatenation, and decodeFile returns null if the file
     * cannot be decoded.
     */
    private Bitmap decodeIconBitmap(String iconName) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inDither = true;
        String pathName = FileUtils.getAppFilesDir() + iconName;
        return BitmapFactory.decodeFile(pathName, opt);
    }

    public static ImageManager getInstance() {
        return InstanceHolder.instance;
    }

    private String getIconDir() {
        // getExternalCacheDir returns null when external storage is unavailable; the result then
        // is an empty string rather than a path ending in icon/.
        if(context.getExternalCacheDir() != null) {
            return (context.getExternalCacheDir().getAbsolutePath() + File.separator + "icon" + File.separator);
        } else {
            return "";
        }
    }

    /**
     * Any exception from building the File or checking it, such as a NullPointerException for a
     * null path, is reported as false.
     */
    private boolean fileExists(String strFile) {
        try {
            File f = new File(strFile);
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 在子线程中把文件复制到本地图标目录
     */
    private void copyFileAsync(String name, final String fileName, final File f) {
        final String newName = name;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File parent = new File(FileUtils.getAppFilesDir());//默认路径
                if(!parent.exists()){
                    parent.mkdir();
                }
                // The destination name is name plus suffix: "home" with "_normal.png" becomes
                // home_normal.png, the exact name setTabIcon looks for.
                File destFile = new File(parent, newName+fileName);
                byte[] buffer = new byte[1024];
                try {
                    FileInputStream inStream = new FileInputStream(f); //读入原文件
                    FileOutputStream outStream = new FileOutputStream(destFile);
                    int length;
                    while((length = inStream.read(buffer)) != -1)
                    {
                        outStream.write(buffer, 0, length);
                    }
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //通知bottomtab改icon
                EventConsts.BottomTabStoreFinishEvent tabStoreEvent = new EventConsts.BottomTabStoreFinishEvent();
                // Posted after the copy attempt whether or not an IOException occurred, carrying
                // the icon name without the suffix; downloadTabIcons copies two files per icon, so
                // listeners get two events per icon.
                tabStoreEvent.setData(newName);
                EventManager.getInstance().postEvent(tabStoreEvent);
            }
        }).start();
    }

    /**
     * 傻瓜式加载图片
     */
    public void loadImage(String url, ImageView imageView){
        // Delegates to the core ImageLoader with the application context and a colour resource as
        // placeholder.
        ImageLoader.loadImageWithPlaceholder(this.context, url, imageView, R.color.O_G4);
    }

    /**
     * 单独修改图标的图标
     * @param iconName 图标在本地的名字
     */
    public boolean setTabIcon(String iconName, final ImageView iconView) {
        String pathSelected = FileUtils.getAppFilesDir() + iconName + "_selected.png";
        String pathNormal = FileUtils.getAppFilesDir() + iconName + "_normal.png";

        // Both files are required; if either is missing the view is left unchanged and false is
        // returned.
        if(this.fileExists(pathSelected) && this.fileExists(pathNormal)) {
            StateListDrawable iconState = new StateListDrawable();
            //选中背景图
            BitmapDrawable mainBitmap = new BitmapDrawable(this.decodeIconBitmap(iconName + "_selected.png"));
            BitmapDrawable largeBitmap = new BitmapDrawable(this.decodeIconBitmap(iconName + "_normal.png"));
            // StateListDrawable uses the first entry that matches, and the empty state set matches
            // everything, so the selected entry must be added before the default one.
            iconState.addState(new int[]{android.R.attr.state_selected}, mainBitmap);
            iconState.addState(new int[]{}, largeBitmap);
            iconView.setImageDrawable(iconState);
            return true;
        }else {
            return false;
        }
    }

    /**
     * 使用Glide来下载tab图标, 此方法下的获取文件方法为同步的方法
     */
    public void downloadTabIcons(final Context context, final String targetUrl, final String selectUrl, final String iconName) {
        final String saveName = iconName;

        // With no context nothing is downloaded and no event is posted.
        if (null == context){
            return;
        }

        // submit().get() blocks until Glide has the file, so both downloads run one after the
        // other on this worker thread, each requested at 18dp square converted to pixels. If the
        // first download throws, the second is never attempted.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    File normalFile = Glide.with(context)
                            .download(targetUrl)
                            .submit(DensityUtils.dp2px(18.0F), DensityUtils.dp2px(18.0F))
                            .get();
                    String normalMessage = saveName + " Glide 加载成功0";
                    ImageManager.saveIconFile(ImageManager.this, saveName, "_normal.png", normalFile);
                    File selectFile = Glide.with(context)
                            .download(selectUrl)
                            .submit(DensityUtils.dp2px(18.0F), DensityUtils.dp2px(18.0F))
                            .get();
                    String selectMessage = saveName + " Glide 加载成功1";
                    ImageManager.saveIconFile(ImageManager.this, saveName, "_selected.png", selectFile);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * 将下载的图标文件保存到本地
     */
    public static void saveIconFile(ImageManager imageManager, String fileName, String suffix, File f) {
        // Returns before the file is written, because the copy runs on its own thread.
        imageManager.copyFileAsync(fileName, suffix, f);
    }

    /**
     * 单例模式
     */
    private ImageManager(Context context) {
        this.context = context.getApplicationContext();
    }


    public static final class InstanceHolder {
        /**
         * Created on the first getInstance call, so CommonApplication.getContext() must already
         * return a context by then.
         */
        public static final ImageManager instance = new ImageManager(CommonApplication.getContext());

        private InstanceHolder(){}
    }

}
