/*
 * Exposes activity_news_comment's LinearLayout root together with its RecyclerView and TextView.
 * inflate builds the tree, and bind finds the two children in a fixed order. If either child is
 * absent, bind throws a NullPointerException that carries that id's resource name.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

/**
 * Holds the views of R.layout.activity_news_comment, whose root must be a LinearLayout.
 */
public final class ActivityNewsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectCommentRv;

  @NonNull
  public final TextView tvComment;

  private ActivityNewsCommentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView selectCommentRv, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.selectCommentRv = selectCommentRv;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams during inflation. It becomes the root's parent solely
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_comment_rv;
      // ViewBindings.findChildViewById searches the root's descendants but skips the root itself.
      // An id placed on the root would therefore count as missing.
      RecyclerView selectCommentRv = ViewBindings.findChildViewById(rootView, id);
      if (selectCommentRv == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // The binding keeps the passed root instance, so getRoot() == rootView for any binding this
      // method returns.
      return new ActivityNewsCommentBinding((LinearLayout) rootView, selectCommentRv, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
