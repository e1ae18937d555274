/*
 * Collects sign-up details from a form, packs them into a LoginResponse and passes it to the
 * activity-shared LoginViewModel's doSignUp, then reacts to the login LiveData. While a request is
 * pending, the button is locked with a wait label. The observer unlocks it after every update. On
 * status 200 it hands the response to LoginActivity.onLoggedIn; otherwise it shows the server's
 * error message. The login link replaces this screen with LoginFragment.
 */
package com.cyretia.arniko;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SignUpFragment extends Fragment {

    @BindView(R.id.name_et)
    EditText nameEt;

    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.email_et)
    EditText emailEt;

    @BindView(R.id.password_et)
    EditText passwordEt;

    @BindView(R.id.signup_btn)
    Button signupBtn;

    @BindView(R.id.login_tv)
    TextView loginTv;

    private LoginViewModel loginViewModel;

    /**
     * Puts the button into its busy state: wait label, disabled and not clickable, so repeat taps
     * can't send the request twice.
     */
    void enableSigningUp(){
        signupBtn.setText("Please wait...");
        signupBtn.setEnabled(false);
        signupBtn.setClickable(false);
    }

    /**
     * Restores the normal label and makes the button tappable again; the observer calls it after
     * every update.
     */
    void disableSigningUp(){
        signupBtn.setText("Sign Up");
        signupBtn.setEnabled(true);
        signupBtn.setClickable(true);
    }

    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, root);

        // Scoped to the host activity, so this fragment and others in the same activity share one
        // LoginViewModel.
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);

        signupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A LoginResponse carries the sign-up request. The phone number fills both phone
                // and username, and the password is not trimmed, so its spaces are kept.
                LoginResponse loginResponse = new LoginResponse();

                String fullName = nameEt.getText().toString().trim();
                String phoneNumber = phoneEt.getText().toString().trim();
                String email = emailEt.getText().toString().trim();
                String password = passwordEt.getText().toString();

                loginResponse.setFullName(fullName);
                loginResponse.setPhoneNumber(phoneNumber);
                loginResponse.setUsername(phoneNumber);
                loginResponse.setEmail(email);
                loginResponse.setPassword(password);
                // Only a form that passes isValid locks the button and is sent; any other form
                // just gets a toast.
                if(loginResponse.isValid()) {
                    enableSigningUp();
                    loginViewModel.doSignUp(loginResponse);
                }
                else
                    Toast.makeText(getContext(),"Please fill all fields", Toast.LENGTH_SHORT).show();
            }
        });

        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment manager is null when the fragment isn't attached. The back-stack
                // entry lets Back return to this sign-up screen.
                if(getFragmentManager() != null)
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment, new LoginFragment())
                            .addToBackStack(null)
                            .commit();
            }
        });

        // Tied to the view's lifecycle. Since LiveData gives a newly active observer its latest
        // value, a result already held is processed as soon as the view is created.
        loginViewModel.getLoginLiveData().observe(getViewLifecycleOwner(), new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                if(loginResponse != null) {
                    // The cast requires the host activity to be a LoginActivity.
                    if (loginResponse.statusCode == 200) {
                        ((LoginActivity) getActivity()).onLoggedIn(loginResponse);
                    } else
                    if (loginResponse.errorItem != null)
                        Toast.makeText(getContext(), loginResponse.errorItem.errorMessage, Toast.LENGTH_LONG).show();
                }
                // Runs for every update, including a null one, so the button is unlocked whatever
                // the outcome.
                disableSigningUp();
            }
        });

        return root;
    }

}
