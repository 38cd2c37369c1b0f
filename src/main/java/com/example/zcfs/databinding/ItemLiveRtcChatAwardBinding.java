/*
 * Provides the static entry points that produce the binding for R.layout.item_live_rtc_chat_award.
 * Each inflate overload either receives a component or takes DataBindingUtil's default.
 * ViewDataBinding.inflateInternal then inflates the layout, while bind wraps a view that was
 * already inflated. The overloads without a component only forward to the ones with a component,
 * so the inflateInternal and bind calls below decide the behaviour.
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
 * Binding of item_live_rtc_chat_award: the layout binds no variable and no view of its own.
 */
public abstract class ItemLiveRtcChatAwardBinding extends ViewDataBinding {
  protected ItemLiveRtcChatAwardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLiveRtcChatAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRtcChatAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters. The new view is
    // not added to it.
    return ViewDataBinding.<ItemLiveRtcChatAwardBinding>inflateInternal(inflater, R.layout.item_live_rtc_chat_award, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRtcChatAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRtcChatAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root has no parent and gets no
    // parent layout parameters.
    return ViewDataBinding.<ItemLiveRtcChatAwardBinding>inflateInternal(inflater, R.layout.item_live_rtc_chat_award, null, false, component);
  }

  public static ItemLiveRtcChatAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRtcChatAwardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_live_rtc_chat_award. The layout id passed
    // here tells bind which binding to create.
    return (ItemLiveRtcChatAwardBinding)bind(component, view, R.layout.item_live_rtc_chat_award);
  }
}
