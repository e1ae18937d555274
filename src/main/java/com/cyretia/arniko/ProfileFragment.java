/*
 * Shows the signed-in account's profile, using a LoginViewModel shared through the host activity.
 * onCreateView binds the views, shows the loading panel, asks for account details and observes the
 * account LiveData. Each update either fills the profile area or switches to the failure panel,
 * and always stops the pull-to-refresh spinner. Both the retry button and a pull-to-refresh
 * request the details again. Logging out is passed on to HomeActivity.
 */
package com.cyretia.arniko;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProfileFragment extends Fragment {

    @BindView(R.id.profile_icon_tv)
    TextView profileIconTv;

    @BindView(R.id.full_name_tv)
    TextView fullNameTv;

    @BindView(R.id.email_label)
    TextView emailLabel;

    @BindView(R.id.email_tv)
    TextView emailTv;

    @BindView(R.id.verified_badge_iv)
    ImageView verifiedBadgeIv;

    @BindView(R.id.phone_number_label)
    TextView phoneNumberLabel;

    @BindView(R.id.phone_tv)
    TextView phoneTv;

    @BindView(R.id.log_out_btn)
    Button logOutBtn;

    @BindView(R.id.profile_area)
    LinearLayout profileArea;

    @BindView(R.id.error_view)
    View errorView;

    @BindView(R.id.refresh_btn)
    Button tryAgainBtn;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.error_info_tv)
    TextView errorInfoTV;

    /**
     * Scoped to the host activity, so fragments of that activity share this instance and its
     * LiveData.
     */
    LoginViewModel loginViewModel;

    /**
     * Leaves the retry button alone, since it sits inside the error panel that is hidden here.
     */
    public void onLoadingSuccess(){
        profileArea.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Shows the error panel with the retry button visible so the user can request again.
     */
    public void onLoadingFailed(){
        profileArea.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        tryAgainBtn.setVisibility(View.VISIBLE);
        errorInfoTV.setText("Couldn't load profile. Make sure you're connected to the Internet");
    }

    /**
     * Reuses the error panel as a loading message, with retry hidden so a second request can't
     * start while the first is still pending.
     */
    public void onLoading(){
        profileArea.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        tryAgainBtn.setVisibility(View.GONE);
        errorInfoTV.setText("Loading...");
    }

    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, root);

        // getActivity is non-null here because onCreateView runs only while the fragment is
        // attached.
        loginViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);

        // The loading state shows until the first account update reaches the observer.
        onLoading();

        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the details again and switches to the loading panel until the observer
                // gets the answer.
                loginViewModel.getAccountDetails();
                onLoading();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Does not call onLoading. The spinner stays up until the observer calls
                // setRefreshing(false).
                loginViewModel.getAccountDetails();
            }
        });

        // Requested before the observer is registered. Because LiveData gives a newly active
        // observer its latest value, an older result already held is shown at once as well.
        loginViewModel.getAccountDetails();

        // Tied to the view's lifecycle, so updates stop once the view is destroyed and never touch
        // views from a torn-down layout.
        loginViewModel.getAccountLiveData().observe(getViewLifecycleOwner(), new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                if(loginResponse != null) {
                    if (loginResponse.statusCode == 200) {

                        onLoadingSuccess();
                        emailTv.setText(loginResponse.getEmail());
                        fullNameTv.setText(loginResponse.getFullName());
                        // Uses the first character of the full name as the avatar letter, e.g.
                        // "Sam Lee" gives "S"; an empty name would make substring throw.
                        profileIconTv.setText(loginResponse.getFullName().substring(0, 1));
                        // Falls back to the username when the account has no phone number.
                        if (loginResponse.getPhoneNumber() != null)
                            phoneTv.setText(loginResponse.getPhoneNumber());
                        else
                            phoneTv.setText(loginResponse.getUsername());
                        // This branch only shows the badge and sets its toast; nothing here hides
                        // it again.
                        if (loginResponse.isIsEmailVerified()) {
                            verifiedBadgeIv.setVisibility(View.VISIBLE);
                            verifiedBadgeIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(getActivity(), "Your email is verified", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                    // Checked separately from the status code, so a response with both 200 and an
                    // errorItem ends on the failure panel.
                    if(loginResponse.errorItem != null)
                        onLoadingFailed();
                }

                // Runs for every update, including a null one, so a pull-to-refresh spinner always
                // stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The cast requires the host activity to be a HomeActivity.
        logOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity)getActivity()).logout();
            }
        });

        return root;
    }
}
