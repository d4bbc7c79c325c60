/*
 * Checks the generated data-binding mapper and two bar widgets. Every layout the mapper knows must
 * inflate to a binding class named after it and map back from its root tag. The mapper must refuse
 * views whose tag is missing or belongs to another layout, and a bar's title must follow each item
 * set on it.
 */
package com.altavex.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altavex.qiche.data.bean.HomeBarItemBean;
import com.altavex.qiche.ui.widget.BarWidget;
import com.altavex.qiche.ui.widget.HomeBarWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.core.databinding.VHomeBottomBarBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void everyMappedLayoutInflatesToItsBinding() {
    LayoutInflater inflater = LayoutInflater.from(activity);
    assertEquals(39, DataBinderMapperImpl.LAYOUT_IDS.size());
    for (int i = 0; i < DataBinderMapperImpl.LAYOUT_IDS.size(); i++) {
      int layout = DataBinderMapperImpl.LAYOUT_IDS.keyAt(i);
      String name = activity.getResources().getResourceEntryName(layout);
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
      StringBuilder expected = new StringBuilder();
      // The expected class name is the resource name in camel case plus Binding; for example,
      // a_home gives AHomeBinding.
      for (String part : name.split("_")) {
        expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
      assertEquals(expected + "Binding", binding.getClass().getSimpleName());
      // Roots carry the tag layout/<name>_0, and getLayoutId turns that tag back into the layout
      // id.
      assertEquals(layout, new DataBinderMapperImpl().getLayoutId("layout/" + name + "_0"));
    }
    assertEquals("vm", DataBindingUtil.convertBrIdToString(BR.vm));
    assertEquals("click", DataBindingUtil.convertBrIdToString(BR.click));
  }

  @Test
  public void mapperRejectsWhatItCannotBind() {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    View untagged = new View(activity);
    // A view with no tag cannot be matched to any layout.
    assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, untagged, R.layout.a_main));
    View tagged = new View(activity);
    tagged.setTag("layout/a_home_0");
    IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
        () -> mapper.getDataBinder(null, tagged, R.layout.a_main));
    assertEquals("The tag for a_main is invalid. Received: layout/a_home_0", wrong.getMessage());
    // a_input_verify is not in the mapper, so it yields null and its tag yields id 0; a view array
    // also yields null.
    assertNull(mapper.getDataBinder(null, tagged, R.layout.a_input_verify));
    assertNull(mapper.getDataBinder(null, new View[0], R.layout.a_main));
    assertEquals(0, mapper.getLayoutId("layout/a_input_verify_0"));
    // These are the mappers of other modules, and their count is pinned at four.
    assertEquals(4, mapper.collectDependencies().size());
  }

  @Test
  public void barsShowWhatIsSetOnThem() {
    BarWidget bar = new BarWidget(activity, null);
    HomeBarWidget homeBar = new HomeBarWidget(activity, null);
    activity.setContentView(bar);
    assertTrue(homeBar.binding instanceof VHomeBottomBarBinding);
    bar.setData(new HomeBarItemBean("首页"));
    // The binding applies the new item on the main looper, so the test runs the looper's queue
    // before reading the title.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("首页", bar.binding.barTitle.getText().toString());
    bar.setData(new HomeBarItemBean("我的"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("我的", bar.binding.barTitle.getText().toString());
    assertNotNull(bar.binding.getRoot().getParent());
  }
}
