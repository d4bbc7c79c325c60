package lib.app.core.ui.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.altavex.qiche.data.bean.QiCheDetailedBean;

/**
 * State of the detail web screen: the detail data loaded for its address.
 */
public class DetailState extends ViewModel {
  public final MutableLiveData<QiCheDetailedBean> detailData = new MutableLiveData<>();
}
