/*
 * Checks WSRecyclerView's checkAtTop on a list of five 400-pixel items inside a 200 by 200 frame:
 * true right after the first layout, false after scrolling down.
 */
package com.live.common.widget.customrecyclerview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull to refresh starts only at the top of the list. */
@RunWith(RobolectricTestRunner.class)
public class WSRecyclerViewTest {

    @Test
    public void aListScrolledIntoTallItemsIsNotAtTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WSRecyclerView list = new WSRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Five items, each twice as tall as the list, so none is ever fully visible.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Each item is 400 pixels, twice the list's height, so together the five items are
                // 2000 pixels tall.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(200, 200));
        // Idling runs the layout pass, so the list has laid out its first items before checkAtTop
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.checkAtTop());

        // 900 pixels is two full items (800) plus 100 into the third, within the 1800 pixels the
        // list can scroll (2000 - 200), so the first visible item is at position 2.
        list.scrollBy(0, 900);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.checkAtTop());
    }
}
