// Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper (not served): maps a layout to its binding class.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  /** Mappers of the modules this one depends on; they are asked for the layouts this one does not know. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
