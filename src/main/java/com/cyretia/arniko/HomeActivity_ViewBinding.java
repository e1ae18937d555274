/*
 * ButterKnife.bind(this) finds this class for HomeActivity and sets classesRv, throwing if the
 * view is absent or is not a RecyclerView. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.cyretia.arniko;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.classesRv = Utils.findRequiredViewAsType(source, R.id.classes_rv, "field 'classesRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classesRv = null;
  }
}
