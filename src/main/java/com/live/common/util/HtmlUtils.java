/*
 * Builds article HTML from a bundled asset template by filling in a stylesheet name and body
 * content, then reshaping the result with Jsoup. The stylesheet is the dark or light file
 * according to the stored night_mode flag, and the content goes directly after the article-content
 * marker. After parsing, links lose their href and paragraphs and divs lose their inline style.
 * Each img tag is then matched by position to an image bean and turned into an empty, sized span
 * placeholder, or removed when it has no usable bean.
 */
package com.live.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.core.utils.DataStoreUtil;
import com.core.utils.DensityUtils;
import com.core.utils.LogPrintUtils;
import com.live.common.bean.Album.ImageBean;
import com.live.common.bean.news.ArticleDetail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HtmlUtils {
    private static void stripStyles(Document document) {
        Iterator<Element> it = document.getElementsByTag("a").iterator();
        while (it.hasNext()) {
            it.next().removeAttr("href");
        }
        Iterator<Element> it2 = document.getElementsByTag("p").iterator();
        while (it2.hasNext()) {
            it2.next().removeAttr("style");
        }
        Iterator<Element> it3 = document.getElementsByTag("div").iterator();
        while (it3.hasNext()) {
            it3.next().removeAttr("style");
        }
    }

    /**
     * Lines are joined without separators, because readLine strips line terminators, and are
     * decoded with the platform default charset. After an IOException the text read so far is
     * returned. Closing the reader also closes the underlying stream.
     */
    private static String readStreamToString(InputStream is) {
        StringBuilder s = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                s.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return s.toString();
    }

    public static String buildArticleHtml(Context mContext, ArticleDetail articleDetailBean){
        StringBuilder contentBuilder = new StringBuilder();

        String content = null;
        try {
            content = HtmlUtils.readAssetText(mContext,"html/article_text.html");
        } catch (Exception e) {
            e.printStackTrace();
        }

        contentBuilder.append(content);

        // setcss-file
        int firstIndex = contentBuilder.indexOf("[[css-file]]");
        int lastIndex = firstIndex +"[[css-file]]".length();
        String cssFile = "style_dark.css";
        if(!DataStoreUtil.instance.getBoolean("night_mode", false)){
            cssFile = "style_light.css";
        }
        // The placeholder is replaced only when found past index 0, so an absent placeholder (-1)
        // leaves the template unchanged.
        if(firstIndex >0)
            contentBuilder.replace(firstIndex, lastIndex, cssFile);


        LogPrintUtils.logDebug(contentBuilder.toString());

        // set content
        String substring = "id=\"article-content\">";
        int index = contentBuilder.indexOf(substring);
        int length = substring.length();
        // With a null article or a missing marker, the template body is left empty, and
        // adjustArticleImages then removes any img tags present.
        if (articleDetailBean != null&&index>0){
            contentBuilder.replace(index, index+length, "id=\"article-content\">"+articleDetailBean.getArticle().content);
        }
        Document parse = Jsoup.parse(contentBuilder.toString());
        if (parse == null) {
            return null;
        }

        stripStyles(parse);
        // Image adjustment both rewrites the document and changes the article's image beans,
        // resizing them and dropping those with zero size, so callers see the updated list
        // afterwards.
        adjustArticleImages(mContext, articleDetailBean, parse);

        return toHtml(parse);
    }

    public static String buildHtml(Context mContext, String content, List<ImageBean> imagesDetail){
        StringBuilder contentBuilder = new StringBuilder();

        String content1 = null;
        try {
            content1 = HtmlUtils.readAssetText(mContext,"html/article_text.html");
        } catch (Exception e) {
            e.printStackTrace();
        }

        contentBuilder.append(content1);

        // setcss-file
        int firstIndex = contentBuilder.indexOf("[[css-file]]");
        int lastIndex = firstIndex +"[[css-file]]".length();
        String cssFile = "style_dark.css";
        if(!DataStoreUtil.instance.getBoolean("night_mode", false)){
            cssFile = "style_light.css";
        }
        if(firstIndex >0)
            contentBuilder.replace(firstIndex, lastIndex, cssFile);

        LogPrintUtils.logDebug(contentBuilder.toString());

        // set content
        String substring = "id=\"article-content\">";
        int index = contentBuilder.indexOf(substring);
        int length = substring.length();
        // Unlike buildArticleHtml, the marker position is not checked here, so the template must
        // contain the marker.
        contentBuilder.replace(index, index+length, "id=\"article-content\">"+content);

        Document parse = Jsoup.parse(contentBuilder.toString());
        if (parse == null) {
            return null;
        }
        stripStyles(parse);
        adjustImages(mContext, imagesDetail, parse);

        return toHtml(parse);
    }

    /**
     * Walks the img tags from last to first so that removing a bean at position i does not shift
     * the beans at lower positions that are still to be matched. Tags beyond the bean count are
     * removed, and a null list gives size -1, which removes them all.
     */
    private static void adjustImages(Context mContext, List<ImageBean> images, Document mElement) {
        int size = images != null ? images.size() : -1;
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int width_dp = (int) DensityUtils.px2dp(mContext,width);
        // Images are capped at the screen width in dp minus 26: if px2dp gives 360, the cap is
        // 334. A 1000 by 500 bean then has a ratio of 0.5 and becomes 334 wide and (int)(334 * 0.5
        // + 0.5) = 167 high.
        int maxWidth = width_dp - 26;
        // the aspect ratio is kept across images whose width is not positive
        float f = 1.0f;
        ArrayList<Element> imgElments = mElement.getElementsByTag("img");
        for (int i = imgElments.size() - 1; i >= 0; i--) {
            Element element = imgElments.get(i);
            if (i < size) {
                ImageBean bean = images.get(i);
                int imageWidth = bean.getWidth();
                int hight = bean.getHeight();
                // A bean with zero width or height cannot be sized, so both the tag and the bean
                // are dropped.
                if(imageWidth == 0||hight==0){
                    element.remove();
                    images.remove(bean);
                    continue;
                }
                int imageHeight = hight;
                if (imageWidth > 0) {
                    f = ((float) imageHeight) / ((float) imageWidth);
                }
                if (imageWidth > maxWidth) {
                    imageWidth = maxWidth;
                    imageHeight = new Double(imageWidth * f + 0.5d).intValue();
                }
                bean.setWidth(imageWidth);
                bean.setHeight(imageHeight);
                element.attr("width", Long.toString((long) imageWidth));
                element.attr("height", Long.toString((long) imageHeight));
                // The image becomes an empty span of the computed size with class img_span,
                // leaving only a sized placeholder in the markup.
                element.attr("src", "");
                element.tagName("span");
                element.attr("class", "img_span");
                element.attr("style", "height:" + imageHeight + "px; width:" + imageWidth + "px");
            } else {
                element.remove();
            }
        }
    }

    private static String toHtml(Document mElement) {
        return mElement.html();
    }

    private static void adjustArticleImages(Context mContext, ArticleDetail articleDetailBean, Document mElement) {
        // A null article or a null image list gives size -1, so every img tag is removed.
        int size = articleDetailBean != null && articleDetailBean.getArticle().imagesDetail != null ? articleDetailBean.getArticle().imagesDetail.size() : -1;
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int width_dp = (int) DensityUtils.px2dp(mContext,width);
        int maxWidth = width_dp - 26;
        // the aspect ratio is kept across images whose width is not positive
        float f = 1.0f;
        ArrayList<Element> imgElments = mElement.getElementsByTag("img");
        for (int i = imgElments.size() - 1; i >= 0; i--) {
            Element element = imgElments.get(i);
            if (i < size) {
                ImageBean bean = articleDetailBean.getArticle().imagesDetail.get(i);
                int imageWidth = bean.getWidth();
                int hight = bean.getHeight();
                if(imageWidth == 0||hight==0){
                    element.remove();
                    articleDetailBean.getArticle().imagesDetail.remove(bean);
                    continue;
                }
                int imageHeight = hight;
                if (imageWidth > 0) {
                    f = ((float) imageHeight) / ((float) imageWidth);
                }
                if (imageWidth > maxWidth) {
                    imageWidth = maxWidth;
                    imageHeight = Double.valueOf(imageWidth * f + 0.5d).intValue();
                }
                bean.setWidth(imageWidth);
                bean.setHeight(imageHeight);
                // The bean keeps its image-derived size, but a video tag is drawn at full width
                // and 16:9: with a cap of 334 the span is 334 by (int)(334 * 0.5625) = 187.
                boolean isVideo = "video".equals(element.attr("data-type"));
                bean.isVideo = isVideo;
                if (isVideo) {
                    imageWidth = maxWidth;
                    imageHeight = (int) (maxWidth * 0.5625);
                }
                element.attr("width", Long.toString((long) imageWidth));
                element.attr("height", Long.toString((long) imageHeight));
                element.attr("src", "");
                element.tagName("span");
                element.attr("class", "img_span");
                element.attr("style", "height:" + imageHeight + "px; width:" + imageWidth + "px");
            } else {
                element.remove();
            }
        }
    }

    public static String readAssetText(Context context, String strAssertFileName) {
        AssetManager mngr = context.getAssets();
        InputStream is = null;
        String str = "";
        try {
            is = mngr.open(strAssertFileName);
            str = readStreamToString(is);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return str;
    }
}
