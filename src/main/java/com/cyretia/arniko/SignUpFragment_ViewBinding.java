/*
 * Finds the sign-up form's views in the inflated layout by resource id and assigns each to the
 * matching SignUpFragment field with its type. unbind nulls those fields and marks the binding as
 * used, so calling it a second time throws.
 */
package com.cyretia.arniko;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // A view missing from the layout fails here with an error naming the quoted field.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.signupBtn = Utils.findRequiredViewAsType(source, R.id.signup_btn, "field 'signupBtn'", Button.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // Stops a second unbind from clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.signupBtn = null;
    target.loginTv = null;
  }
}
