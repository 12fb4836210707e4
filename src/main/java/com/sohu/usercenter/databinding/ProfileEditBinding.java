/*
 * Wraps an inflated profile_edit layout in an object whose final public fields point at its named
 * child views, so callers can reach them without their own lookups. Creation runs inflate, which
 * builds the view tree, then bind, which finds each child by id, then the private constructor;
 * bind can also be called alone on a tree that is already inflated. Two children, avatar and
 * userName, are not plain views but nested bindings built by the bind methods of their own
 * classes, so those lookups run inside this one.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorButton;
import com.core.ui.nightmode.widget.ColorEditText;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorEditText desc;

  @NonNull
  public final ProfileEditAvatarBinding avatar;

  @NonNull
  public final ColorImageView icon1;

  @NonNull
  public final ColorImageView icon2;

  @NonNull
  public final ProfileEditItemBinding userName;

  @NonNull
  public final ColorTextView area;

  @NonNull
  public final ColorTextView birth;

  @NonNull
  public final ColorTextView man;

  @NonNull
  public final ColorButton submit;

  @NonNull
  public final ColorTextView woman;

  private ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull ColorEditText desc,
      @NonNull ProfileEditAvatarBinding avatar, @NonNull ColorImageView icon1,
      @NonNull ColorImageView icon2, @NonNull ProfileEditItemBinding userName,
      @NonNull ColorTextView area, @NonNull ColorTextView birth, @NonNull ColorTextView man,
      @NonNull ColorButton submit, @NonNull ColorTextView woman) {
    this.rootView = rootView;
    this.desc = desc;
    this.avatar = avatar;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.userName = userName;
    this.area = area;
    this.birth = birth;
    this.man = man;
    this.submit = submit;
    this.woman = woman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving the attaching to the step below; attachToParent true with a null parent
    // ends in NullPointerException there.
    View root = inflater.inflate(R.layout.profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.et_desc;
      ColorEditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.id_profile_edit_avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The nested bind runs at once and throws on its own missing child, so a broken avatar
      // layout fails here before the later ids are searched.
      ProfileEditAvatarBinding binding_avatar = ProfileEditAvatarBinding.bind(avatar);

      id = R.id.iv_icon_1;
      ColorImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ColorImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.profile_edit_user_name;
      View userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      ProfileEditItemBinding binding_userName = ProfileEditItemBinding.bind(userName);

      id = R.id.tv_area;
      ColorTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      ColorTextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.tv_man;
      ColorTextView man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ColorButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      ColorTextView woman = ViewBindings.findChildViewById(rootView, id);
      if (woman == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; if tv_birth is absent, for example,
      // area has already been found, the break skips this line, and the exception names tv_birth.
      return new ProfileEditBinding((LinearLayout) rootView, desc, binding_avatar, icon1, icon2,
          binding_userName, area, birth, man, submit, woman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name, so the message shows the layout
    // id instead of a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
