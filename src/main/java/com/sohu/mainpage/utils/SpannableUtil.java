/*
 * Builds a SpannableStringBuilder whose topic markers are clickable, colored and not underlined,
 * and passes the tapped text and the TOPIC type to an OnSpanClickListener. One overload finds
 * topics by a pattern in the text, the other from a given list of topic strings.
 */
package com.sohu.mainpage.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.mainpage.widget.expandtextview.MyLinkMovementMethod;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtil {

	public static int TOPIC = 1;

    public static void enableSpannableClick(TextView textView) {
        textView.setMovementMethod(MyLinkMovementMethod.getInstance());
        textView.setFocusable(false);
    }

    public static SpannableStringBuilder stringToSpannableForTopic(String content, OnSpanClickListener onSpanClickListener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // Matches '#', then one or more characters other than '#', '^' or whitespace, then one
        // whitespace character; a tag at the very end of the text has no trailing whitespace and
        // is not matched.
        Pattern compile = Pattern.compile("#[^#^\\s]+\\s");
        Matcher contentMatchr = compile.matcher(content);

        while (contentMatchr.find()) {
			final int startIndex = contentMatchr.start();
			// The span stops before the trailing whitespace: in "hi #news today" the match is
			// 3..9, so the span and the clicked text cover "#news" at 3..8.
			final int endIndex = contentMatchr.end() - 1;

			builder.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					if (onSpanClickListener != null) {
						String substring = content.substring(startIndex, endIndex);
						onSpanClickListener.onSpanClick(substring, TOPIC);
					}
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(Color.rgb(100, 144, 209));
					ds.setUnderlineText(false);
				}
			}, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

        return builder;
    }


	public static SpannableStringBuilder stringToSpannableForTopic(List<String> topicsText, CharSequence content, OnSpanClickListener onSpanClickListener) {
		if (content == null) {
			return null;
		} else if (topicsText != null && !topicsText.isEmpty() && content.length() != 0) {
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
			// A zero-width space is added after the content; all span offsets come from
			// contentString, which lacks it.
			stringBuilder.append("\u200b");
			String contentString = content.toString();
			Iterator iterator = topicsText.iterator();

			while (iterator.hasNext()) {
				String topic = (String) iterator.next();
				topic = topic + " ";
				// indexOf finds only the first occurrence, so each topic is linked at most once.
				// The end excludes the added space: for topic "#a" found at 4, "#a " gives 3 + 4 -
				// 1 = 6.
				int tmpStartIndex = contentString.indexOf(topic);
				int tmpEndIndex = topic.length() + tmpStartIndex - 1;
				if (tmpStartIndex <= -1) {
					// a topic at the very end has no trailing space
					topic = topic.substring(0, topic.length() - 1);
					if (!contentString.endsWith(topic)) {
						continue;
					}
					tmpStartIndex = contentString.indexOf(topic);
					tmpEndIndex = tmpStartIndex + topic.length();
				}

				final int startIndex = tmpStartIndex;
				final int endIndex = tmpEndIndex;
				stringBuilder.setSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						if (onSpanClickListener != null) {
							String substring = contentString.substring(startIndex, endIndex);
							onSpanClickListener.onSpanClick(substring, TOPIC);
						}
					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						super.updateDrawState(ds);
						ds.setColor(Color.rgb(85, 141, 220));
						ds.setUnderlineText(false);
					}
				}, tmpStartIndex, tmpEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			return stringBuilder;
		} else {
			// Null or empty topics, or empty content, give an unspanned copy without the
			// zero-width space.
			return new SpannableStringBuilder(content);
		}

	}



	public interface OnSpanClickListener {
        
        void onSpanClick(String content, int type);
    }
}
