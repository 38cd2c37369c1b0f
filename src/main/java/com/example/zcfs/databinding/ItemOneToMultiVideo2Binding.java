/*
 * Provides the static factories for the binding of R.layout.item_one_to_multi_video2. Two inflate
 * forms and one bind form use the default component from DataBindingUtil and delegate to versions
 * that take a component explicitly. Those versions call ViewDataBinding.inflateInternal with this
 * layout id, or the base bind for a view the caller already has.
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
 * Binding of item_one_to_multi_video2: the layout binds no variable and no view of its own.
 */
public abstract class ItemOneToMultiVideo2Binding extends ViewDataBinding {
  protected ItemOneToMultiVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemOneToMultiVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneToMultiVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the view to root. Passing false uses root only for layout
    // parameters.
    return ViewDataBinding.<ItemOneToMultiVideo2Binding>inflateInternal(inflater, R.layout.item_one_to_multi_video2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOneToMultiVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneToMultiVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back detached and without parent layout parameters, so the caller must
    // place it somewhere.
    return ViewDataBinding.<ItemOneToMultiVideo2Binding>inflateInternal(inflater, R.layout.item_one_to_multi_video2, null, false, component);
  }

  public static ItemOneToMultiVideo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOneToMultiVideo2Binding bind(@NonNull View view, @Nullable Object component) {
    // This cast needs a view that was inflated from item_one_to_multi_video2.
    return (ItemOneToMultiVideo2Binding)bind(component, view, R.layout.item_one_to_multi_video2);
  }
}
