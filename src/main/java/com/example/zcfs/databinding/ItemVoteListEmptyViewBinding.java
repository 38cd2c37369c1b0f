/*
 * Gives typed entry points for item_vote_list_empty_view: one pair of methods inflates the layout
 * and one pair attaches to a view that was already inflated from it. Each short overload fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload hands
 * the layout id to ViewDataBinding, which picks the concrete binding built for this layout.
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
 * Binding of item_vote_list_empty_view: the layout binds no variable and no view of its own.
 */
public abstract class ItemVoteListEmptyViewBinding extends ViewDataBinding {
  /**
   * Hands the component, root and observed-field count straight to ViewDataBinding; the concrete
   * binding of this layout passes a count of 0.
   */
  protected ItemVoteListEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemVoteListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params for the new views; when it is
   * true, the views are also added to it.
   */
  @NonNull
  @Deprecated
  public static ItemVoteListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoteListEmptyViewBinding>inflateInternal(inflater, R.layout.item_vote_list_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoteListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoteListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root view gets no layout params from a container.
    return ViewDataBinding.<ItemVoteListEmptyViewBinding>inflateInternal(inflater, R.layout.item_vote_list_empty_view, null, false, component);
  }

  public static ItemVoteListEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoteListEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout.
    return (ItemVoteListEmptyViewBinding)bind(component, view, R.layout.item_vote_list_empty_view);
  }
}
