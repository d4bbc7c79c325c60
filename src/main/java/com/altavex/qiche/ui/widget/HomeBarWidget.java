/*
 * Composite LinearLayout that inflates the bottom-bar layout into itself at construction and
 * exposes the generated binding so callers can reach the views inside it.
 */
package com.altavex.qiche.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.altavex.qiche.R;
import app.main.core.databinding.VHomeBottomBarBinding;

public class HomeBarWidget extends LinearLayout {

    public VHomeBottomBarBinding binding;

    public HomeBarWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);

        LayoutInflater layoutInflater =
                (LayoutInflater)    context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Passing this view with attachToRoot true makes the layout's root a child of this widget
        // rather than a separate tree.
        binding = DataBindingUtil
                .inflate(layoutInflater, R.layout.v_home_bottom_bar, this, true);

    }
}
