/*
 * Binds activity_news_h5's LinearLayout root to five children: a FrameLayout, a plain View, a
 * LinearLayout and two TextViews. inflate creates the tree and hands it to bind. bind resolves the
 * ids strictly in order: webviewFL, view_line, ly_comment, tv_comment, tv_share. It stops at the
 * first one that is absent and throws an exception naming it.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

/**
 * Holds the views of R.layout.activity_news_h5, whose root must be a LinearLayout.
 */
public final class ActivityNewsH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webviewFL;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout lyComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvShare;

  private ActivityNewsH5Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout webviewFL, @NonNull View viewLine, @NonNull LinearLayout lyComment, @NonNull TextView tvComment, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.webviewFL = webviewFL;
    this.viewLine = viewLine;
    this.lyComment = lyComment;
    this.tvComment = tvComment;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout rather than parent. Attachment
    // happens below only when requested.
    View root = inflater.inflate(R.layout.activity_news_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webviewFL;
      FrameLayout webviewFL = ViewBindings.findChildViewById(rootView, id);
      if (webviewFL == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as plain View, so any widget class carrying view_line satisfies this
      // lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.ly_comment;
      LinearLayout lyComment = ViewBindings.findChildViewById(rootView, id);
      if (lyComment == null) {
        break missingId;
      }

      // Ids are searched only under this root. tv_comment can therefore also be used by other
      // layouts without any effect here.
      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // If tv_share alone is missing, the four views found before it are discarded and no binding
      // is built.
      return new ActivityNewsH5Binding((LinearLayout) rootView, webviewFL, viewLine, lyComment, tvComment, tvShare);
    }
    // id still equals the id of the failed lookup, for example R.id.ly_comment when the third
    // check breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
