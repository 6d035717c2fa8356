/*
 * Turns an inflated root view into its binding class for the five layouts this module owns.
 * getDataBinder maps the resource layout id to a small local number, checks the root view's tag
 * and builds the matching BindingImpl. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString goes from BR id to name. Unknown layouts yield null or 0, so the merged
 * mapper can ask the mapper from collectDependencies.
 */
package com.valvafen.lamp.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valvafen.lamp.mobile.databinding.FragmentAppmamagerBindingImpl;
import com.valvafen.lamp.mobile.databinding.FragmentChildAddBindingImpl;
import com.valvafen.lamp.mobile.databinding.FragmentChildinfoBindingImpl;
import com.valvafen.lamp.mobile.databinding.FragmentMissionListBindingImpl;
import com.valvafen.lamp.mobile.databinding.FragmentTstBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as a layout it does not handle.
   */
  private static final int LAYOUT_FRAGMENTAPPMAMAGER = 1;

  private static final int LAYOUT_FRAGMENTCHILDADD = 2;

  private static final int LAYOUT_FRAGMENTCHILDINFO = 3;

  private static final int LAYOUT_FRAGMENTMISSIONLIST = 4;

  private static final int LAYOUT_FRAGMENTTST = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvafen.lamp.mobile.R.layout.fragment_appmamager, LAYOUT_FRAGMENTAPPMAMAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvafen.lamp.mobile.R.layout.fragment_child_add, LAYOUT_FRAGMENTCHILDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvafen.lamp.mobile.R.layout.fragment_childinfo, LAYOUT_FRAGMENTCHILDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvafen.lamp.mobile.R.layout.fragment_mission_list, LAYOUT_FRAGMENTMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvafen.lamp.mobile.R.layout.fragment_tst, LAYOUT_FRAGMENTTST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_tst maps to 5; any layout id not put in the static block maps to
    // 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root with no tag cannot be matched, so a known layout with a null tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAPPMAMAGER: {
          // Only the exact tag string is accepted; the same layout id with any other tag throws
          // IllegalArgumentException naming the received tag.
          if ("layout/fragment_appmamager_0".equals(tag)) {
            return new FragmentAppmamagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appmamager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDADD: {
          if ("layout/fragment_child_add_0".equals(tag)) {
            return new FragmentChildAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDINFO: {
          if ("layout/fragment_childinfo_0".equals(tag)) {
            return new FragmentChildinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_childinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONLIST: {
          if ("layout/fragment_mission_list_0".equals(tag)) {
            return new FragmentMissionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTST: {
          if ("layout/fragment_tst_0".equals(tag)) {
            return new FragmentTstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tst is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any known layout with a tagged first view this returns
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag not in the map gives null from HashMap.get, which becomes 0 here, the same result as a
    // null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..6, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is listed so the merged mapper also consults it for layouts and ids
    // not handled here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM runs this holder's static block only when sKeys is first touched, so the table is
   * built on the first conversion. Its ids and names must match BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ad");
      sKeys.put(2, "childAddBean");
      sKeys.put(3, "childInfo");
      sKeys.put(4, "downState");
      sKeys.put(5, "mainViewModel");
      sKeys.put(6, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag strings to layout ids, the inverse of the tag checks in getDataBinder; a layout added
     * there needs its line here too.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_appmamager_0", com.valvafen.lamp.mobile.R.layout.fragment_appmamager);
      sKeys.put("layout/fragment_child_add_0", com.valvafen.lamp.mobile.R.layout.fragment_child_add);
      sKeys.put("layout/fragment_childinfo_0", com.valvafen.lamp.mobile.R.layout.fragment_childinfo);
      sKeys.put("layout/fragment_mission_list_0", com.valvafen.lamp.mobile.R.layout.fragment_mission_list);
      sKeys.put("layout/fragment_tst_0", com.valvafen.lamp.mobile.R.layout.fragment_tst);
    }
  }
}
