/*
 * Binding base for layout rv_empty: one text view, tvTips, plus a @Bindable string holding the
 * text to show. setEmptyData is left to the subclass, which records the change and schedules a
 * rebind, and getEmptyData returns the stored value. The inflate overloads create the views from
 * the layout, while the bind overloads wrap an inflated view. Each short form passes the default
 * component from DataBindingUtil.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.zcfs.R;

public abstract class RvEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTips;

  @Bindable
  protected String mEmptyData;

  protected RvEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stores the text view that the subclass found in its binding slots.
    this.tvTips = tvTips;
  }

  public abstract void setEmptyData(@Nullable String emptyData);

  @Nullable
  public String getEmptyData() {
    return mEmptyData;
  }

  @NonNull
  public static RvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; with false, root only supplies layout params.
    return ViewDataBinding.<RvEmptyBinding>inflateInternal(inflater, R.layout.rv_empty, root, attachToRoot, component);
  }

  @NonNull
  public static RvEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the view is returned on its own.
    return ViewDataBinding.<RvEmptyBinding>inflateInternal(inflater, R.layout.rv_empty, null, false, component);
  }

  public static RvEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from rv_empty, located through the layout id.
    return (RvEmptyBinding)bind(component, view, R.layout.rv_empty);
  }
}
