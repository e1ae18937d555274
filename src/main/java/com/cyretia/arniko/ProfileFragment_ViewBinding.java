/*
 * Finds each view the profile screen uses in the inflated layout by resource id and assigns it to
 * the matching ProfileFragment field, casting where the field has a narrower type. unbind nulls
 * every one of those fields and marks the binding as used, so a second call throws.
 */
package com.cyretia.arniko;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as released.
   */
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each quoted field name goes into the error raised when the layout has no view with that id,
    // so a missing view fails at bind time.
    target.profileIconTv = Utils.findRequiredViewAsType(source, R.id.profile_icon_tv, "field 'profileIconTv'", TextView.class);
    target.fullNameTv = Utils.findRequiredViewAsType(source, R.id.full_name_tv, "field 'fullNameTv'", TextView.class);
    target.emailLabel = Utils.findRequiredViewAsType(source, R.id.email_label, "field 'emailLabel'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.verifiedBadgeIv = Utils.findRequiredViewAsType(source, R.id.verified_badge_iv, "field 'verifiedBadgeIv'", ImageView.class);
    target.phoneNumberLabel = Utils.findRequiredViewAsType(source, R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.logOutBtn = Utils.findRequiredViewAsType(source, R.id.log_out_btn, "field 'logOutBtn'", Button.class);
    target.profileArea = Utils.findRequiredViewAsType(source, R.id.profile_area, "field 'profileArea'", LinearLayout.class);
    // Kept as a plain View with no cast, so only visibility changes are made on it.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    // The field name differs from its id: the retry button lives under R.id.refresh_btn.
    target.tryAgainBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'tryAgainBtn'", Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorInfoTV = Utils.findRequiredViewAsType(source, R.id.error_info_tv, "field 'errorInfoTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Stops a second unbind from running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIconTv = null;
    target.fullNameTv = null;
    target.emailLabel = null;
    target.emailTv = null;
    target.verifiedBadgeIv = null;
    target.phoneNumberLabel = null;
    target.phoneTv = null;
    target.logOutBtn = null;
    target.profileArea = null;
    target.errorView = null;
    target.tryAgainBtn = null;
    target.swipeRefreshLayout = null;
    target.errorInfoTV = null;
  }
}
