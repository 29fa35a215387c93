/*
 * Binds the view_home_left_one_right_two layout to typed fields. inflate builds the view tree
 * through a LayoutInflater and hands its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind finds each of twelve child views by id under the root and passes them, with the
 * root, to the private constructor. Every child is required, so a binding exists only when all
 * twelve ids are found under a ConstraintLayout root; otherwise bind throws instead of returning a
 * partial binding. All fields are final and keep pointing at the same view instances for the
 * binding's lifetime.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.lorderen.lib.widget.view.DrawableTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;

public final class ViewHomeLeftOneRightTwoBinding implements ViewBinding {
  /**
   * Root of the tree the fields were found in; it is kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapeImageView leftOneIv;

  @NonNull
  public final LinearLayout leftOneLayout;

  @NonNull
  public final MediumBoldTextView leftOneTv;

  @NonNull
  public final DrawableTextView moreTv;

  @NonNull
  public final ShapeImageView rightOneIv;

  @NonNull
  public final LinearLayout rightOneLayout;

  @NonNull
  public final MediumBoldTextView rightOneTv;

  @NonNull
  public final ShapeImageView rightTwoIv;

  /**
   * Unlike leftOneLayout and rightOneLayout, which are plain LinearLayouts, this container is
   * typed as ShapeLinearLayout, and the layout's element must match that type or bind fails with a
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ShapeLinearLayout rightTwoLayout;

  @NonNull
  public final MediumBoldTextView rightTwoTv;

  @NonNull
  public final MediumBoldTextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private ViewHomeLeftOneRightTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ShapeImageView leftOneIv,
      @NonNull LinearLayout leftOneLayout, @NonNull MediumBoldTextView leftOneTv,
      @NonNull DrawableTextView moreTv, @NonNull ShapeImageView rightOneIv,
      @NonNull LinearLayout rightOneLayout, @NonNull MediumBoldTextView rightOneTv,
      @NonNull ShapeImageView rightTwoIv, @NonNull ShapeLinearLayout rightTwoLayout,
      @NonNull MediumBoldTextView rightTwoTv, @NonNull MediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftOneIv = leftOneIv;
    this.leftOneLayout = leftOneLayout;
    this.leftOneTv = leftOneTv;
    this.moreTv = moreTv;
    this.rightOneIv = rightOneIv;
    this.rightOneLayout = rightOneLayout;
    this.rightOneTv = rightOneTv;
    this.rightTwoIv = rightTwoIv;
    this.rightTwoLayout = rightTwoLayout;
    this.rightTwoTv = rightTwoTv;
    this.titleTv = titleTv;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no LayoutParams from one, and the
   * caller must add the root to a container itself.
   */
  @NonNull
  public static ViewHomeLeftOneRightTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false, so the parent only shapes the root's LayoutParams; attaching
   * happens through addView when attachToParent is true, and a null parent with a true flag fails
   * at that addView call.
   */
  @NonNull
  public static ViewHomeLeftOneRightTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_left_one_right_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLeftOneRightTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each assignment to id comes before its lookup, so after a break id holds exactly the failed
    // id. Lookups run in alphabetical id order: if both leftOneIv and titleTv are absent, the
    // break at leftOneIv comes first and the message names leftOneIv.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.leftOneIv;
      ShapeImageView leftOneIv = ViewBindings.findChildViewById(rootView, id);
      if (leftOneIv == null) {
        break missingId;
      }

      id = R.id.leftOneLayout;
      LinearLayout leftOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftOneLayout == null) {
        break missingId;
      }

      id = R.id.leftOneTv;
      MediumBoldTextView leftOneTv = ViewBindings.findChildViewById(rootView, id);
      if (leftOneTv == null) {
        break missingId;
      }

      id = R.id.moreTv;
      DrawableTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.rightOneIv;
      ShapeImageView rightOneIv = ViewBindings.findChildViewById(rootView, id);
      if (rightOneIv == null) {
        break missingId;
      }

      id = R.id.rightOneLayout;
      LinearLayout rightOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightOneLayout == null) {
        break missingId;
      }

      id = R.id.rightOneTv;
      MediumBoldTextView rightOneTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOneTv == null) {
        break missingId;
      }

      id = R.id.rightTwoIv;
      ShapeImageView rightTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (rightTwoIv == null) {
        break missingId;
      }

      id = R.id.rightTwoLayout;
      ShapeLinearLayout rightTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightTwoLayout == null) {
        break missingId;
      }

      id = R.id.rightTwoTv;
      MediumBoldTextView rightTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTwoTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout's root element
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ViewHomeLeftOneRightTwoBinding((ConstraintLayout) rootView, contentLayout,
          leftOneIv, leftOneLayout, leftOneTv, moreTv, rightOneIv, rightOneLayout, rightOneTv,
          rightTwoIv, rightTwoLayout, rightTwoTv, titleTv);
    }
    // getResourceName turns the integer id into its full package:id/name string, so the message
    // names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception and never left as a null field, which is what
    // lets every public field be @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
