/*
 * Binds a LinearLayout-rooted layout holding a back ImageView, two TextViews and a BridgeWebView.
 * A binding comes from either inflate overload, or from bind on a view that is already inflated.
 * bind resolves back, textview, textviewCenter and webView in that order and throws on the first
 * one absent.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ActivityH5BicycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewCenter;

  @NonNull
  public final BridgeWebView webView;

  private ActivityH5BicycleBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView textview, @NonNull TextView textviewCenter, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.textview = textview;
    this.textviewCenter = textviewCenter;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5BicycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to place getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5BicycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind works on the layout root and not on parent.
    View root = inflater.inflate(R.layout.activity_h5_bicycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5BicycleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches below rootView, so these views may sit at any depth under the
      // root.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textviewCenter;
      TextView textviewCenter = ViewBindings.findChildViewById(rootView, id);
      if (textviewCenter == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic lookup is cast to BridgeWebView on assignment. A view of another class under
      // this id throws ClassCastException instead of breaking out.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A non-LinearLayout root would make this cast throw.
      return new ActivityH5BicycleBinding((LinearLayout) rootView, back, textview, textviewCenter,
          webView);
    }
    // If only webView is missing, the first three lookups succeed and the message names webView
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
