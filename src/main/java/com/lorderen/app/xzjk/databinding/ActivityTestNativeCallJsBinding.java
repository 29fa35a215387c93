/*
 * Binds activity_test_native_call_js's LinearLayout root to a BDWebView and a RecyclerView.
 * inflate builds the tree and passes it to bind. bind finds webview and then rv_test, and either
 * returns a binding holding both or throws with the first missing id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.h5.bdbridge.BDWebView;

/**
 * Binding for activity_test_native_call_js: the bridge web view and the list of calls into it.
 */
public final class ActivityTestNativeCallJsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BDWebView webview;

  @NonNull
  public final RecyclerView rvTest;

  private ActivityTestNativeCallJsBinding(@NonNull LinearLayout rootView, @NonNull BDWebView webview, @NonNull RecyclerView rvTest) {
    this.rootView = rootView;
    this.webview = webview;
    this.rvTest = rvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestNativeCallJsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestNativeCallJsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation, but only addView below attaches the root
    // to it.
    View root = inflater.inflate(R.layout.activity_test_native_call_js, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestNativeCallJsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview;
      // The BDWebView type comes from the assignment. A view of another class with this id
      // therefore throws a ClassCastException here.
      BDWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.rv_test;
      RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
      if (rvTest == null) {
        break missingId;
      }

      // The RecyclerView is looked up only after the web view has been found.
      return new ActivityTestNativeCallJsBinding((LinearLayout) rootView, webview, rvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
