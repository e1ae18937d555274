/*
 * Sends the school-API requests and exposes their results as LiveData. Sign-up and log-in both
 * post to loginLiveData, and the account posts to accountLiveData, through LoginCallback, which
 * posts a LoginResponse for a reply and for a failure alike. Classes are posted only on success.
 * Authorized calls read the token saved under U_T2 at call time, so a later log-in is used without
 * rebuilding the client.
 */
package com.cyretia.arniko;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Talks to the school API; Retrofit calls back on its own threads, so results are posted.
 */
public class LoginViewModel extends ViewModel {
    /**
     * The field is static, so the client is built once on first use and shared by every view
     * model; the base URL is read only at that moment.
     */
    private static ApiService api;

    private final MutableLiveData<LoginResponse> loginLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoginResponse> accountLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ClassResponse>> classesLiveData = new MutableLiveData<>();

    private static ApiService api() {
        if (api == null)
            api = new Retrofit.Builder()
                    .baseUrl(MyApp.instance.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        return api;
    }

    /**
     * With no saved token, getString gives null, so the header reads Bearer null.
     */
    private static String authorization() {
        return "Bearer " + MyApp.db().getString("U_T2");
    }

    public LiveData<LoginResponse> getLoginLiveData() {
        return loginLiveData;
    }

    public LiveData<LoginResponse> getAccountLiveData() {
        return accountLiveData;
    }

    public LiveData<List<ClassResponse>> getClassesLiveData() {
        return classesLiveData;
    }

    public void doSignUp(LoginResponse user) {
        api().signUp(user).enqueue(new LoginCallback(loginLiveData));
    }

    public void doLogin(LoginResponse user) {
        api().login(user).enqueue(new LoginCallback(loginLiveData));
    }

    public void getAccountDetails() {
        api().getAccount(authorization()).enqueue(new LoginCallback(accountLiveData));
    }

    public void getClasses() {
        api().getClasses(authorization()).enqueue(new Callback<List<ClassResponse>>() {
            @Override
            public void onResponse(Call<List<ClassResponse>> call, Response<List<ClassResponse>> response) {
                // A reply outside 200 to 299 posts nothing, so the list last shown stays in place.
                if (response.isSuccessful())
                    classesLiveData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<List<ClassResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the user with the HTTP status, and on an error the server's detail as its errorItem.
     */
    private static class LoginCallback implements Callback<LoginResponse> {
        private final MutableLiveData<LoginResponse> liveData;

        LoginCallback(MutableLiveData<LoginResponse> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            LoginResponse result = response.isSuccessful() ? response.body() : new LoginResponse();
            result.statusCode = response.code();
            // On an error the result is a blank LoginResponse holding just the code and a message.
            // A 400 whose body has the detail "A user with this phone number already exists"
            // carries that text, while a body without a detail gives Error 400.
            if (!response.isSuccessful()) {
                StandardResponse error = null;
                try {
                    // A body that is not valid JSON throws JsonParseException, which is caught
                    // here so the status fallback still applies.
                    error = new Gson().fromJson(response.errorBody().charStream(), StandardResponse.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                result.errorItem = new LoginResponse.ErrorItem(error != null && error.getDetail() != null
                        ? error.getDetail() : "Error " + response.code());
            }
            liveData.postValue(result);
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            // statusCode stays 0 here, so LoginFragment toasts the message instead of logging in.
            LoginResponse result = new LoginResponse();
            result.errorItem = new LoginResponse.ErrorItem("Couldn't reach the server");
            liveData.postValue(result);
        }
    }
}
