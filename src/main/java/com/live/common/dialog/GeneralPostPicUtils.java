/*
 * Renders a share poster into a Bitmap: a gradient header with logo, slogan and publish time, then
 * a white card with title, optional picture, description, author, divider, call-to-action, app
 * icon and name, and a QR code for codeUrl. createPoster stores the inputs in fields and measures
 * the wrapped title and description to size the bitmap. drawContent then paints onto it, placing
 * each later block below the summed title, picture and description heights. The article flag picks
 * an article layout with an avatar or a topic layout with a bulleted list; set it through
 * setArticle before createPoster, since both passes branch on it.
 */
package com.live.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import androidx.palette.graphics.Palette;

import com.core.umshare.utils.ShareUtils;
import com.core.utils.ScreenUtils;
import com.core.utils.UIUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.live.common.R;
import com.dorbelio.cislibrary.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GeneralPostPicUtils {

	public  String publishTime; //发布日期
	public  String articleTitle;//标题
	public  Bitmap articlePic;  //文章图片
	public  String articleDesc; //文章描述
	/**
	 * Topic-mode description entries, filled by createPoster from articleDesc; drawContent reads
	 * it only when article is false.
	 */
	public List<String> descList;
	public  Bitmap avatarImg;   //展示作者头像
	public  String authorNick; //展示作者名字
	public  String codeUrl;    //二维码
	private Context context;   // 传入上下文  
	private Paint paint;       // 画笔
	/**
	 * createPoster reassigns this to 375dp in pixels, so 1125 only stands until then.
	 */
	public int width = 1125;   //配图宽度
	/**
	 * Computed once from the initial width (1125 - 204 = 921); createPoster recomputes it as width
	 * minus 68dp, and later changes to width do not update it on their own.
	 */
	public int textWidth = width - 204;
	public int height = 1200;  //配图高度(默认值没啥用，最后根据文字高度动态设定的)
	/**
	 * margin, lineSpacing, descLineSpacing, contentTop, qrSize and gap are dp values, converted
	 * with dpToPx where they are used.
	 */
	public int margin = 12;     //模块之间间隔
	public int lineSpacing = 4;  //文本内容行间距
	public int descLineSpacing = 6;  //文本内容行间距
	public int contentTop = 72; //距离主页面上方的长度
	public int qrSize = 56; //二维码大小
	public int gap = 4; //头像上方额外间距
	public boolean article = true; // 文章


	private int drawWrappedText(Canvas canvas, String text, int maxWidth, float x, float y, Paint paint, int lines, int lineSpace) {
		if (text == null || text.isEmpty()) return 0;
		float currentY = y+paint.getFontSpacing();
		int count = 0;

		int start = 0;
		while (start < text.length()) {
			// breakText returns a character count, so adding start turns it into an end index.
			int end = start + paint.breakText(text, start, text.length(), true, maxWidth, null);
			if (lines > 0 && count==lines) {
				text = text.substring(0,end-1)+"...";
				canvas.drawText(text, start, text.length(), x, currentY, paint);
				start = text.length();
			} else{
				canvas.drawText(text, start, end, x, currentY, paint);
				start = end;
			}
			count++;
			currentY += paint.getFontSpacing() + dpToPx(lineSpace);
		}

		return (int) (count * (paint.getFontSpacing() + dpToPx(lineSpace)));
	}

	/**
	 * Counts wrapped lines with the same breakText rule as drawWrappedText, so createPoster can
	 * size the bitmap before drawing. Each line adds font spacing plus descLineSpacing dp,
	 * whatever text is measured, and a positive lines caps the count. Null or empty text measures
	 * 0.
	 */
	private int measureTextHeight(String text, int maxWidth,Paint paint, int lines) {
		if (text == null || text.isEmpty()) return 0;
		int count = 0;
		int start = 0;
		while (start < text.length()) {
			// Here the count is added to start directly, so end holds a length, not an index.
			int end = paint.breakText(text, start, text.length(), true, maxWidth, null);
			start += end;
			count++;
		}
		int max =  lines > 0 && count > lines?lines:count;
		return (int) (max * (paint.getFontSpacing() + dpToPx(descLineSpacing)));
	}

	//自身的密度
	public int dpToPx(float dp) {
		// Rounds to the nearest pixel by adding 0.5 before truncating: 18dp at density 3 gives 54.
		// Needs context to be set, which createPoster does before its first conversion.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Paints the whole poster onto a canvas sized by createPoster and depends on the fields it
	 * set: paint, width, height, textWidth and, in topic mode, descList. Nothing is drawn when the
	 * title is empty or context is null. Positions are dp offsets from contentTop plus the pixel
	 * heights of the title, picture and description drawn above. The layout fits only while those
	 * heights agree with what createPoster measured.
	 */
	public void drawContent(Canvas canvas){

		//标题为空 那么就不合成了
		if((articleTitle == null || articleTitle.isEmpty())){
			return;
		}

		//数据异常
		if(context == null){
			return;
		}

		// Fallback header tint for each layout, replaced below by the picture's dominant color
		// when Palette finds one.
		int redType;
		if(article){
			redType = context.getResources().getColor(R.color.color_BE8E00);
		}else{
			redType = Color.parseColor("#FFC326");
		}


		//外层背景 上半部分底色
		paint.setColor(context.getResources().getColor(R.color.O_G1));
		canvas.drawRect(0, 0, width, height/2, paint);
		//顶部渐变色背景 取图片主色，取不到时用默认色
		Palette palette = null;
		if(articlePic != null){
			Palette.Builder paletteBuilder = Palette.from(articlePic);
			palette = paletteBuilder.generate();
			Palette.Swatch swatchColor = palette.getDominantSwatch();
			if (swatchColor != null) {
				redType = swatchColor.getRgb();
			}
		}
		// The gradient runs from the tint at alpha 218 down to the same color at alpha 0, so it
		// fades into the background by half the height.
		int startColor = Color.argb(218, Color.red(redType), Color.green(redType), Color.blue(redType));
		int endColor = Color.argb(0, Color.red(startColor), Color.green(startColor), Color.blue(startColor));

		// 创建渐变
		LinearGradient gradient = new LinearGradient(
				0, 0, // 起点坐标
				0, height/2, // 终点坐标
				startColor, // 起始颜色
				endColor, // 结束颜色
				Shader.TileMode.CLAMP
		);
		paint.setShader(gradient);
		canvas.drawRect(0, 0, width, height/2, paint);


		//外层背景 下半部分
		paint.setShader(null);
		RectF circleRect2 = new RectF(0,height/2, width, height);
		paint.setColor(context.getResources().getColor(R.color.O_G1));
		canvas.drawRect(circleRect2, paint);


		// logo图
		Bitmap logo = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.login_logo);
		// Kept at 24dp for the header and scaled again later for the 16dp app icon.
		Bitmap logoBitmap = Bitmap.createScaledBitmap(logo, dpToPx(24),
				dpToPx(24), true);
		// 绘制 logo
		int logoLeft = dpToPx(18);
		canvas.drawBitmap(logoBitmap, logoLeft, dpToPx(18) , null);
		// 绘制文字
		paint.setTextSize(dpToPx(15));
		paint.setColor(Color.parseColor("#FFFFFF"));
		// 计算文字的宽度
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		canvas.drawText("上示例，知天下", dpToPx(50),dpToPx(36), paint);

		//发布时间 顶部右边
		paint.setTypeface(Typeface.DEFAULT);
		int timeTextWidth = (int) paint.measureText(publishTime);

		// 绘制文字
		int textLeft = width - dpToPx(18) - timeTextWidth;
		int textTop = dpToPx(36);
		canvas.drawText(publishTime, textLeft, textTop, paint);

		// The white card is inset 18dp at the sides and bottom and starts 60dp from the top, below
		// the header row.
		int left = dpToPx(18);
		int top = dpToPx(60);
		int right = width-dpToPx(18);
		int bottom = height-dpToPx(18);

		// 定义矩形
		RectF rect = new RectF(left, top, right, bottom);
		paint.setColor(Color.parseColor("#FFFFFF"));
		// 设置圆角半径
		float radius = dpToPx(6);
		// 绘制圆角矩形
		canvas.drawRoundRect(rect, radius, radius, paint);

		paint.setTypeface(Typeface.DEFAULT_BOLD);

		//标题的宽度
		paint.setTextSize(dpToPx(22));
		paint.setColor(Color.parseColor("#111111"));
		int articleRectOffsetX = dpToPx(34);
		int articleRectOffsetY = dpToPx((float) contentTop);
		// The title wraps without a line limit, and its returned pixel height pushes every later
		// block down.
		int articleTitleHeight = drawWrappedText(canvas,articleTitle,textWidth,articleRectOffsetX,articleRectOffsetY,paint,-1,lineSpacing);
		//主图提上面
		int articleBitmapheight = 0;
		if(articlePic != null){
			// 计算缩放后的尺寸 更改一下指定的大小
			int newWidth = dpToPx(306);
			int newHeight = dpToPx(204);
			articleBitmapheight = newHeight;
			// The field is replaced by the scaled 306x204dp copy.
			articlePic = Bitmap.createScaledBitmap(articlePic, newWidth, newHeight, true);
			int  bitmapOffsetX = dpToPx(34);
			int  bitmapOffsetY = dpToPx((float) (contentTop+margin))+articleTitleHeight;//带入标题的高度
			canvas.drawBitmap(articlePic, bitmapOffsetX, bitmapOffsetY, null);
			// From here articleBitmapheight counts the picture plus one margin, the same value
			// createPoster adds; without a picture it stays 0.
			articleBitmapheight = dpToPx(margin)+articleBitmapheight;
		}

		// 绘制文字
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(dpToPx(16));
		paint.setColor(Color.parseColor("#111111"));
		int articleDescOffsetX = dpToPx(34);
		// The description starts one margin below contentTop, shifted down by the picture block
		// and the title height.
		int articleDescOffsetY = dpToPx((float) (contentTop+margin))+articleBitmapheight+articleTitleHeight;//带入标题的高度
		int articleDescHeight = 0;
		if(article){
			articleDescHeight = drawWrappedText(canvas,articleDesc,textWidth,articleDescOffsetX,articleDescOffsetY,paint,-1,descLineSpacing);
		}else{
			// In topic mode each entry gets a 5dp square bullet drawn with a fresh default Paint
			// and its trimmed text indented 12dp. Between entries only, the offset moves by that
			// entry's height, a dashed grey rule is drawn, and the offset moves another 20dp.
			for(int i = 0; i < descList.size(); i++){
				canvas.drawRect(new Rect(
						articleDescOffsetX,
						UIUtils.dpToPx(context, 12)+articleDescOffsetY,
						UIUtils.dpToPx(context,5)+articleDescOffsetX,
						UIUtils.dpToPx(context,17)+articleDescOffsetY
				), new Paint()
				);

				int currentHeight = drawWrappedText(canvas,descList.get(i).trim(),textWidth -10,UIUtils.dpToPx(context, 12)+articleDescOffsetX, articleDescOffsetY,paint,-1,descLineSpacing);
				if(i != descList.size()-1){
					articleDescOffsetY += currentHeight;
					Paint linePaint = new Paint();
					linePaint.setStyle(Paint.Style.STROKE);
					linePaint.setStrokeWidth(2);
					linePaint.setColor(Color.parseColor("#EBEBEB")); // 设置线条颜色
					float[] intervals = new float[]{UIUtils.dpToPx(context,5), UIUtils.dpToPx(context,5)}; // 线段和间隔
					DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
					linePaint.setPathEffect(dashPathEffect);
					canvas.drawLine(
							articleDescOffsetX,
							articleDescOffsetY +  UIUtils.dpToPx(context,10),
							width - dpToPx(34),
							articleDescOffsetY + dpToPx(11),
							linePaint);
					articleDescOffsetY = articleDescOffsetY + UIUtils.dpToPx(context,20);
				}
				// The height used for later blocks grows by each entry's text height plus 15dp,
				// the last entry included.
				articleDescHeight += currentHeight + dpToPx(15);
			}
		}


		//展示头像 圆形
		if(article){
			// In article mode only, a missing avatar falls back to the bundled default; it is
			// scaled to 18dp and cropped round, and the field keeps the scaled square copy.
			if(avatarImg == null){
				avatarImg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.avatar_default);
			}
			// 计算缩放后的尺寸 更改一下指定的大小
			int avatarSize = dpToPx(18);
			avatarImg = Bitmap.createScaledBitmap(avatarImg, avatarSize, avatarSize, true);
			int bitmapOffsetX = dpToPx(34);
			int bitmapOffsetY = dpToPx((float) (contentTop + margin+margin+gap))+articleBitmapheight;
			Bitmap resultAvatarImg = processImageToCircle(avatarImg,avatarSize);

			//放到父容器中
			canvas.drawBitmap(resultAvatarImg, bitmapOffsetX, bitmapOffsetY+articleTitleHeight+articleDescHeight, null);
		}

		//作者名称
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(dpToPx(12));
		paint.setColor(Color.parseColor("#A2A2A3"));
		// The author name sits right of the avatar in article mode and at the card's text margin
		// otherwise.
		int authorX = article?dpToPx(58):dpToPx(34);
		int authorY = dpToPx((float) (contentTop + margin+margin+gap+14))+articleBitmapheight+articleTitleHeight+articleDescHeight;
		canvas.drawText(authorNick, authorX, authorY, paint);

		// 分割线
		int linePointY = dpToPx((float) (contentTop + margin+margin + gap+18+margin))+articleBitmapheight+articleTitleHeight+articleDescHeight;
		RectF circleRect1 = new RectF(dpToPx(34), linePointY, width - dpToPx(34), linePointY+ dpToPx(.5f));
		paint.setColor(Color.parseColor("#EBEBEB"));
		canvas.drawRect(circleRect1, paint);


		//长按识别二维码，阅读全文
		paint.setTextSize(dpToPx(14));
		paint.setColor(Color.parseColor("#333333"));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		String label2 = article?"长按识别二维码，阅读全文":"长按识别二维码，阅读话题";
		int label2X = dpToPx(34);
		// 14dp 字号下的行高，后面的图标和 APP 名称也按它定位
		int labelSpacing = (int) paint.getFontSpacing();
		// The call-to-action baseline is the divider offset plus 2dp, one 14dp line height and
		// another 14dp.
		int label2Y = dpToPx((float) (contentTop + margin+margin + gap+ 18+margin + 2))+labelSpacing+articleBitmapheight+articleTitleHeight+articleDescHeight+dpToPx(14);
		canvas.drawText(label2,label2X, label2Y, paint);

		//APP 图标
		int  icoImgSize = dpToPx(16);
		// The app icon reuses the 24dp logo scaled to 16dp; its top adds the 14dp line height
		// twice, because paint still has the 14dp size here.
		Bitmap resultIcoImg = Bitmap.createScaledBitmap(logoBitmap, icoImgSize, icoImgSize, true);
		int bitmapOffsetX = dpToPx(34);
		int bitmapOffsetY = (int) (dpToPx((float) (contentTop + margin+margin+gap + 18+margin + 6+2)) + labelSpacing + paint.getFontSpacing()+articleBitmapheight+articleTitleHeight+articleDescHeight);
		canvas.drawBitmap(resultIcoImg, bitmapOffsetX, bitmapOffsetY, null);

		//APP 名称
		paint.setTextSize(dpToPx(12));
		paint.setColor(Color.parseColor("#999999"));
		paint.setTypeface(Typeface.DEFAULT);
		int appNameX = dpToPx(55);
		// getFontSpacing here reflects the 12dp size set just above, not the 14dp used for the
		// icon.
		int appNameY = (int) (dpToPx((float) (contentTop + margin+margin+gap + 18+margin + 8+2)) + labelSpacing + paint.getFontSpacing()+articleBitmapheight+articleTitleHeight+articleDescHeight)+dpToPx(12);
		canvas.drawText("示例网APP", appNameX, appNameY , paint);

		// 创建二维码编码器
		Bitmap bitmap = null;
		try {
			MultiFormatWriter writer = new MultiFormatWriter();
			Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
			// Margin 0 drops the QR quiet zone so the code fills the requested size.
			hints.put(EncodeHintType.MARGIN, 0);
			// 取 UTF-8 字节，再按 ISO-8859-1 转换字符串
			byte[] utf8Bytes = codeUrl.getBytes(StandardCharsets.UTF_8);
			// ZXing's byte mode defaults to ISO-8859-1, so mapping each UTF-8 byte to one Latin-1
			// character makes the encoded bytes equal the URL's UTF-8 bytes.
			String codeUrlGB2312 = new String(utf8Bytes, StandardCharsets.ISO_8859_1);

			BitMatrix bitMatrix = writer.encode(codeUrlGB2312, BarcodeFormat.QR_CODE, ScreenUtils.dp2px(context,qrSize), ScreenUtils.dp2px(context,qrSize), hints);
			BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
			bitmap = barcodeEncoder.createBitmap(bitMatrix);
		} catch (Exception e) {
			// A failed encode is only printed; bitmap stays null and the poster is returned
			// without a QR code.
			e.printStackTrace();
		}
		// 将二维码图片绘制到Canvas

		int  qrImgOffsetX = width - dpToPx(qrSize+34-2);
		int  qrImgOffsetY = dpToPx((float) (contentTop + margin+margin+gap + 18+margin + 10));
		if(bitmap != null){
			canvas.drawBitmap(bitmap,qrImgOffsetX, qrImgOffsetY + articleBitmapheight+articleTitleHeight+articleDescHeight, null);
		}

	}

	/**
	 * 处理圆形头像
	 */
	private Bitmap processImageToCircle(Bitmap bitmap, int size){
		// Integer division, so an odd size such as 37 gives radius 18.
		float radius = size / 2;
		// 创建新的Canvas绘制圆形
		Bitmap circularBitmap = Bitmap.createBitmap(
				size,
				size,
				Bitmap.Config.ARGB_8888);
		// 设置抗锯齿和圆形遮罩
		Canvas canvas = new Canvas(circularBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// 绘制圆形背景
		canvas.drawCircle(radius, radius, radius, paint);
		// SRC_IN keeps the source only where the opaque circle already is, cropping the bitmap to
		// a circle. The bitmap is drawn at 0,0 unscaled, so the caller passes one already scaled
		// to size.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 绘制位图内容
		canvas.drawBitmap(bitmap, 0,0, paint);
		return circularBitmap;
	}


	/**
	 * Returns null without a context; otherwise fills the fields, sizes the bitmap and hands it to
	 * drawContent. Each call overwrites the shared fields, so one instance builds one poster at a
	 * time.
	 */
	public Bitmap createPoster(Context c,String publishTime, String articleTitle, Bitmap articlePic, String articleDesc, Bitmap avatarImg, String authorNick, String codeUrl){
		if(c == null){
			return null;
		}
		this.context = c;
		this.publishTime = publishTime;
		this.articleTitle = articleTitle;
		this.articlePic = articlePic;
		this.articleDesc = articleDesc;
		this.avatarImg = avatarImg;
		this.authorNick = authorNick;
		this.codeUrl = ShareUtils.appendQuery(codeUrl, "&_trans_=010006_topicapphb");
		this.width = dpToPx(375);
		this.textWidth = width - dpToPx(68)/*左右各 34dp*/;
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);

		//通过计算文字的高度 然后再参考图片高度 算出总的图片高度 再进行绘制 避免两个计算逻辑不同造成的bug
		paint.setTextSize(dpToPx(22));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		//标题
		int articleTitleHeight = measureTextHeight(articleTitle,textWidth,paint,-1) ;
		//描述
		paint.setTextSize(dpToPx(16));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		int articleDescHeight = 0;
		if(article){
			articleDescHeight = measureTextHeight(articleDesc,textWidth,paint,-1) ;
		}else{
			if(articleDesc != null && articleDesc.length() > 2){
				// The topic description is treated as a bracketed, comma-separated list: the first
				// and last characters are dropped and the rest is split on commas, so "[a,b]"
				// becomes "a" and "b". Each entry adds its text height plus 18dp.
				descList = Arrays.asList(articleDesc.substring(1,articleDesc.length()-1).split(","));
				//计算出desc的总高度
				for(String desc : descList){
					articleDescHeight += measureTextHeight(desc,textWidth,paint,-1) + dpToPx(18);
				}
			}else{
				// A null description, or one of two characters or fewer, gives an empty list, so
				// drawContent draws no entries.
				descList = new ArrayList<>();
			}
		}
		//间距
		margin = 12;
		int articleBitmapheight = 0;
		if(articlePic != null){
			articleBitmapheight = dpToPx(204);
			articleBitmapheight = dpToPx(margin)+articleBitmapheight;
		}
		// With the defaults the fixed part is 72 + 48 + 4 + 18 + 1 + 12 + 56 + 12 = 223dp, plus
		// the measured title, picture and description heights in pixels.
		height = dpToPx((float) (contentTop + 4*margin + gap + 18+1+margin + qrSize+margin)) + articleTitleHeight + articleBitmapheight + articleDescHeight;
		LogUtils.error( "poster:宽高度是："+ width + "---"+height);
		// 创建一个空白的Bitmap
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// 创建一个Canvas与Bitmap关联
		Canvas backgroundCanvas = new Canvas(bitmap);
		// 绘制的参数 和绘制的片段
		drawContent(backgroundCanvas);

		// 返回合成的Bitmap
		return bitmap;
	}

	/**
	 * Must be called before createPoster, because both measuring and drawing branch on it.
	 */
	public void setArticle(boolean article) {
		this.article = article;
	}
}
