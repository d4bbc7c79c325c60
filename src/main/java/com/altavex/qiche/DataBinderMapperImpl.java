/*
 * Resolves layout resource ids to the generated data-binding classes for the 39 layouts listed
 * here. LAYOUT_IDS turns a resource id into a local index from 1 to 39, and getDataBinder switches
 * on that index, checks the root view's tag against layout/NAME_0 and constructs the matching
 * binding. BR_NAMES and getLayoutId answer the reverse lookups by reflecting over the public
 * fields of BR and R.layout. collectDependencies hands the data binding runtime four more mappers
 * from the libraries in use, which it can also consult.
 */
package com.altavex.qiche;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.core.databinding.ADataWebviewBinding;
import app.main.core.databinding.AHomeBinding;
import app.main.core.databinding.AMainBinding;
import app.main.core.databinding.ANoteBinding;
import app.main.core.databinding.ANoteBrowseHistoryBinding;
import app.main.core.databinding.ANoteFavoriteListBinding;
import app.main.core.databinding.ATestListBinding;
import app.main.core.databinding.AUserPhotoBinding;
import app.main.core.databinding.AWebviewBinding;
import app.main.core.databinding.ActivityNativeSplashBinding;
import app.main.core.databinding.AdapterCarItemBinding;
import app.main.core.databinding.AdapterDspBigBinding;
import app.main.core.databinding.AdapterDspRightBinding;
import app.main.core.databinding.AdapterDspThreeBinding;
import app.main.core.databinding.AdapterHomeTopBannerBinding;
import app.main.core.databinding.AdapterMineHeaderBinding;
import app.main.core.databinding.AdapterNoteBigBinding;
import app.main.core.databinding.AdapterNoteContentBinding;
import app.main.core.databinding.AdapterNoteRightBinding;
import app.main.core.databinding.AdapterNoteThreeBinding;
import app.main.core.databinding.AdapterNoteVideoBinding;
import app.main.core.databinding.FragmentHomeBinding;
import app.main.core.databinding.FragmentMineBinding;
import app.main.core.databinding.FragmentWebviewBinding;
import app.main.core.databinding.ShowPrivacyAuthorizationBinding;
import app.main.core.databinding.VAdCloseBinding;
import app.main.core.databinding.VAdPromptContainerBinding;
import app.main.core.databinding.VBarBinding;
import app.main.core.databinding.VEmptyViewBinding;
import app.main.core.databinding.VErrorItemBinding;
import app.main.core.databinding.VHomeBottomBarBinding;
import app.main.core.databinding.VNetWorkViewBinding;
import app.main.core.databinding.VSplashBinding;
import app.main.core.databinding.VSplashBreatheLayoutBinding;
import app.main.core.databinding.VToolbarBinding;
import app.main.core.databinding.VTopRecommendWidgetBinding;
import app.main.core.databinding.VUserPhotoBinding;
import app.main.core.databinding.VWebviewDataExBinding;
import app.main.core.databinding.VWebviewExBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a key that was never put, so indexes start at 1 and callers
   * treat 0 as a layout this mapper does not handle.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(39);

  static {
    // Each index must equal the case number in getDataBinder that builds the same layout; for
    // example, R.layout.a_data_webview maps to 1, which builds ADataWebviewBinding.
    LAYOUT_IDS.put(R.layout.a_data_webview, 1);
    LAYOUT_IDS.put(R.layout.a_home, 2);
    LAYOUT_IDS.put(R.layout.a_main, 3);
    LAYOUT_IDS.put(R.layout.a_note, 4);
    LAYOUT_IDS.put(R.layout.a_note_browse_history, 5);
    LAYOUT_IDS.put(R.layout.a_note_favorite_list, 6);
    LAYOUT_IDS.put(R.layout.a_test_list, 7);
    LAYOUT_IDS.put(R.layout.a_user_photo, 8);
    LAYOUT_IDS.put(R.layout.a_webview, 9);
    LAYOUT_IDS.put(R.layout.activity_native_splash, 10);
    LAYOUT_IDS.put(R.layout.adapter_car_item, 11);
    LAYOUT_IDS.put(R.layout.adapter_dsp_big, 12);
    LAYOUT_IDS.put(R.layout.adapter_dsp_right, 13);
    LAYOUT_IDS.put(R.layout.adapter_dsp_three, 14);
    LAYOUT_IDS.put(R.layout.adapter_home_top_banner, 15);
    LAYOUT_IDS.put(R.layout.adapter_mine_header, 16);
    LAYOUT_IDS.put(R.layout.adapter_note_big, 17);
    LAYOUT_IDS.put(R.layout.adapter_note_content, 18);
    LAYOUT_IDS.put(R.layout.adapter_note_right, 19);
    LAYOUT_IDS.put(R.layout.adapter_note_three, 20);
    LAYOUT_IDS.put(R.layout.adapter_note_video, 21);
    LAYOUT_IDS.put(R.layout.fragment_home, 22);
    LAYOUT_IDS.put(R.layout.fragment_mine, 23);
    LAYOUT_IDS.put(R.layout.fragment_webview, 24);
    LAYOUT_IDS.put(R.layout.show_privacy_authorization, 25);
    LAYOUT_IDS.put(R.layout.v_ad_close, 26);
    LAYOUT_IDS.put(R.layout.v_ad_prompt_container, 27);
    LAYOUT_IDS.put(R.layout.v_bar, 28);
    LAYOUT_IDS.put(R.layout.v_empty_view, 29);
    LAYOUT_IDS.put(R.layout.v_error_item, 30);
    LAYOUT_IDS.put(R.layout.v_home_bottom_bar, 31);
    LAYOUT_IDS.put(R.layout.v_net_work_view, 32);
    LAYOUT_IDS.put(R.layout.v_splash, 33);
    LAYOUT_IDS.put(R.layout.v_splash_breathe_layout, 34);
    LAYOUT_IDS.put(R.layout.v_toolbar, 35);
    LAYOUT_IDS.put(R.layout.v_top_recommend_widget, 36);
    LAYOUT_IDS.put(R.layout.v_user_photo, 37);
    LAYOUT_IDS.put(R.layout.v_webview_data_ex, 38);
    // The last index, 39, matches both the initial capacity of the array and the last case in
    // getDataBinder.
    LAYOUT_IDS.put(R.layout.v_webview_ex, 39);
  }

  /** Names of the variables in BR, by id. */
  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  static {
    // Runs once at class load and turns each public int field of BR into an id-to-name entry. If
    // two fields share an id, the later one wins, and getFields gives no fixed order.
    for (Field field : BR.class.getFields()) {
      try {
        BR_NAMES.put(field.getInt(null), field.getName());
      } catch (IllegalAccessException e) {
        // An access failure aborts class initialization, which makes the whole mapper class
        // unusable.
        throw new IllegalStateException(e);
      }
    }
  }

  /** The layout whose root carries the tag "layout/NAME_0", or 0 for none of these. */
  @Override
  public int getLayoutId(String tag) {
    // Scans every public field of R.layout, not only the 39 known ones, so each call takes time
    // linear in the number of layout ids.
    for (Field field : R.layout.class.getFields()) {
      try {
        // A field matches only if LAYOUT_IDS knows it and the tag equals layout/NAME_0. For
        // example, the tag layout/v_bar_0 returns R.layout.v_bar, while a null tag, a tag from
        // another folder or an unknown name falls through to 0.
        if (LAYOUT_IDS.get(field.getInt(null)) > 0 && ("layout/" + field.getName() + "_0").equals(tag)) {
          return field.getInt(null);
        }
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id that no BR field carries.
    return BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers cover layouts and BR variables that belong to the base adapters and the three
    // other libraries rather than to this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.architecture.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id maps to 0 and goes straight to the final return null, so another mapper
    // can handle it.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout here is expected to have a tagged root; a missing tag throws before any case
      // runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag for the default layout folder; a tag from another
        // folder, such as layout-land/a_data_webview_0, throws IllegalArgumentException.
        case  1: {
          if ("layout/a_data_webview_0".equals(tag)) {
            // Built from the passed component and root view; nothing here caches it, so each call
            // creates a new binding.
            return new ADataWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_data_webview is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/a_home_0".equals(tag)) {
            return new AHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_home is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/a_main_0".equals(tag)) {
            return new AMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/a_note_0".equals(tag)) {
            return new ANoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_note is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/a_note_browse_history_0".equals(tag)) {
            return new ANoteBrowseHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_note_browse_history is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/a_note_favorite_list_0".equals(tag)) {
            return new ANoteFavoriteListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_note_favorite_list is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/a_test_list_0".equals(tag)) {
            return new ATestListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_test_list is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/a_user_photo_0".equals(tag)) {
            return new AUserPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_user_photo is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/a_webview_0".equals(tag)) {
            return new AWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_webview is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_native_splash_0".equals(tag)) {
            return new ActivityNativeSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_native_splash is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/adapter_car_item_0".equals(tag)) {
            return new AdapterCarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_car_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/adapter_dsp_big_0".equals(tag)) {
            return new AdapterDspBigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_dsp_big is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/adapter_dsp_right_0".equals(tag)) {
            return new AdapterDspRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_dsp_right is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/adapter_dsp_three_0".equals(tag)) {
            return new AdapterDspThreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_dsp_three is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/adapter_home_top_banner_0".equals(tag)) {
            return new AdapterHomeTopBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_top_banner is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/adapter_mine_header_0".equals(tag)) {
            return new AdapterMineHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_mine_header is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/adapter_note_big_0".equals(tag)) {
            return new AdapterNoteBigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_big is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/adapter_note_content_0".equals(tag)) {
            return new AdapterNoteContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_content is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/adapter_note_right_0".equals(tag)) {
            return new AdapterNoteRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_right is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/adapter_note_three_0".equals(tag)) {
            return new AdapterNoteThreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_three is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/adapter_note_video_0".equals(tag)) {
            return new AdapterNoteVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_note_video is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        // Like every case, this index can only come from its own layout id through LAYOUT_IDS, so
        // a mismatch means the view tree does not belong to show_privacy_authorization.
        case  25: {
          if ("layout/show_privacy_authorization_0".equals(tag)) {
            return new ShowPrivacyAuthorizationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for show_privacy_authorization is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/v_ad_close_0".equals(tag)) {
            return new VAdCloseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_ad_close is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/v_ad_prompt_container_0".equals(tag)) {
            return new VAdPromptContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_ad_prompt_container is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/v_bar_0".equals(tag)) {
            return new VBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_bar is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/v_empty_view_0".equals(tag)) {
            return new VEmptyViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_empty_view is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/v_error_item_0".equals(tag)) {
            return new VErrorItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_error_item is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/v_home_bottom_bar_0".equals(tag)) {
            return new VHomeBottomBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_home_bottom_bar is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/v_net_work_view_0".equals(tag)) {
            return new VNetWorkViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_net_work_view is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/v_splash_0".equals(tag)) {
            return new VSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_splash is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/v_splash_breathe_layout_0".equals(tag)) {
            return new VSplashBreatheLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_splash_breathe_layout is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/v_toolbar_0".equals(tag)) {
            return new VToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_toolbar is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/v_top_recommend_widget_0".equals(tag)) {
            return new VTopRecommendWidgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_top_recommend_widget is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/v_user_photo_0".equals(tag)) {
            return new VUserPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_user_photo is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/v_webview_data_ex_0".equals(tag)) {
            return new VWebviewDataExBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_webview_data_ex is invalid. Received: " + tag);
        }
        // The highest index; adding a layout needs both a new LAYOUT_IDS entry and a matching case
        // here, or the new index falls through to return null.
        case  39: {
          if ("layout/v_webview_ex_0".equals(tag)) {
            return new VWebviewExBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for v_webview_ex is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from LAYOUT_IDS, since each of the 39 known indexes either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing one throws even though nothing gets
      // built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, every known layout returns null after the tag check, so no multi-root
      // binding is produced by this mapper.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
