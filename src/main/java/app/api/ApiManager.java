package app.api;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.Arrays;
import java.util.List;

import config.AppEnv;

import app.netclient.HttpClientProvider;

import app.signing.SignInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import thwy.cust.android.R;

public class ApiManager {
    /**
     * Volatile so the unlocked check in getInstance never sees a partly built instance.
     */
    private static volatile ApiManager instance;

    private Retrofit retrofit;

    private LockService lockService;
    private DoorService doorService;


    /**
     * Placeholder parameter name that is never sent in a signed request body
     */
    public final static String EMPTY_FIELD = "empty_post_void_filed";

    public final static List<String> EMPTY_FIELDS = Arrays.asList(EMPTY_FIELD);


    public static String BASE_URL;

    static {
        // The lock cloud is one setting, the string resource LOCK_CLOUD_URL (the same base as the
        // SDK's ApiRequest). SignInterceptor also uses BASE_URL to decide which requests to sign.
        BASE_URL = AppEnv.getContext().getString(R.string.LOCK_CLOUD_URL);
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    private ApiManager() {
        initRetrofit();
    }

    private void initRetrofit() {

        SignInterceptor _signInterceptor = new SignInterceptor();

        // The shared client's interceptor list cannot be changed, so the lock API gets a copy of
        // the shared client with the sign interceptor added.
        OkHttpClient client = HttpClientProvider.getClient().newBuilder().addInterceptor(_signInterceptor).build();


        // Stetho
        if (AppEnv.isDebug()) {
            try {
                // Loaded by reflection so the class need not be present. If it is missing, only a
                // warning is logged.
                Class<?> interceptorClazz = Class.forName("com.facebook.stetho.okhttp.StethoInterceptor");
                Interceptor interceptor = (Interceptor) interceptorClazz.newInstance();
                client = client.newBuilder().addInterceptor(interceptor).build();
            }catch (Exception ex){
                Log.w("OkHttp", "", ex);
            }
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public LockService getLockService() {
        if (lockService == null) {
            lockService = retrofit.create(LockService.class);
        }
        return lockService;
    }

    public DoorService getDoorService() {
        if (doorService == null) {
            doorService = retrofit.create(DoorService.class);
        }
        return doorService;
    }


}
