/*
 * Wraps the layout_nfc_progress layout, a LinearLayout holding four ViewNfcProgressItem views.
 * inflate creates the tree and calls bind, which resolves progressItem1 to progressItem4 in that
 * order. The holder keeps all four in final fields so callers can update each item directly, and
 * getRoot gives the container to place on screen. If any item is missing, bind throws, naming the
 * first absent id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.nfccard.uis.views.ViewNfcProgressItem;

public final class LayoutNfcProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered fields follow their ids one to one: progressItem1 holds the view with id
   * progressItem1, and so on up to four.
   */
  @NonNull
  public final ViewNfcProgressItem progressItem1;

  @NonNull
  public final ViewNfcProgressItem progressItem2;

  @NonNull
  public final ViewNfcProgressItem progressItem3;

  @NonNull
  public final ViewNfcProgressItem progressItem4;

  private LayoutNfcProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ViewNfcProgressItem progressItem1, @NonNull ViewNfcProgressItem progressItem2,
      @NonNull ViewNfcProgressItem progressItem3, @NonNull ViewNfcProgressItem progressItem4) {
    this.rootView = rootView;
    this.progressItem1 = progressItem1;
    this.progressItem2 = progressItem2;
    this.progressItem3 = progressItem3;
    this.progressItem4 = progressItem4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNfcProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNfcProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true the view is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_nfc_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNfcProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The items are checked in number order, and the first gap decides the error. For example, if
    // only progressItem3 is missing, id is R.id.progressItem3 at the break and progressItem4 is
    // not searched.
    missingId: {
      id = R.id.progressItem1;
      ViewNfcProgressItem progressItem1 = ViewBindings.findChildViewById(rootView, id);
      if (progressItem1 == null) {
        break missingId;
      }

      id = R.id.progressItem2;
      ViewNfcProgressItem progressItem2 = ViewBindings.findChildViewById(rootView, id);
      if (progressItem2 == null) {
        break missingId;
      }

      id = R.id.progressItem3;
      ViewNfcProgressItem progressItem3 = ViewBindings.findChildViewById(rootView, id);
      if (progressItem3 == null) {
        break missingId;
      }

      id = R.id.progressItem4;
      ViewNfcProgressItem progressItem4 = ViewBindings.findChildViewById(rootView, id);
      if (progressItem4 == null) {
        break missingId;
      }

      // Reaching this line means all four items were found; the root still has to be a
      // LinearLayout or the cast throws ClassCastException.
      return new LayoutNfcProgressBinding((LinearLayout) rootView, progressItem1, progressItem2,
          progressItem3, progressItem4);
    }
    // The resource name of the failed id goes into the message, for example naming progressItem3
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
