// Stand-in for androidx.databinding:databinding-runtime's DataBindingUtil (not served): inflates a data-binding
// layout and binds it through the app's DataBinderMapperImpl (<package>.DataBinderMapperImpl) and the mappers it
// depends on, as the generated androidx.databinding.DataBinderMapperImpl would.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
  private static DataBindingComponent sDefaultComponent = null;
  private static List<DataBinderMapper> sMappers;

  private DataBindingUtil() {
  }

  @Nullable
  public static DataBindingComponent getDefaultComponent() {
    return sDefaultComponent;
  }

  public static void setDefaultComponent(@Nullable DataBindingComponent component) {
    sDefaultComponent = component;
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
    boolean useChild = parent != null && attachToParent;
    int startChildren = useChild ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    // When a merge layout adds several children, this binds the view that inflate returned, but
    // androidx binds the added children through the View[] getDataBinder overload.
    if (useChild && parent.getChildCount() == startChildren + 1) {
      view = parent.getChildAt(startChildren);
    }
    return bind(component, view, layoutId);
  }

  public static <T extends ViewDataBinding> T bind(View root) {
    T binding = getBinding(root);
    if (binding != null) {
      return binding;
    }
    Object tag = root.getTag();
    if (!(tag instanceof String)) {
      throw new IllegalArgumentException("View is not a binding layout");
    }
    int layoutId = 0;
    for (DataBinderMapper mapper : mappers(root.getContext())) {
      layoutId = mapper.getLayoutId((String) tag);
      if (layoutId != 0) {
        break;
      }
    }
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }
    return bind(sDefaultComponent, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
    for (DataBinderMapper mapper : mappers(root.getContext())) {
      ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T getBinding(View view) {
    return (T) ViewDataBinding.getBinding(view);
  }

  /** The app's mapper, then the mappers each one depends on, each once. */
  private static synchronized List<DataBinderMapper> mappers(Context context) {
    if (sMappers == null) {
      List<DataBinderMapper> mappers = new ArrayList<>();
      try {
        Class<?> app = Class.forName(context.getPackageName() + ".DataBinderMapperImpl");
        add(mappers, (DataBinderMapper) app.getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("No DataBinderMapperImpl in " + context.getPackageName(), e);
      }
      sMappers = mappers;
    }
    return sMappers;
  }

  private static void add(List<DataBinderMapper> mappers, DataBinderMapper mapper) {
    for (DataBinderMapper known : mappers) {
      if (known.getClass() == mapper.getClass()) {
        return;
      }
    }
    mappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      add(mappers, dependency);
    }
  }
}
