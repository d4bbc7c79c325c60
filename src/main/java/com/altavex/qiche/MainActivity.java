/*
 * Entry screen that asks for privacy consent before showing the splash page. onCreate applies the
 * start theme, observes navigationEvent with AppObserver and either raises the consent dialog or
 * puts a new SplashFragment into MainViewModel.splashPage. ClickProxy, bound as the layout's click
 * variable, stores consent and shows the splash on agree, or finishes the activity on cancel.
 */
package com.altavex.qiche;

import android.os.Bundle;

import com.altavex.qiche.ui.ScreenHelper;
import com.altavex.qiche.ui.page.SplashFragment;

import app.arch.base.utils.SpManager;
import app.main.core.AppObserver;
import app.main.core.domain.shared.AppViewModel;
import app.main.core.ui.state.MainViewModel;
import com.altavex.qiche.ui.widget.PrivacyAuthorizationView;
import lib.framework.architecture.ui.page.AppContext;
import lib.framework.architecture.ui.page.DataBindingConfig;

public final class MainActivity extends AppContext {
    public SplashFragment splashFragment;

    public MainViewModel viewModel;
    public AppViewModel appViewModel;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place when the window is created.
        this.setTheme(R.style.start);
        super.onCreate(savedInstanceState);

        appViewModel = getApplicationScopeViewModel(AppViewModel.class);
        appViewModel.navigationEvent.observe(this, new AppObserver(this));


        if (!ScreenHelper.hasAgreedPrivacy()) {
            // viewModel is dereferenced here, so initViewModel must already have assigned it.
            viewModel.showPermissionDialog.setValue(true);
            viewModel.permissionGranted.setValue(false);
        } else {
            viewModel.showPermissionDialog.setValue(false);
            splashFragment = new SplashFragment();
            viewModel.splashPage.setValue(splashFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        splashFragment = null;
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.a_main, BR.vm, viewModel).addBindingParam(BR.click, new ClickProxy());
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(MainViewModel.class);
    }

    /**
     * 点击事件代理，作为布局中的 click 变量绑定
     */
    public final class ClickProxy implements PrivacyAuthorizationView.ClickListener {
        // 同意: remembers the consent and goes on to the splash page.
        @Override
        public void onAgree() {
            // apply writes asynchronously, so the flag may not reach disk if the process dies
            // immediately.
            SpManager.getInstance().sp.edit().putBoolean("SHOW_PERMISSION_DIALOG", true).apply();
            viewModel.permissionGranted.setValue(true);
            viewModel.showPermissionDialog.setValue(false);
            splashFragment = new SplashFragment();
            viewModel.splashPage.setValue(splashFragment);
        }

        // 不同意: closes the app.
        @Override
        public void onCancel() {
            finish();
        }
    }
}
