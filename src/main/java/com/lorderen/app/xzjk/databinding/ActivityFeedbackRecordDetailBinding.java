/*
 * Binds the activity_feedback_record_detail layout, whose root is a ScrollView rather than a
 * LinearLayout, to four TextViews: tv_detail, tv_reply, tv_time and tv_type. The class only
 * exposes these views and sets no text. bind checks them in that order and throws at the first
 * absent one, so a built instance always has all four.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for activity_feedback_record_detail.
 */
public final class ActivityFeedbackRecordDetailBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and bind casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ActivityFeedbackRecordDetailBinding(@NonNull ScrollView rootView, @NonNull TextView tvDetail, @NonNull TextView tvReply, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_type is also an ID in activity_feed_back and R.id.tv_type is the same constant, but
      // this lookup covers only the tree under rootView.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityFeedbackRecordDetailBinding((ScrollView) rootView, tvDetail, tvReply, tvTime, tvType);
    }
    // Example: if tv_reply alone is absent, tv_detail is found and the second lookup fails. id
    // stays R.id.tv_reply and the exception names it; tv_time and tv_type are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
