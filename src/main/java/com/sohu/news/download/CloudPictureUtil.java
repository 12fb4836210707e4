/*
 * Rewrites image URLs that start with BASE_URL into URLs that carry processing parameters: format
 * conversion, a fill, zoom or fit mode, a width, an optional height and a quality. The public
 * helpers pick a mode and a size from CloudPicture, whose static block sets sizes by screen
 * density once. They then go through toFillUrl, which picks jpg for .gif files and webp for
 * everything else, or straight to buildUrl. buildUrl returns the input unchanged for sizes that
 * are not positive, for null, for URLs outside BASE_URL, and for URLs that already start with the
 * same mode.
 */
package com.sohu.news.download;

import com.core.network.utils.NetworkUtils;
import com.core.utils.ContextUtils;
import com.live.common.util.DeviceUtil;

public class CloudPictureUtil {

  public static final String BASE_URL = "http://images.example/";


  public static final String WEBP_FILL = "o_convert,f_webp,c_fill";
  public static final String JPG_FILL = "o_convert,f_jpg,c_fill";
  public static final String WEBP_ZOOM = "o_convert,f_webp,c_zoom";
  public static final String ZOOM = "c_zoom";
  public static final String WEBP_FIT = "o_convert,f_webp,c_fit";
  public static final String GIF_ENTIRE = "gif_entire";
  public static final String GIF_FRAME = "gif_frame";
  public static final int THUMB_HEIGHT = 70;
  public static final int THUMB_WIDTH = 50;
  public static final int MAX_HEIGHT = 16383;
  public static final int MAX_WIDTH = 16383;

  /**
   * 按指定尺寸生成裁剪填充的 CDN 图片地址，gif 图转为 jpg，其余转为 webp
   */
  private static String toFillUrl(String url, int mHeight,
      int mWidth) {
    // A zero or negative size, or a null url, leaves the URL as it is.
    if (mHeight <= 0 || mWidth <= 0 || url == null) {//尺寸必须大于0
      return url;
    }

    // The check ignores case, so ".GIF" also becomes a jpg fill.
    if (url.toLowerCase().endsWith(".gif")) {
      return buildUrl(url, mHeight, mWidth, JPG_FILL);
    } else {
      return buildUrl(url, mHeight, mWidth, WEBP_FILL);
    }
  }

  private static String buildUrl(String url, int height, int width,
      String type) {
    // n equals the 22-character length of BASE_URL, so substring(n) keeps only what follows the
    // base.
    int n = 22;
    if (height <= 0 || width <= 0 || url == null) {//尺寸必须大于0
      return url;
    }
    /**
     * 判断是否是CDN图片，非CDN图片，直接返回
     */
    if (!isCdnUrl(url)) {
      return url;
    }
    /**
     * 不重复转换
     */
    if (url.startsWith(BASE_URL + type)) {
      return url;
    }
    StringBuffer sb = new StringBuffer();
    String fillString = url.substring(n);
    sb.append(BASE_URL);
    // Fill and fit modes add both width and height, the zoom modes add width only, and GIF_FRAME
    // also adds i_frame0; any other type adds no mode, only quality.
    if (WEBP_FILL.equals(type)) {
      sb.append(WEBP_FILL);
      sb.append(",w_" + width);
      sb.append(",h_" + height);
    } else if (JPG_FILL.equals(type)) {
      sb.append(JPG_FILL);
      sb.append(",w_" + width);
      sb.append(",h_" + height);
    } else if (WEBP_ZOOM.equals(type)) {
      sb.append(WEBP_ZOOM);
      sb.append(",w_" + width);
    } else if (GIF_ENTIRE.equals(type)) {
      sb.append(ZOOM);
      sb.append(",w_" + width);
    } else if (GIF_FRAME.equals(type)) {
      sb.append(ZOOM);
      sb.append(",w_" + width);
      sb.append(",i_frame0");
    } else if (WEBP_FIT.equals(type)) {
      sb.append(WEBP_FIT);
      sb.append(",w_" + width);
      sb.append(",h_" + height);
    }
    // Quality 50 is used on a mobile network and 70 otherwise.
    if (NetworkUtils.isMobileNetwork(
        ContextUtils.getContext().getApplicationContext())) {
      sb.append(",q_50");
    } else {
      sb.append(",q_70");
    }
    // Trace: BASE_URL + "a/b.jpg" with WEBP_FILL at 508×246 on Wi-Fi gives BASE_URL +
    // "o_convert,f_webp,c_fill,w_508,h_246,q_70/a/b.jpg".
    sb.append("/" + fillString);
    return sb.toString();
  }

  /**
   * 按边界限制等比缩放宽高后，生成裁剪填充的图片地址
   */
  public static String toBoundedUrl(String url, int heightPx,
      int widthPx, int boundHeightPx, int boundWidthPx) {
    // With neither bound positive, the requested size is used without scaling.
    if (boundHeightPx <= 0 && boundWidthPx <= 0) {
      return CloudPictureUtil.toFillUrl(url, heightPx, widthPx);
    }

    int finalHeight = heightPx;
    int finalWidth = widthPx;

    // The aspect ratio is fixed before clamping, so both steps below keep it.
    float ratio = (float) heightPx / (float) widthPx;

    // Example: 1000 wide by 500 tall with boundWidth 500 gives a ratio of 0.5, a width of 500 and
    // a height of (int)(250 + 0.5) = 250; a boundHeight of 200 then gives a height of 200 and a
    // width of (int)(400.5) = 400.
    if (boundWidthPx > 0 && widthPx > boundWidthPx) {
      finalWidth = boundWidthPx;
      finalHeight = new Double(finalWidth * ratio + 0.5).intValue();
    }

    // The height clamp runs after the width clamp, so the final size fits both bounds.
    if (boundHeightPx > 0 && finalHeight > boundHeightPx) {
      finalHeight = boundHeightPx;
      finalWidth = new Double(finalHeight / ratio + 0.5).intValue();
    }

    return CloudPictureUtil.toFillUrl(url, finalHeight, finalWidth);
  }

  public static String toDefaultFill(String url) {
    return toFillUrl(url, CloudPicture.DEFAULT_HEIGHT,
        CloudPicture.DEFAULT_WIDTH);
  }

  public static String toGifOrWebp(String url, String suffix) {
    // The suffix "gif", in any case, asks for the first frame only; any other suffix gets a webp
    // zoom at ZOOM_SIZE width.
    if ("gif".equalsIgnoreCase(suffix)) {
      return buildUrl(url, CloudPicture.ZOOM_SIZE,
          CloudPicture.ZOOM_SIZE,
          GIF_FRAME);
    } else {
      return buildUrl(url, CloudPicture.ZOOM_SIZE,
          CloudPicture.ZOOM_SIZE,
          WEBP_ZOOM);
    }
  }

  public static String toWebpZoom(String url) {
    return buildUrl(url, CloudPicture.ZOOM_SIZE,
        CloudPicture.ZOOM_SIZE,
        WEBP_ZOOM);
  }

  public static String toGifEntire(String url) {
    return buildUrl(url, CloudPicture.ZOOM_SIZE,
        CloudPicture.ZOOM_SIZE,
        GIF_ENTIRE);
  }

  public static String toGifFrame(String url) {
    return buildUrl(url, CloudPicture.ZOOM_SIZE,
        CloudPicture.ZOOM_SIZE,
        GIF_FRAME);
  }

  public static String toMaxFill(String url) {
    return toFillUrl(url, CloudPicture.FILL_HEIGHT,
        CloudPicture.FILL_WIDTH);
  }

  public static String toSmallFill(String url) {
    return toFillUrl(url, CloudPicture.SMALL_HEIGHT,
        CloudPicture.SMALL_WIDTH);
  }

  /**
   * 按比例缩放适配的缩略图地址
   */
  public static String toThumbFit(String url) {
    return buildUrl(url, CloudPicture.THUMB_HEIGHT,
        CloudPicture.THUMB_WIDTH, WEBP_FIT);
  }

  public static String toIcon(String url) {
    return CloudPictureUtil.toFillUrl(url, CloudPicture.ICON_HEIGHT,
        CloudPicture.ICON_WIDTH);
  }

  public static String toMediumFill(String url) {
    return CloudPictureUtil.toFillUrl(url,
        CloudPicture.MEDIUM_HEIGHT,
        CloudPicture.MEDIUM_WIDTH);
  }

  public static String toLargeFit(String url) {
    return buildUrl(url, CloudPicture.LARGE_HEIGHT,
        CloudPicture.LARGE_WIDTH, WEBP_FIT);
  }


  /**
   * Throws on a null url; buildUrl checks for null before calling it.
   */
  public static boolean isCdnUrl(String url) {
    return url.startsWith(BASE_URL);
  }

  /**
   * 按屏幕密度选择各类图片尺寸
   */
  public static class CloudPicture {

    /**
     * These defaults equal the values the static block assigns below 400 dpi.
     */
    public static int LARGE_WIDTH = 508;
    public static int LARGE_HEIGHT = 294;
    public static int DEFAULT_WIDTH = 508;
    public static int DEFAULT_HEIGHT = 246;
    public static int MEDIUM_WIDTH = 165;
    public static int MEDIUM_HEIGHT = 120;
    public static int SMALL_WIDTH = 165;
    public static int SMALL_HEIGHT = 120;
    public static int ICON_HEIGHT = 28;
    public static int ICON_WIDTH = 28;
    public static int ZOOM_SIZE = 596;
    public static int THUMB_WIDTH = 508;
    public static int THUMB_HEIGHT = 246;
    public static int FILL_WIDTH = 508;
    public static int FILL_HEIGHT = 246;

    static {
      // Runs once, when CloudPicture is first used; 400 dpi or more selects the larger set of
      // sizes.
      int dpi = DeviceUtil.getInstance().getDensityDpi();
      if (dpi >= 400) {
        LARGE_WIDTH = 746;
        LARGE_HEIGHT = 431;

        DEFAULT_WIDTH = 746;
        DEFAULT_HEIGHT = 360;

        MEDIUM_WIDTH = 242;
        MEDIUM_HEIGHT = 176;

        SMALL_WIDTH = 242;
        SMALL_HEIGHT = 176;
        ICON_HEIGHT = 28;
        ICON_WIDTH = 28;
        ZOOM_SIZE = 784;
        THUMB_WIDTH = 746;
        THUMB_HEIGHT = 360;
        FILL_WIDTH = 746;
        FILL_HEIGHT = 360;
      } else {
        LARGE_WIDTH = 508;
        LARGE_HEIGHT = 294;

        DEFAULT_WIDTH = 508;
        DEFAULT_HEIGHT = 246;

        MEDIUM_WIDTH = 165;
        MEDIUM_HEIGHT = 120;

        SMALL_WIDTH = 165;
        SMALL_HEIGHT = 120;
        ICON_HEIGHT = 28;
        ICON_WIDTH = 28;
        ZOOM_SIZE = 596;
        THUMB_WIDTH = 508;
        THUMB_HEIGHT = 246;
        FILL_WIDTH = 508;
        FILL_HEIGHT = 246;
      }

    }
  }

  ;

}
