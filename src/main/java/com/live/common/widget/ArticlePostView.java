/*
 * Draws an article share poster: a colored header with logo, slogan and publish time, then a white
 * rounded card with the wrapped title, an optional picture, the wrapped description, the author
 * avatar and nick, a divider, a caption, the app name and an enlarged logo at the lower right.
 * setArticleData stores the content, measures the title and description heights, sets cardHeight
 * and invalidates. onDraw then places each element at fixed dp offsets plus the measured text
 * heights. Layout uses a fixed 375dp width instead of the view's width, and one Paint is reused,
 * so every block sets its own size and color before drawing.
 */
package com.live.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.live.common.R;

public class ArticlePostView extends View {

    private final Paint paint;

    /**
     * Drawing width in pixels, fixed at 375dp, used for backgrounds and right alignment.
     */
    public int viewWidth;

    public String publishTime;
    public String articleTitle;
    public Bitmap articlePic;
    public String articleDesc;
    public Bitmap avatarImg;
    public String authorNick;
    public String codeUrl;

    /**
     * getHeight() is 0 before layout, so the usable value comes from setArticleData.
     */
    public int cardHeight;
    /**
     * Wrap width for the title and description: 375dp minus 68dp, which is 307dp.
     */
    public int textWidth;

    public ArticlePostView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewWidth = dpToPx(375);
        textWidth = viewWidth - dpToPx(68);

        paint = new Paint();
        cardHeight = getHeight();

        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextSize(dpToPx(15));
        paint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Draws text one line at a time. Each baseline is one font spacing below the previous one,
     * starting one spacing below y. Returns lines times spacing. For example, 30 characters
     * fitting 12 per line give lines of 12, 12 and 6, so 3 times the spacing. When maxLine is
     * positive and that many lines are drawn, the next line is cut one character short, gets
     * "...", and ends the loop. Callers here pass -1.
     */
    private int drawWrappedText(Canvas canvas, String text, int width, float x, float y, Paint paint, int maxLine) {
        y += paint.getFontSpacing();
        int count = 0;
        int start = 0;
        while (start < text.length()) {
            int numChars = paint.breakText(text, start, text.length(), true, width, null);
            if (maxLine > 0 && count == maxLine) {
                text = text.substring(0, start + numChars - 1) + "...";
                canvas.drawText(text, start, text.length(), x, y, paint);
                start = text.length();
            } else {
                canvas.drawText(text, start, start + numChars, x, y, paint);
                start += numChars;
            }
            y += paint.getFontSpacing();
            count++;
        }
        return (int) (count * paint.getFontSpacing());
    }

    /**
     * Uses the same breakText steps as drawWrappedText without drawing, then caps the count at a
     * positive maxLine. Text must not be null.
     */
    private int measureTextHeight(String text, int width, Paint paint, int maxLine) {
        int count = 0;
        int start = 0;
        while (start < text.length()) {
            int numChars = paint.breakText(text, start, text.length(), true, width, null);
            start += numChars;
            count++;
        }
        if (maxLine > 0 && count > maxLine) {
            count = maxLine;
        }
        return (int) (count * paint.getFontSpacing());
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 375dp at density
        // 2.75 is 1031.25, then 1031.75, which gives 1031.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setArticleData(
            String publishTime,
            String articleTitle,
            Bitmap articlePic,
            String articleDesc,
            Bitmap avatarImg,
            String authorNick,
            String codeUrl
    ) {
        this.publishTime = publishTime;
        this.articleTitle = articleTitle;
        this.articlePic = articlePic;
        this.articleDesc = articleDesc;
        this.avatarImg = avatarImg;
        this.authorNick = authorNick;
        this.codeUrl = codeUrl;

        // These sizes match onDraw, which uses dpToPx(22) and dpToPx(16), so the measured height
        // follows the drawn height.
        paint.setTextSize(dpToPx(22));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        int title_height = measureTextHeight(articleTitle, textWidth, paint, -1);

        paint.setTextSize(dpToPx(16));
        paint.setTypeface(Typeface.DEFAULT);
        int content_height = measureTextHeight(articleDesc, textWidth, paint, -1);

        int pic_height = 0;

        if (articlePic != null) {
            pic_height = dpToPx(204);
        }

        // 199dp of fixed space plus the two measured text heights, plus 204dp only when a picture
        // is set.
        cardHeight = dpToPx(199) + title_height + pic_height + content_height;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a non-empty title has been set.
        if (articleTitle == null || articleTitle.isEmpty()) {
            return;
        }

        int title_height;
        int content_height;
        int qr_code_bottom;
        int logo_top2;

        int start_x;
        int start_y;

        int card_top = dpToPx(60);

        int avatar_width;
        int avatar_height;

        int backgroundColor = getResources().getColor(R.color.color_FFD100);
        int backgroundColor2 = getResources().getColor(R.color.O_G1);

        // With a picture, the top half is a gradient from the picture's dominant color to O_G1,
        // and the rest is solid O_G1 down to the view height. Without one, the area down to
        // cardHeight is filled with FFD100.
        if (articlePic != null) {
            // 获取图片主色
            Palette palette = Palette.from(articlePic).generate();
            Palette.Swatch primarySwatch = palette.getDominantSwatch();
            if (primarySwatch != null) {
                backgroundColor = primarySwatch.getRgb();
            }
            LinearGradient gradient = new LinearGradient(0, 0, 0, cardHeight / 2, backgroundColor, backgroundColor2, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawRect(0, 0, viewWidth, cardHeight / 2, paint);

            RectF backgroundRect = new RectF(0, cardHeight / 2, viewWidth, getHeight());
            // The shader is cleared so later fills and text use plain colors.
            paint.setShader(null);
            paint.setColor(backgroundColor2);
            canvas.drawRect(backgroundRect, paint);
        } else {
            RectF backgroundRect = new RectF(0, 0, viewWidth, cardHeight);
            paint.setColor(backgroundColor);
            canvas.drawRect(backgroundRect, paint);
        }

        // 绘制 logo
        Bitmap sharedBackgroundImg = BitmapFactory.decodeResource(getResources(), R.drawable.login_logo);
        sharedBackgroundImg = Bitmap.createScaledBitmap(sharedBackgroundImg, dpToPx(24), dpToPx(24), true);
        start_x = dpToPx(18);
        start_y = dpToPx(18);
        canvas.drawBitmap(sharedBackgroundImg, start_x, start_y, null);

        // 绘制标语
        paint.setTextSize(dpToPx(15));
        paint.setColor(Color.parseColor("#FFFFFF"));
        start_x = dpToPx(50);
        start_y = dpToPx(34);
        canvas.drawText("上星河，知天下", start_x, start_y, paint);

        // 绘制发表时间
        int publish_time_width = (int) paint.measureText(publishTime);
        // Right-aligns the time 18dp from the right edge, measured at the 15dp size set just
        // above.
        start_x = viewWidth - dpToPx(18) - publish_time_width;
        start_y = dpToPx(34);
        canvas.drawText(publishTime, start_x, start_y, paint);

        // 绘制卡片背景
        int card_bottom = cardHeight - dpToPx(18);
        int card_right = viewWidth - dpToPx(18);
        int card_left = dpToPx(18);

        // The card spans from 60dp below the top to 18dp above cardHeight, inset 18dp on each
        // side.
        RectF rect = new RectF(card_left, card_top, card_right, card_bottom);

        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRoundRect(rect, dpToPx(6), dpToPx(6), paint);

        // 绘制文章标题
        paint.setTextSize(dpToPx(22));
        paint.setColor(Color.parseColor("#111111"));
        start_x = dpToPx(34);
        start_y = dpToPx(76);
        // The first title baseline is 76dp plus one font spacing. title_height shifts every
        // element below.
        title_height = drawWrappedText(canvas, articleTitle, textWidth, start_x, start_y, paint, -1);

        // 绘制文章图片
        int pic_width = dpToPx(306);
        int pic_height = dpToPx(204);

        // avatarImg is scaled without a null check, so it must be set when drawing; articlePic
        // is drawn only when set. The fields are replaced by the scaled copies.
        if (articlePic != null) {
            articlePic = Bitmap.createScaledBitmap(articlePic, pic_width, pic_height, true);
            start_x = dpToPx(34);
            // Places the picture 12dp below the title block: 76dp + title + 12dp = 88dp + title.
            start_y = title_height + dpToPx(88);
            canvas.drawBitmap(articlePic, start_x, start_y, null);
        }

        // 绘制文章摘要
        paint.setTextSize(dpToPx(16));
        paint.setColor(Color.parseColor("#333333"));
        start_x = dpToPx(34);
        // 304dp = 88dp + 204dp picture + 12dp. This offset is used whether or not a picture is
        // drawn.
        start_y = title_height + dpToPx(304);
        content_height = drawWrappedText(canvas, articleDesc, textWidth, start_x, start_y, paint, -1);

        // 绘制文章作者图片
        avatar_width = dpToPx(18);
        avatar_height = dpToPx(18);
        avatarImg = Bitmap.createScaledBitmap(avatarImg, avatar_width, avatar_height, true);
        start_x = dpToPx(34);
        // The avatar sits 12dp below the description block: 304dp + 12dp = 316dp.
        start_y = title_height + content_height + dpToPx(316);
        canvas.drawBitmap(avatarImg, start_x, start_y, null);

        // 绘制文章作者昵称
        paint.setTextSize(dpToPx(12));
        paint.setColor(Color.parseColor("#A2A2A3"));
        start_x = dpToPx(58);
        start_y = title_height + content_height + dpToPx(328);
        // Nick baseline is 12dp below the avatar top, level with the 18dp avatar.
        canvas.drawText(authorNick, start_x, start_y, paint);

        // 绘制下方分割线
        start_x = dpToPx(34);
        start_y = title_height + content_height + dpToPx(346);
        RectF rect2 = new RectF(start_x, start_y, viewWidth - dpToPx(34), start_y + dpToPx(1));
        paint.setColor(Color.GRAY);
        canvas.drawRect(rect2, paint);

        // 绘制 长按识别二维码
        paint.setTextSize(dpToPx(14));
        paint.setColor(Color.parseColor("#EBEBEB"));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        start_x = dpToPx(34);
        // Caption baseline at 376dp plus both text heights, 14dp below where the right-hand icon
        // starts.
        qr_code_bottom = title_height + content_height + dpToPx(14) + dpToPx(362);
        canvas.drawText("长按识别二维码，阅读全文", start_x, qr_code_bottom, paint);

        // 绘制图标
        int logo2_width = dpToPx(16);
        int logo2_height = dpToPx(16);
        // Scaled from the 24dp logo copy, not from the decoded resource.
        Bitmap sharedBackgroundImg2 = Bitmap.createScaledBitmap(sharedBackgroundImg, logo2_width, logo2_height, true);
        start_x = dpToPx(34);
        logo_top2 = title_height + content_height + dpToPx(381);
        canvas.drawBitmap(sharedBackgroundImg2, start_x, logo_top2, null);

        // 绘制 APP 名称
        paint.setTextSize(dpToPx(12));
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT);
        start_x = dpToPx(55);
        start_y = title_height + content_height + dpToPx(381) + dpToPx(12);
        canvas.drawText("星河网APP", start_x, start_y, paint);

        // 在二维码位置绘制放大的图标
        int qr_code_width = dpToPx(50);
        int qr_code_height = dpToPx(50);
        // The 50dp icon is upscaled from the 16dp copy.
        Bitmap qr_code = Bitmap.createScaledBitmap(sharedBackgroundImg2, qr_code_width, qr_code_height, true);
        // The icon's right edge lands 34dp from the right: 84dp − 50dp.
        start_x = viewWidth - dpToPx(84);
        start_y = title_height + content_height + dpToPx(362);
        canvas.drawBitmap(qr_code, start_x, start_y, null);
    }
}
