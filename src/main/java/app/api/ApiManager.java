package app.api;

import android.util.Log;

import ie.v_2;
import ie.y_2;

import java.util.Arrays;
import java.util.List;

import config.AppEnv;

import app.netclient.HttpClientProvider;

import app.signing.SignInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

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
        // Environment 0 selects the test host; any other value selects production. SignInterceptor
        // also uses BASE_URL to decide which requests to sign.
        if (AppEnv.getEnvironment() != 0) {
            // Production
            BASE_URL = "https://api-iot.tslsmart.com/";
        } else {
            BASE_URL = "https://testapi-iot.tslsmart.com/";
        }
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

        y_2 client = HttpClientProvider.getClient();

        // The client is the shared one from HttpClientProvider, so this interceptor applies to
        // every call made through it.
        client.y().add(_signInterceptor);


        // Stetho
        if (AppEnv.isDebug()) {
            try {
                // Loaded by reflection so the class need not be present. If it is missing, only a
                // warning is logged.
                Class<?> interceptorClazz = Class.forName("com.facebook.stetho.okhttp.StethoInterceptor");
                v_2 interceptor = (v_2) interceptorClazz.newInstance();
                client.y().add(interceptor);
            }catch (Exception ex){
                Log.w("OkHttp", "", ex);
            }
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .a(client)
                .a(jo.c_2.a())
                .a(jn.a_2.a())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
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
