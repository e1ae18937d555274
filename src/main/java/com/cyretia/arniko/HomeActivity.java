/*
 * Lists the user's classes and opens a class link when a ClassEvent arrives. onCreate binds the
 * list, observes the activity's LoginViewModel and then asks for the classes, so each reply
 * replaces the adapter. Between onStart and onStop the activity is registered on the default
 * EventBus, and logout removes the saved keys before returning to LoginActivity.
 */
package com.cyretia.arniko;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends FragmentActivity {

    @BindView(R.id.classes_rv)
    RecyclerView classesRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        classesRv.setLayoutManager(new LinearLayoutManager(this));

        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The observer is bound to this activity's lifecycle, so LiveData delivers replies only
        // while the activity is started and removes the observer when it is destroyed.
        loginViewModel.getClassesLiveData().observe(this, new Observer<List<ClassResponse>>() {
            @Override
            public void onChanged(List<ClassResponse> classes) {
                classesRv.setAdapter(new OnlineClassAdapter(HomeActivity.this, classes));
            }
        });
        loginViewModel.getClasses();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means a ClassEvent posted while Home is
        // stopped reaches no handler in this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onClassEvent(ClassEvent event) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.classResponse.getLink())));
    }

    public void logout() {
        MyApp.db().remove("U_O3");
        MyApp.db().remove("ULI1");
        MyApp.db().remove("U_T2");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
