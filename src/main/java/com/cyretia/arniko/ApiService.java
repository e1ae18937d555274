/*
 * Declares the Retrofit calls to the school API. Sign-up and log-in post a LoginResponse as the
 * JSON body and get the user back, while account and classes send the saved token in an
 * Authorization header.
 */
package com.cyretia.arniko;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The school API. Its base URL is the setting R.string.base_url.
 */
public interface ApiService {
    @POST("signup")
    Call<LoginResponse> signUp(@Body LoginResponse user);

    @POST("login")
    Call<LoginResponse> login(@Body LoginResponse user);

    @GET("account")
    Call<LoginResponse> getAccount(@Header("Authorization") String authorization);

    @GET("classes")
    Call<List<ClassResponse>> getClasses(@Header("Authorization") String authorization);
}
