/*
 * Maps a touch's position to a text offset through the TextView's layout and looks for a
 * ClickableSpan at that offset. Only down and up are handled: over a span both are consumed and
 * the first span's onClick runs on up, while every other event returns false. A single shared
 * instance is created lazily by getInstance.
 */
package com.sohu.mainpage.widget.expandtextview;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Routes taps on clickable spans (topics) to the span; a tap elsewhere in the text is not consumed,
 * so the list item under it still gets the click.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {
    private static MyLinkMovementMethod instance;

    public static MyLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new MyLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts from view coordinates to layout coordinates by subtracting padding and
            // adding scroll.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                // Without a layout there is no text position to hit, so the event is left to
                // others.
                return false;
            }
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            // Consuming the down over a span makes sure the matching up comes back to this view.
            return true;
        }
        return false;
    }
}
