/*
 * Binds four fields of the collection code screen (title, code image, its surrounding layout and
 * the merchant name) and sends taps on save_image to onClick. Any missing id or wrong view type
 * throws, naming the field. unbind nulls the fields and detaches the single listener.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

/**
 * Binds the code screen's views and wires save_image to onClick.
 */
public class MctCollectionCode_ViewBinding implements Unbinder {
  private MctCollectionCode target;

  /**
   * save_image has no field on the screen, so its view is held here for unbind.
   */
  private View saveImageView;

  public MctCollectionCode_ViewBinding(MctCollectionCode target) {
    // Binds from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MctCollectionCode_ViewBinding(final MctCollectionCode target, View source) {
    this.target = target;

    // These four are plain field bindings; only save_image below gets a listener.
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
    target.code_image = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'code_image'", ImageView.class);
    target.code_image_ll = Utils.findRequiredViewAsType(source, R.id.code_image_ll, "field 'code_image_ll'", LinearLayout.class);
    target.mct_name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'mct_name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.save_image, "method 'onClick'");
    saveImageView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread runs again,
    // so onClick is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MctCollectionCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobBarTitle = null;
    target.code_image = null;
    target.code_image_ll = null;
    target.mct_name = null;

    // Removing the listener drops its captured reference to the screen.
    saveImageView.setOnClickListener(null);
    saveImageView = null;
  }
}
