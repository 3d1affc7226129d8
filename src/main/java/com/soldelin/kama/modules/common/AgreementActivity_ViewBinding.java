/*
 * Fills AgreementActivity's title and WebView fields from a view tree through ButterKnife's Utils,
 * which throws with the quoted field name when an id is missing or has another type. unbind later
 * nulls both fields, so the activity stops holding the views.
 */
package com.soldelin.kama.modules.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

/**
 * Binds the title and the WebView of AgreementActivity.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // This constructor searches the whole window's decor view, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    target.mTobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'mTobBarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Nulling the target before the fields makes unbind one-shot: a second call finds null and
    // fails instead of clearing again.
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTobBarTitle = null;
    target.mWebView = null;
  }
}
