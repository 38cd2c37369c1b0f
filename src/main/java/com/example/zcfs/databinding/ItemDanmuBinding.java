/*
 * Typed handle for the item_danmu layout, holding its avatar ImageView and content TextView.
 * Static inflate and bind entry points pass the layout id to the data binding library, using
 * DataBindingUtil's default component when none is given.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.zcfs.R;

public abstract class ItemDanmuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  protected ItemDanmuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    // Both fields are final and set only in this constructor, so they keep pointing at the views
    // mapped for this item.
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_danmu and wraps it. attachToRoot decides whether the item is added to
    // root or only takes root's layout parameters.
    return ViewDataBinding.<ItemDanmuBinding>inflateInternal(inflater, R.layout.item_danmu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached item view, leaving it to the caller to add it to a
    // parent.
    return ViewDataBinding.<ItemDanmuBinding>inflateInternal(inflater, R.layout.item_danmu, null, false, component);
  }

  public static ItemDanmuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemDanmuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for the view, and the result is cast to
    // this type.
    return (ItemDanmuBinding)bind(component, view, R.layout.item_danmu);
  }
}
