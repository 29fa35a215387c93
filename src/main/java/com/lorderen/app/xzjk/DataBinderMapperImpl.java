/*
 * Resolves data-binding objects for this module by mapping a layout resource id through a small
 * lookup to a local constant. Only the fragment_find layout is known, and it produces
 * FragmentFindBindingImpl when the view's tag matches. Tag strings are turned back into layout ids
 * through LayoutNameMap, and binding ids into names through BrIdNames. collectDependencies
 * supplies two further mappers, one from the base adapters library and one from the mvvmhelper
 * library, which sit alongside this one.
 */
package com.lorderen.app.xzjk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorderen.app.xzjk.databinding.FragmentFindBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTFIND = 1;

  /**
   * Keyed by R.layout id, with local constants starting at 1, so SparseIntArray's default of 0 for
   * a missing key means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorderen.app.xzjk.R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorderen.lib.mvvmhelper.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout other than fragment_find gives 0 here, which skips the whole block and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFIND: {
          // The tag must be exactly the name listed in LayoutNameMap; any other non-null tag
          // throws an exception instead of returning null.
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers cannot tell them apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For fragment_find this only checks that the first view carries a tag. No binding is built
    // from an array of views, so the result is null in every case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name ("_all"); SparseArray.get returns null for any other id.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  public static class LayoutNameMap {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(1);

    static {
      layoutIdsByName.put("layout/fragment_find_0", com.lorderen.app.xzjk.R.layout.fragment_find);
    }
  }

  public static class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }
}
