/*
 * Holds typed references to the thunderstorm weather widget's LinearLayout root and to its close
 * icon, name text and temperature text. The inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and returns a binding only when all three children are
 * found.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class WigdetWeatherThunderstormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView weatherClose;

  @NonNull
  public final AppCompatTextView weatherName;

  @NonNull
  public final AppCompatTextView weatherTemp;

  private WigdetWeatherThunderstormBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView weatherClose, @NonNull AppCompatTextView weatherName,
      @NonNull AppCompatTextView weatherTemp) {
    this.rootView = rootView;
    this.weatherClose = weatherClose;
    this.weatherName = weatherName;
    this.weatherTemp = weatherTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WigdetWeatherThunderstormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WigdetWeatherThunderstormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added to the parent afterwards,
    // so root is the inflated view itself and not the parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.wigdet_weather_thunderstorm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WigdetWeatherThunderstormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so the first missing child breaks out with id
    // still naming it; if weather_name is absent, id stays R.id.weather_name, weather_temp is
    // never searched and the exception names weather_name.
    missingId: {
      id = R.id.weather_close;
      AppCompatImageView weatherClose = ViewBindings.findChildViewById(rootView, id);
      if (weatherClose == null) {
        break missingId;
      }

      id = R.id.weather_name;
      AppCompatTextView weatherName = ViewBindings.findChildViewById(rootView, id);
      if (weatherName == null) {
        break missingId;
      }

      id = R.id.weather_temp;
      AppCompatTextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new WigdetWeatherThunderstormBinding((LinearLayout) rootView, weatherClose,
          weatherName, weatherTemp);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
