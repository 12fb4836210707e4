/*
 * Holds one list row and binds data to its child views by id, caching each lookup so repeated
 * binds skip the view-tree search. Every setter goes through findView, which casts the view to the
 * type the setter needs, and returns this, so calls chain as holder.setText2(a, x).setVisible(b,
 * false). A wrong view type for an id surfaces as a ClassCastException in the setter. An id absent
 * from the row yields null, so the setter's call on it throws a NullPointerException.
 */
package com.live.common.widget.customrecyclerview.viewholder;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Views already found, keyed by id; the row view never changes for this holder, so cached
     * entries stay valid across rebinds.
     */
    private final SparseArray<View> views;
    /**
     * Row view passed to the constructor; every lookup searches beneath it.
     */
    private View rootView;

    public BaseViewHolder(View view) {
        super(view);
        this.views = new SparseArray<>();
        this.rootView = view;
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * Returns the cached view or searches rootView and stores the result. A miss stores null, and
     * because get then returns null again, a missing id is searched anew on each call. The cast to
     * T is unchecked, so a type mismatch appears at the caller's assignment.
     */
    public <T extends View> T findView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }

    public BaseViewHolder linkify(int viewId) {
        TextView view = this.findView(viewId);
        // 15 combines the web, email, phone and map link masks, the same value as Linkify.ALL.
        Linkify.addLinks(view, 15);
        return this;
    }

    public BaseViewHolder setAdapter2(int viewId, Adapter adapter) {
        AdapterView view = this.findView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    public BaseViewHolder setAlpha2(int viewId, float value) {
        // View.setAlpha exists from API 11; on older systems a zero-length AlphaAnimation that
        // fills after gives the same look without changing the view's own alpha.
        if (Build.VERSION.SDK_INT >= 11) {
            this.findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0L);
            alpha.setFillAfter(true);
            this.findView(viewId).startAnimation(alpha);
        }

        return this;
    }

    public BaseViewHolder setBackgroundColor2(int viewId, int color) {
        this.findView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        this.findView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setChecked2(int viewId, boolean checked) {
        View view = this.findView(viewId);
        // Only CompoundButton and CheckedTextView are updated; for any other view type the call
        // changes nothing and still returns this.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        } else if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(checked);
        }

        return this;
    }

    public BaseViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        ImageView view = this.findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = this.findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageRes(int viewId, @DrawableRes int imageResId) {
        ImageView view = this.findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setOnCheckedChangeListener2(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = this.findView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public BaseViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        this.findView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemClickListener2(int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView view = this.findView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener2(int viewId, AdapterView.OnItemLongClickListener listener) {
        AdapterView view = this.findView(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemSelectedListener2(int viewId, AdapterView.OnItemSelectedListener listener) {
        AdapterView view = this.findView(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }

    public BaseViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        this.findView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnTouchListener2(int viewId, View.OnTouchListener listener) {
        this.findView(viewId).setOnTouchListener(listener);
        return this;
    }

    public BaseViewHolder setProgress2(int viewId, int progress) {
        ProgressBar view = this.findView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max: with max
     * 100, asking for progress 150 and max 200 in the reverse order would leave progress at 100.
     */
    public BaseViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = this.findView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setMax2(int viewId, int max) {
        ProgressBar view = this.findView(viewId);
        view.setMax(max);
        return this;
    }

    public BaseViewHolder setRating2(int viewId, float rating) {
        RatingBar view = this.findView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseViewHolder setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = this.findView(viewId);
        // Same order as setProgressAndMax, so the rating is applied against the new max rather
        // than the old one.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * The framework accepts only an id resource as the key and throws for other values.
     */
    public BaseViewHolder setTag2(int viewId, int key, Object tag) {
        View view = this.findView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public BaseViewHolder setTagObject(int viewId, Object tag) {
        View view = this.findView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseViewHolder setTextRes(int viewId, int resId) {
        TextView view = this.findView(viewId);
        view.setText(resId);
        return this;
    }

    public BaseViewHolder setText2(int viewId, CharSequence text) {
        TextView view = this.findView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = this.findView(viewId);
        // textColor is a color resource id resolved through the context's resources, not a packed
        // ARGB value; a raw color int that is not a resource id makes the lookup throw.
        view.setTextColor(view.getContext().getResources().getColor(textColor));
        return this;
    }

    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = this.findView(viewId);
        view.setTypeface(typeface);
        // 128 is Paint.SUBPIXEL_TEXT_FLAG, OR-ed in so existing paint flags such as underline are
        // kept.
        view.setPaintFlags(view.getPaintFlags() | 128);
        return this;
    }

    /**
     * Applies the same typeface and flag as setTypeface to each id in turn; with no ids it changes
     * nothing.
     */
    public BaseViewHolder setTypefaceForViews(Typeface typeface, int... viewIds) {
        int[] ids = viewIds;
        int count = viewIds.length;

        for (int i = 0; i < count; ++i) {
            int viewId = ids[i];
            TextView view = this.findView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | 128);
        }

        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = this.findView(viewId);
        // Hidden views use GONE, so they release their layout space instead of leaving a blank
        // gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
