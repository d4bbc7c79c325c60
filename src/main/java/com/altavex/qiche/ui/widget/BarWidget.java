/*
 * Composite view that inflates a data-bound bar layout into itself and lets callers push a
 * HomeBarItemBean into that layout's binding, so the layout's expressions render the item.
 */
package com.altavex.qiche.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.altavex.qiche.R;
import com.altavex.qiche.data.bean.HomeBarItemBean;
import app.main.core.databinding.VBarBinding;

public class BarWidget extends RelativeLayout {

    public VBarBinding binding;

    public BarWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);

        LayoutInflater layoutInflater =
                (LayoutInflater)    context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // With attachToRoot true the inflated root becomes this view's child, and the binding is
        // ready once the constructor returns.
        binding = DataBindingUtil
                .inflate(layoutInflater, R.layout.v_bar, this, true);

    }

    public void setData(HomeBarItemBean bean) {
        binding.setBean(bean);
    }
}
