/*
 * Exposes the static ways to get the binding for R.layout.item_one_to_multi_video. Each
 * convenience overload inserts DataBindingUtil.getDefaultComponent() and calls the overload that
 * takes a component. Those overloads call ViewDataBinding.inflateInternal, or the base bind for an
 * existing view, using this layout id.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.zcfs.R;

/**
 * Binding of item_one_to_multi_video: the layout binds no variable and no view of its own.
 */
public abstract class ItemOneToMultiVideoBinding extends ViewDataBinding {
  protected ItemOneToMultiVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemOneToMultiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneToMultiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a supplied root contributes layout parameters but does not receive
    // the view.
    return ViewDataBinding.<ItemOneToMultiVideoBinding>inflateInternal(inflater, R.layout.item_one_to_multi_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOneToMultiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneToMultiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null here, so the caller gets a detached root with default layout parameters.
    return ViewDataBinding.<ItemOneToMultiVideoBinding>inflateInternal(inflater, R.layout.item_one_to_multi_video, null, false, component);
  }

  public static ItemOneToMultiVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOneToMultiVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting to this type relies on the view having been inflated from item_one_to_multi_video.
    return (ItemOneToMultiVideoBinding)bind(component, view, R.layout.item_one_to_multi_video);
  }
}
