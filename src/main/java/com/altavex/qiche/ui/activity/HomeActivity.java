package com.altavex.qiche.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.altavex.qiche.MainActivity;
import com.altavex.qiche.R;

import app.main.core.domain.shared.AppViewModel;
import lib.framework.architecture.ui.page.AppContext;

/**
 * The home screen. When the app asks for the splash page again, it opens the launch screen over
 * itself.
 */
public class HomeActivity extends AppContext {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_home);
    AppViewModel appViewModel = getApplicationScopeViewModel(AppViewModel.class);
    appViewModel.showSplash.observe(this, show -> {
      if (Boolean.TRUE.equals(show)) {
        startActivity(new Intent(this, MainActivity.class));
      }
    });
  }
}
