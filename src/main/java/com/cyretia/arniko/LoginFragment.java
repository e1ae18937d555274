/*
 * Runs the log-in form. A click checks both fields, sends the phone number and password through
 * the view model shared with the host activity and shows the busy button. The LiveData observer
 * then passes a 200 reply to LoginActivity.onLoggedIn, toasts the server's message for other
 * replies, and restores the button whatever came back.
 */
package com.cyretia.arniko;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LoginFragment extends Fragment {

    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.password_et)
    EditText passwordEt;

    @BindView(R.id.login_btn)
    Button loginBtn;

    private LoginViewModel loginViewModel;

    /**
     * The busy state shows Please wait... and disables the button, so a second request can't start
     * until the reply arrives.
     */
    void setLoggingIn(boolean loggingIn) {
        loginBtn.setText(loggingIn ? "Please wait..." : "Log In");
        loginBtn.setEnabled(!loggingIn);
        loginBtn.setClickable(!loggingIn);
    }

    public LoginFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, root);

        // The view model is scoped to the activity, so every fragment of LoginActivity gets the
        // same instance. A doSignUp reply, posted to the same loginLiveData, also reaches this
        // observer while this view is started.
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = phoneEt.getText().toString().trim();
                String password = passwordEt.getText().toString();
                if (phoneNumber.isEmpty() || password.isEmpty()) {
                    Toast.makeText(getContext(), "Please fill all fields", Toast.LENGTH_SHORT).show();
                    return;
                }
                LoginResponse loginResponse = new LoginResponse();
                // The phone number is the username.
                loginResponse.setUsername(phoneNumber);
                loginResponse.setPassword(password);
                setLoggingIn(true);
                loginViewModel.doLogin(loginResponse);
            }
        });

        // The view lifecycle owner removes the observer when the view is destroyed. LiveData also
        // hands its latest value to a newly started observer, so a rebuilt view gets the last
        // reply at once.
        loginViewModel.getLoginLiveData().observe(getViewLifecycleOwner(), new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                if (loginResponse != null) {
                    if (loginResponse.statusCode == 200)
                        ((LoginActivity) getActivity()).onLoggedIn(loginResponse);
                    else if (loginResponse.errorItem != null)
                        Toast.makeText(getContext(), loginResponse.errorItem.errorMessage, Toast.LENGTH_LONG).show();
                }
                setLoggingIn(false);
            }
        });

        return root;
    }
}
