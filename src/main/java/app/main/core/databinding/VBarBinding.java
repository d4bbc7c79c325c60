/*
 * Shows a HomeBarItemBean's title in bar_title; setting bean directly or through setVariable with
 * BR.bean schedules a rebind that copies the title.
 */
package app.main.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.altavex.qiche.BR;
import com.altavex.qiche.R;
import com.altavex.qiche.data.bean.HomeBarItemBean;

/**
 * Binding of v_bar: shows the title of the item set as bean.
 */
public class VBarBinding extends LayoutBinding {
  public final TextView barTitle;
  public HomeBarItemBean bean;

  public VBarBinding(DataBindingComponent component, View root) {
    super(component, root);
    // Looked up once here, so the layout must contain bar_title or bind throws on a null view.
    barTitle = root.findViewById(R.id.bar_title);
  }

  public void setBean(HomeBarItemBean bean) {
    this.bean = bean;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (variableId != BR.bean) {
      return false;
    }
    setBean((HomeBarItemBean) value);
    return true;
  }

  @Override
  protected void bind() {
    // A null bean clears the text rather than keeping an earlier item's title.
    barTitle.setText(bean == null ? null : bean.title);
  }
}
