/*
 * Holds the app, phone, country code and a listener as final fields, each set once in the
 * constructor. Listener declares no methods.
 */
package lib.app.core.ui.login;

import com.altavex.qiche.App;

/**
 * A request for a code sent to a phone.
 */
public class VerifyRequest {
  public final App app;
  public final String phone;
  public final String countryCode;
  public final Listener listener;

  public VerifyRequest(App app, String phone, String countryCode, Listener listener) {
    this.app = app;
    this.phone = phone;
    this.countryCode = countryCode;
    this.listener = listener;
  }

  public interface Listener {
  }
}
