package com.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.ui.imagewatch.ImageWatcher;
import com.core.ui.imagewatch.ImageWatcherHelper;
import com.core.ui.nightmode.util.ColorUiUtil;
import com.core.ui.nightmode.widget.ColorTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NightModeAndImageWatcherTest {

    private static Resources.Theme theme(Context context, int style) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(style, true);
        return theme;
    }

    @Test
    public void colorWidgetsFollowTheThemeWhenTheModeChanges() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        // A compiled layout whose TextView takes its text colour from a theme attribute, inflated
        // as the night-mode widget.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
                return "TextView".equals(name) ? new ColorTextView(viewContext, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context viewContext, AttributeSet attrs) {
                return onCreateView(null, name, viewContext, attrs);
            }
        });
        ColorTextView text = (ColorTextView) inflater.inflate(androidx.appcompat.R.layout.select_dialog_item_material, null);
        Resources.Theme day = theme(context, androidx.appcompat.R.style.Theme_AppCompat_Light);
        Resources.Theme night = theme(context, androidx.appcompat.R.style.Theme_AppCompat);
        int dayText = text.getCurrentTextColor();

        ColorUiUtil.changeTheme(text, night);
        assertNotEquals(dayText, text.getCurrentTextColor());
        ColorUiUtil.changeTheme(text, day);
        assertEquals(dayText, text.getCurrentTextColor());
    }

    @Test
    public void imageWatcherOpensOnTheClickedImageOfTheListAndClosesOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Uri> loaded = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();
        final List<Uri> stateUris = new ArrayList<>();
        ImageWatcherHelper helper = ImageWatcherHelper.with(activity, (context, uri, callback) -> loaded.add(uri));
        helper.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri uri, float animatedValue, int state) {
            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                states.add(state);
                stateUris.add(uri);
            }
        });
        ImageView first = new ImageView(activity);
        ImageView second = new ImageView(activity);
        SparseArray<ImageView> thumbs = new SparseArray<>();
        thumbs.put(0, first);
        thumbs.put(1, second);
        List<Uri> urls = Arrays.asList(Uri.parse("http://localhost/a.png"), Uri.parse("http://localhost/b.png"));

        helper.show(second, thumbs, urls);
        ImageWatcher watcher = helper.getImageWatcher();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();

        assertSame(content, watcher.getParent());
        assertEquals(View.VISIBLE, watcher.getVisibility());
        assertEquals(2, watcher.getItemCount());
        assertEquals(Arrays.asList(ImageWatcher.STATE_ENTER_DISPLAYING), states);
        assertEquals(urls.get(1), stateUris.get(0));
        assertTrue(loaded.contains(urls.get(1)));

        assertTrue(watcher.handleBackPressed());
        assertEquals(View.GONE, watcher.getVisibility());
        assertEquals(ImageWatcher.STATE_EXIT_HIDING, (int) states.get(1));
        assertFalse(watcher.handleBackPressed());
    }
}
