/*
 * Loads a DetailState's detail record into the WebViewDataEx root as HTML, using the record's url
 * as the base, and loads it again each time detailData changes.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.altavex.qiche.BR;
import com.altavex.qiche.data.bean.QiCheDetailedBean;
import com.altavex.qiche.ui.widget.WebViewDataEx;

import lib.app.core.ui.state.DetailState;

/**
 * Binding of a_data_webview: shows the detail data that vm holds in the screen's WebViewDataEx.
 */
public class ADataWebviewBinding extends LayoutBinding {
  public DetailState vm;
  public Object click;

  public ADataWebviewBinding(DataBindingComponent component, View root) {
    super(component, root);
  }

  /**
   * Only vm and click are accepted, and either one schedules a full rebind; any other id returns
   * false to tell the caller nothing was set.
   */
  @Override
  public boolean setVariable(int variableId, Object value) {
    if (variableId == BR.vm) {
      vm = (DetailState) value;
    } else if (variableId == BR.click) {
      click = value;
    } else {
      return false;
    }
    invalidateAll();
    return true;
  }

  @Override
  protected void bind() {
    if (vm == null) {
      return;
    }
    // Registering detailData in slot 0 makes each change to it mark the binding dirty, which runs
    // bind again.
    updateLiveDataRegistration(0, vm.detailData);
    QiCheDetailedBean detail = vm.detailData.getValue();
    if (detail != null) {
      ((WebViewDataEx) getRoot()).webView.loadDataWithBaseURL(detail.url, detail.content, "text/html", "utf-8", null);
    }
  }
}
