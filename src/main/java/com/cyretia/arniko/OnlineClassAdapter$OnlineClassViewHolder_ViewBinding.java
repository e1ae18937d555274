/*
 * Finds each view that an online class row holder needs in the inflated row, looks it up by
 * resource id and stores it in the holder's fields, casting where the field has a narrower type.
 * The constructor fills every field at once. unbind nulls them all and marks the binding as used,
 * so it can run only once.
 */
package com.cyretia.arniko;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class OnlineClassAdapter$OnlineClassViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private OnlineClassAdapter.OnlineClassViewHolder target;

  public OnlineClassAdapter$OnlineClassViewHolder_ViewBinding(
      OnlineClassAdapter.OnlineClassViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the layout has no view with this id,
    // so a missing id fails at bind time rather than on first use.
    target.sectionTv = Utils.findRequiredViewAsType(source, R.id.section_tv, "field 'sectionTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.subjectNameTv = Utils.findRequiredViewAsType(source, R.id.subject_name_tv, "field 'subjectNameTv'", TextView.class);
    // Cast to IconTextView so that icon markup put into its text is drawn as a glyph.
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", IconTextView.class);
    // Kept as a plain View with no cast, so any widget type can carry this id.
    target.joinClassBtn = Utils.findRequiredView(source, R.id.join_class_btn, "field 'joinClassBtn'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.joinTV = Utils.findRequiredViewAsType(source, R.id.joinTV, "field 'joinTV'", TextView.class);
    target.runningBadge = Utils.findRequiredView(source, R.id.running_badge_view, "field 'runningBadge'");
    target.runningIndicatorView = Utils.findRequiredView(source, R.id.running_indicator_view, "field 'runningIndicatorView'");
    target.runningTextView = Utils.findRequiredViewAsType(source, R.id.running_text_view, "field 'runningTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineClassAdapter.OnlineClassViewHolder target = this.target;
    // A second unbind call throws here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTv = null;
    target.startTimeTv = null;
    target.subjectNameTv = null;
    target.durationTv = null;
    target.joinClassBtn = null;
    target.root = null;
    target.joinTV = null;
    target.runningBadge = null;
    target.runningIndicatorView = null;
    target.runningTextView = null;
  }
}
