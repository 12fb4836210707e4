/*
 * Wraps the item_article_collection_date layout, a ColorLinerLayout root with one ColorTextView
 * child. Inflating or binding an existing root both go through bind, which throws if that child's
 * id is not found.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class ItemArticleCollectionDateBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  /**
   * Filled from R.id.item_article_collection_date_date under the root, and never null once an
   * instance exists.
   */
  @NonNull
  public final ColorTextView itemArticleCollectionDateDate;

  private ItemArticleCollectionDateBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView itemArticleCollectionDateDate) {
    this.rootView = rootView;
    this.itemArticleCollectionDateDate = itemArticleCollectionDateDate;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCollectionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCollectionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned; attaching happens below only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_collection_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCollectionDateBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so a thrown message can only name item_article_collection_date_date.
    missingId: {
      id = R.id.item_article_collection_date_date;
      ColorTextView itemArticleCollectionDateDate = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionDateDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ColorLinerLayout.
      return new ItemArticleCollectionDateBinding((ColorLinerLayout) rootView,
          itemArticleCollectionDateDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
