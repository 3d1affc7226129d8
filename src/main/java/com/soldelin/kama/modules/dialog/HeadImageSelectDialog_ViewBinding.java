/*
 * Wires the three rows of HeadImageSelectDialog to its onViewClicked through debounced listeners.
 * Each view is kept so unbind can detach its listener. No fields of the dialog are filled, because
 * it declares no bound views.
 */
package com.soldelin.kama.modules.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class HeadImageSelectDialog_ViewBinding implements Unbinder {
  private HeadImageSelectDialog target;

  private View takePhotoView;
  private View photoAlbumView;
  private View cancelView;

  public HeadImageSelectDialog_ViewBinding(HeadImageSelectDialog target) {
    // Searches from the decor view, which holds the layout set in the dialog's constructor.
    this(target, target.getWindow().getDecorView());
  }

  public HeadImageSelectDialog_ViewBinding(final HeadImageSelectDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, so a renamed row id fails at
    // bind time rather than at click time.
    View view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onViewClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_album, "method 'onViewClicked'");
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works once: the null check on target rejects a second call before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
