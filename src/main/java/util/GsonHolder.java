/*
 * Shares one default-configured Gson instance, created at class load.
 */
package util;

public class GsonHolder {

    private static com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

    public static com.google.gson.Gson getGson(){
        return  gson;
    }
}
