/*
 * Binds the fragment_travel_menu layout (a LinearLayout holding two ShapeImageViews, four
 * RadioButtons and a RadioGroup) to typed final fields. It is used on its own through inflate, and
 * also as the nested menuBar of FragmentTravelBinding, whose bind calls this class's bind on the
 * included container. bind checks the seven child IDs in order and throws on the first one
 * missing. The root needs no lookup and is only cast.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.view.ShapeImageView;

public final class FragmentTravelMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView ivBackMyLocation;

  @NonNull
  public final ShapeImageView ivShowStations;

  @NonNull
  public final RadioButton radioButtonBicycle;

  @NonNull
  public final RadioButton radioButtonBus;

  @NonNull
  public final RadioButton radioButtonCitizen;

  @NonNull
  public final RadioButton radioButtonMetro;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The same object as rootView, exposed a second time as a public field. Both come from casting
   * the view passed to bind.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentTravelMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeImageView ivBackMyLocation, @NonNull ShapeImageView ivShowStations,
      @NonNull RadioButton radioButtonBicycle, @NonNull RadioButton radioButtonBus,
      @NonNull RadioButton radioButtonCitizen, @NonNull RadioButton radioButtonMetro,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.ivBackMyLocation = ivBackMyLocation;
    this.ivShowStations = ivShowStations;
    this.radioButtonBicycle = radioButtonBicycle;
    this.radioButtonBus = radioButtonBus;
    this.radioButtonCitizen = radioButtonCitizen;
    this.radioButtonMetro = radioButtonMetro;
    this.radioGroup = radioGroup;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent. The embedded case instead goes straight through bind
    // from FragmentTravelBinding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_travel_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID last searched, so after a break it names the missing child.
    missingId: {
      id = R.id.iv_back_my_location;
      ShapeImageView ivBackMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivBackMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_show_stations;
      ShapeImageView ivShowStations = ViewBindings.findChildViewById(rootView, id);
      if (ivShowStations == null) {
        break missingId;
      }

      id = R.id.radio_button_bicycle;
      RadioButton radioButtonBicycle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBicycle == null) {
        break missingId;
      }

      id = R.id.radio_button_bus;
      RadioButton radioButtonBus = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBus == null) {
        break missingId;
      }

      id = R.id.radio_button_citizen;
      RadioButton radioButtonCitizen = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCitizen == null) {
        break missingId;
      }

      id = R.id.radio_button_metro;
      RadioButton radioButtonMetro = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMetro == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Any root that is not a LinearLayout throws ClassCastException here, after all seven
      // lookups have succeeded.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentTravelMenuBinding((LinearLayout) rootView, ivBackMyLocation, ivShowStations,
          radioButtonBicycle, radioButtonBus, radioButtonCitizen, radioButtonMetro, radioGroup,
          root);
    }
    // Example: when called from FragmentTravelBinding with iv_show_stations absent, the message
    // names iv_show_stations, and the exception propagates out of the outer bind unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
