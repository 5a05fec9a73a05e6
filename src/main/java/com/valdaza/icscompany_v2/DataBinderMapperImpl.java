/*
 * Maps Android layout resource ids and root-view tags to binding objects for sixteen layouts. A
 * resource id is first turned into a small local number from 1 to 16 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks that the view's tag equals the expected
 * "layout/<name>_0" string before constructing the matching binding class. getLayoutId goes the
 * other way, from a tag string to the resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a BR id into its name through InnerBrLookup. collectDependencies
 * returns the data binding library's base-adapters mapper as the single dependency.
 */
package com.valdaza.icscompany_v2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdaza.icscompany_v2.databinding.ActivityDetectBindingImpl;
import com.valdaza.icscompany_v2.databinding.ActivityMenuV2BindingImpl;
import com.valdaza.icscompany_v2.databinding.ActivityMyaccountBindingImpl;
import com.valdaza.icscompany_v2.databinding.ActivityOtherInformationBindingImpl;
import com.valdaza.icscompany_v2.databinding.ActivitySignInBindingImpl;
import com.valdaza.icscompany_v2.databinding.ActivityStatisticsBindingImpl;
import com.valdaza.icscompany_v2.databinding.ActivityTermsBindingImpl;
import com.valdaza.icscompany_v2.databinding.DialogAloeSearch88BindingImpl;
import com.valdaza.icscompany_v2.databinding.FragmentTermsDetailBindingImpl;
import com.valdaza.icscompany_v2.databinding.FragmentTermsRequestBindingImpl;
import com.valdaza.icscompany_v2.databinding.FragmentTermsViewBindingImpl;
import com.valdaza.icscompany_v2.databinding.IncludeMenuContentBindingImpl;
import com.valdaza.icscompany_v2.databinding.IncludeMenuToolbarBindingImpl;
import com.valdaza.icscompany_v2.databinding.IncludeNavigationLayoutBindingImpl;
import com.valdaza.icscompany_v2.databinding.ItemAloeSearchBindingImpl;
import com.valdaza.icscompany_v2.databinding.LayoutScanFinderViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means "not one of these layouts" and the > 0 checks in both getDataBinder overloads depend on
   * no constant being 0.
   */
  private static final int LAYOUT_ACTIVITYDETECT = 1;

  private static final int LAYOUT_ACTIVITYMENUV2 = 2;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYOTHERINFORMATION = 4;

  private static final int LAYOUT_ACTIVITYSIGNIN = 5;

  private static final int LAYOUT_ACTIVITYSTATISTICS = 6;

  private static final int LAYOUT_ACTIVITYTERMS = 7;

  private static final int LAYOUT_DIALOGALOESEARCH88 = 8;

  private static final int LAYOUT_FRAGMENTTERMSDETAIL = 9;

  private static final int LAYOUT_FRAGMENTTERMSREQUEST = 10;

  private static final int LAYOUT_FRAGMENTTERMSVIEW = 11;

  private static final int LAYOUT_INCLUDEMENUCONTENT = 12;

  private static final int LAYOUT_INCLUDEMENUTOOLBAR = 13;

  private static final int LAYOUT_INCLUDENAVIGATIONLAYOUT = 14;

  private static final int LAYOUT_ITEMALOESEARCH = 15;

  private static final int LAYOUT_LAYOUTSCANFINDERVIEW = 16;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the capacity of 16
   * matches the sixteen entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Adding a layout takes four matching edits: a constant, a put here, a case in the single-view
    // getDataBinder, and a tag entry in InnerLayoutIdLookup; if this put is missing, the layout
    // silently gets a null binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.activity_detect, LAYOUT_ACTIVITYDETECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.activity_menu_v2, LAYOUT_ACTIVITYMENUV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.activity_myaccount, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.activity_other_information, LAYOUT_ACTIVITYOTHERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.activity_statistics, LAYOUT_ACTIVITYSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.dialog_aloe_search_88, LAYOUT_DIALOGALOESEARCH88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.fragment_terms_detail, LAYOUT_FRAGMENTTERMSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.fragment_terms_request, LAYOUT_FRAGMENTTERMSREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.fragment_terms_view, LAYOUT_FRAGMENTTERMSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.include_menu_content, LAYOUT_INCLUDEMENUCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.include_menu_toolbar, LAYOUT_INCLUDEMENUTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.include_navigation_layout, LAYOUT_INCLUDENAVIGATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.item_aloe_search, LAYOUT_ITEMALOESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valdaza.icscompany_v2.R.layout.layout_scan_finder_view, LAYOUT_LAYOUTSCANFINDERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the lookup succeeds, so views of unknown layouts are never
      // required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here with a RuntimeException before any case is tried, which is
        // distinct from the IllegalArgumentException thrown for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup can produce, 1 through 16, has a case that either returns or
      // throws, so nothing falls through this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETECT: {
          // Calling equals on the literal means a tag that is not a String, or a String with any
          // other text, fails the check and reaches the throw below instead of causing a
          // ClassCastException or NullPointerException.
          if ("layout/activity_detect_0".equals(tag)) {
            return new ActivityDetectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUV2: {
          if ("layout/activity_menu_v2_0".equals(tag)) {
            return new ActivityMenuV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACCOUNT: {
          if ("layout/activity_myaccount_0".equals(tag)) {
            return new ActivityMyaccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myaccount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERINFORMATION: {
          if ("layout/activity_other_information_0".equals(tag)) {
            return new ActivityOtherInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATISTICS: {
          if ("layout/activity_statistics_0".equals(tag)) {
            return new ActivityStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALOESEARCH88: {
          if ("layout/dialog_aloe_search_88_0".equals(tag)) {
            return new DialogAloeSearch88BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_aloe_search_88 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSDETAIL: {
          if ("layout/fragment_terms_detail_0".equals(tag)) {
            return new FragmentTermsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSREQUEST: {
          if ("layout/fragment_terms_request_0".equals(tag)) {
            return new FragmentTermsRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSVIEW: {
          if ("layout/fragment_terms_view_0".equals(tag)) {
            return new FragmentTermsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMENUCONTENT: {
          if ("layout/include_menu_content_0".equals(tag)) {
            return new IncludeMenuContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_menu_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMENUTOOLBAR: {
          if ("layout/include_menu_toolbar_0".equals(tag)) {
            return new IncludeMenuToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_menu_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVIGATIONLAYOUT: {
          if ("layout/include_navigation_layout_0".equals(tag)) {
            return new IncludeNavigationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_navigation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALOESEARCH: {
          if ("layout/item_aloe_search_0".equals(tag)) {
            return new ItemAloeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_aloe_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCANFINDERVIEW: {
          if ("layout/layout_scan_finder_view_0".equals(tag)) {
            return new LayoutScanFinderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_scan_finder_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is not one of the sixteen
    // layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because auto-unboxing a null Integer from HashMap.get would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and 1 gives "vm"; any other id gives null because SparseArray.get returns
    // null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its single element, a new instance of the library's base-adapters
    // mapper created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its static table is built on first access through convertBrIdToString, not
   * when the outer class is loaded; the ids and names mirror the BR constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * The keys must be exactly the tag strings checked in getDataBinder; a tag present there but
   * absent here makes getLayoutId return 0 for a view the mapper can bind.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_detect_0", com.valdaza.icscompany_v2.R.layout.activity_detect);
      sKeys.put("layout/activity_menu_v2_0", com.valdaza.icscompany_v2.R.layout.activity_menu_v2);
      sKeys.put("layout/activity_myaccount_0", com.valdaza.icscompany_v2.R.layout.activity_myaccount);
      sKeys.put("layout/activity_other_information_0", com.valdaza.icscompany_v2.R.layout.activity_other_information);
      sKeys.put("layout/activity_sign_in_0", com.valdaza.icscompany_v2.R.layout.activity_sign_in);
      sKeys.put("layout/activity_statistics_0", com.valdaza.icscompany_v2.R.layout.activity_statistics);
      sKeys.put("layout/activity_terms_0", com.valdaza.icscompany_v2.R.layout.activity_terms);
      sKeys.put("layout/dialog_aloe_search_88_0", com.valdaza.icscompany_v2.R.layout.dialog_aloe_search_88);
      sKeys.put("layout/fragment_terms_detail_0", com.valdaza.icscompany_v2.R.layout.fragment_terms_detail);
      sKeys.put("layout/fragment_terms_request_0", com.valdaza.icscompany_v2.R.layout.fragment_terms_request);
      sKeys.put("layout/fragment_terms_view_0", com.valdaza.icscompany_v2.R.layout.fragment_terms_view);
      sKeys.put("layout/include_menu_content_0", com.valdaza.icscompany_v2.R.layout.include_menu_content);
      sKeys.put("layout/include_menu_toolbar_0", com.valdaza.icscompany_v2.R.layout.include_menu_toolbar);
      sKeys.put("layout/include_navigation_layout_0", com.valdaza.icscompany_v2.R.layout.include_navigation_layout);
      sKeys.put("layout/item_aloe_search_0", com.valdaza.icscompany_v2.R.layout.item_aloe_search);
      sKeys.put("layout/layout_scan_finder_view_0", com.valdaza.icscompany_v2.R.layout.layout_scan_finder_view);
    }
  }
}
