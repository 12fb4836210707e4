/*
 * Binds the v_bottom_tab layout: a ColorFrameLayout root holding a ColorLinerLayout bar and one
 * LinearLayout container per tab. The active tab has an icon, and the chat, focus, home, mine and
 * video tabs each have an icon and a label. inflate always routes through bind, which requires all
 * eighteen child views, checks them in the listed order and throws a NullPointerException naming
 * the first missing id. The constructor only stores references; the fields are final and public so
 * callers read them directly.
 */
package com.sohu.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.sohu.mobile.R;

public final class VBottomTabBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ColorFrameLayout so callers get the subtype without casting.
   */
  @NonNull
  private final ColorFrameLayout rootView;

  /**
   * Unlike the other tab containers, the active tab has an icon field but no TextView field.
   */
  @NonNull
  public final LinearLayout tabActiveContainer;

  @NonNull
  public final ColorImageView tabActiveIv;

  @NonNull
  public final ColorLinerLayout tabBottomContainer;

  @NonNull
  public final LinearLayout tabChatContainer;

  @NonNull
  public final ColorImageView tabChatIv;

  @NonNull
  public final TextView tabChatTv;

  @NonNull
  public final LinearLayout tabFocusContainer;

  @NonNull
  public final ColorImageView tabFocusIv;

  @NonNull
  public final TextView tabFocusTv;

  @NonNull
  public final LinearLayout tabHomeContainer;

  @NonNull
  public final ColorImageView tabHomeIv;

  @NonNull
  public final TextView tabHomeTv;

  @NonNull
  public final LinearLayout tabMineContainer;

  @NonNull
  public final ColorImageView tabMineIv;

  @NonNull
  public final TextView tabMineTv;

  @NonNull
  public final LinearLayout tabVideoContainer;

  @NonNull
  public final ColorImageView tabVideoIv;

  @NonNull
  public final TextView tabVideoTv;

  /**
   * Argument order follows the lookup order in bind. Because many parameters share a type,
   * swapping two of the same type would still compile but would store the wrong views in the
   * fields.
   */
  private VBottomTabBinding(@NonNull ColorFrameLayout rootView,
      @NonNull LinearLayout tabActiveContainer, @NonNull ColorImageView tabActiveIv,
      @NonNull ColorLinerLayout tabBottomContainer, @NonNull LinearLayout tabChatContainer,
      @NonNull ColorImageView tabChatIv, @NonNull TextView tabChatTv,
      @NonNull LinearLayout tabFocusContainer, @NonNull ColorImageView tabFocusIv,
      @NonNull TextView tabFocusTv, @NonNull LinearLayout tabHomeContainer,
      @NonNull ColorImageView tabHomeIv, @NonNull TextView tabHomeTv,
      @NonNull LinearLayout tabMineContainer, @NonNull ColorImageView tabMineIv,
      @NonNull TextView tabMineTv, @NonNull LinearLayout tabVideoContainer,
      @NonNull ColorImageView tabVideoIv, @NonNull TextView tabVideoTv) {
    this.rootView = rootView;
    this.tabActiveContainer = tabActiveContainer;
    this.tabActiveIv = tabActiveIv;
    this.tabBottomContainer = tabBottomContainer;
    this.tabChatContainer = tabChatContainer;
    this.tabChatIv = tabChatIv;
    this.tabChatTv = tabChatTv;
    this.tabFocusContainer = tabFocusContainer;
    this.tabFocusIv = tabFocusIv;
    this.tabFocusTv = tabFocusTv;
    this.tabHomeContainer = tabHomeContainer;
    this.tabHomeIv = tabHomeIv;
    this.tabHomeTv = tabHomeTv;
    this.tabMineContainer = tabMineContainer;
    this.tabMineIv = tabMineIv;
    this.tabMineTv = tabMineTv;
    this.tabVideoContainer = tabVideoContainer;
    this.tabVideoIv = tabVideoIv;
    this.tabVideoTv = tabVideoTv;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so layout params still come from parent; when
    // attachToParent is true the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VBottomTabBinding bind(@NonNull View rootView) {
    // Set before each lookup; on failure, this is the value the error path resolves to a name.
    int id;
    // Breaking out of this block skips construction entirely. For example, with tab_chat_tv
    // missing, the block exits after the sixth lookup and the message names tab_chat_tv, whatever
    // later ids may also be absent.
    missingId: {
      id = R.id.tab_active_container;
      LinearLayout tabActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabActiveContainer == null) {
        break missingId;
      }

      id = R.id.tab_active_iv;
      ColorImageView tabActiveIv = ViewBindings.findChildViewById(rootView, id);
      if (tabActiveIv == null) {
        break missingId;
      }

      // Found by id within this layout's root and typed as ColorLinerLayout, so the layout element
      // carrying this id must be of that type.
      id = R.id.tab_bottom_container;
      ColorLinerLayout tabBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomContainer == null) {
        break missingId;
      }

      id = R.id.tab_chat_container;
      LinearLayout tabChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabChatContainer == null) {
        break missingId;
      }

      id = R.id.tab_chat_iv;
      ColorImageView tabChatIv = ViewBindings.findChildViewById(rootView, id);
      if (tabChatIv == null) {
        break missingId;
      }

      id = R.id.tab_chat_tv;
      TextView tabChatTv = ViewBindings.findChildViewById(rootView, id);
      if (tabChatTv == null) {
        break missingId;
      }

      id = R.id.tab_focus_container;
      LinearLayout tabFocusContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabFocusContainer == null) {
        break missingId;
      }

      id = R.id.tab_focus_iv;
      ColorImageView tabFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (tabFocusIv == null) {
        break missingId;
      }

      id = R.id.tab_focus_tv;
      TextView tabFocusTv = ViewBindings.findChildViewById(rootView, id);
      if (tabFocusTv == null) {
        break missingId;
      }

      id = R.id.tab_home_container;
      LinearLayout tabHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeContainer == null) {
        break missingId;
      }

      id = R.id.tab_home_iv;
      ColorImageView tabHomeIv = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeIv == null) {
        break missingId;
      }

      id = R.id.tab_home_tv;
      TextView tabHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeTv == null) {
        break missingId;
      }

      id = R.id.tab_mine_container;
      LinearLayout tabMineContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabMineContainer == null) {
        break missingId;
      }

      id = R.id.tab_mine_iv;
      ColorImageView tabMineIv = ViewBindings.findChildViewById(rootView, id);
      if (tabMineIv == null) {
        break missingId;
      }

      id = R.id.tab_mine_tv;
      TextView tabMineTv = ViewBindings.findChildViewById(rootView, id);
      if (tabMineTv == null) {
        break missingId;
      }

      id = R.id.tab_video_container;
      LinearLayout tabVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabVideoContainer == null) {
        break missingId;
      }

      id = R.id.tab_video_iv;
      ColorImageView tabVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (tabVideoIv == null) {
        break missingId;
      }

      id = R.id.tab_video_tv;
      TextView tabVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (tabVideoTv == null) {
        break missingId;
      }

      // Casting the root requires the layout root to be a ColorFrameLayout; otherwise
      // ClassCastException is thrown before any instance exists.
      return new VBottomTabBinding((ColorFrameLayout) rootView, tabActiveContainer, tabActiveIv,
          tabBottomContainer, tabChatContainer, tabChatIv, tabChatTv, tabFocusContainer, tabFocusIv,
          tabFocusTv, tabHomeContainer, tabHomeIv, tabHomeTv, tabMineContainer, tabMineIv,
          tabMineTv, tabVideoContainer, tabVideoIv, tabVideoTv);
    }
    // getResourceName returns the package:type/name form, so the message shows the readable id
    // instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
