/*
 * Decides whether a lock's Bluetooth signal is strong enough by comparing its RSSI with a
 * suggested value, looked up by MAC, then by lock type, then a default. Suggestions live in
 * RSSI_FILE under StoragePaths.rootDir as a 10-character yyyy-MM-dd date followed by JSON. The
 * constructor seeds that file from the asset, loads it and fetches from the server when its date
 * is before today. fetchConfig rewrites the file in the background and raises configUpdated, so
 * the next isSignalAcceptable call reloads it.
 */
package app.rssi;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import logging.ErrorLogger;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.ApiManager;

import net.Schedulers;

import thwy.cust.android.tsl.pass.domain.TslLockListResponse;

import util.StoragePaths;

public class RssiHelper {

    public static final String SUGGEST_FILE = "rssi_sugguest.json";
    public static final String RSSI_FILE = "rssi.json";
    private static final String TAG = "TslRssiHelper";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);

    /**
     * Set by the fetch callback on another thread and consumed with getAndSet, so each completed
     * fetch causes exactly one reload.
     */
    private static final AtomicBoolean configUpdated = new AtomicBoolean(false);
    private static final AtomicBoolean fetching = new AtomicBoolean(false);

    /**
     * Fallback when neither MAC nor type matches; replaced by defaultType.blueAvg whenever a
     * parsed config has one.
     */
    private int defaultRssi = 120;
    /**
     * Static, so the last config parsed by any instance sets the value getThreshold returns.
     */
    private static int threshold = 10;
    private TslLockListResponse config;
    private Date lastUpdate;

    /**
     * Static and set only by the constructor; loadConfig and fetchConfig use it, so an instance
     * must be built before either runs.
     */
    private static Context appContext;


    /**
     * Order matters: the file must exist before loadConfig, and loadConfig sets lastUpdate, which
     * refreshIfStale reads.
     */
    public RssiHelper(Context context) throws TerminusCheckException {
        appContext = context.getApplicationContext();
        copyAssetIfMissing(appContext, false);
        loadConfig();
        refreshIfStale();
    }

    private void refreshIfStale() throws TerminusCheckException {
        try {
            // Formatting and reparsing drops the time of day, giving today at midnight; a stored
            // date equal to today is not after it, so no fetch runs, while any earlier day
            // triggers one.
            Date today = DATE_FORMAT.parse(DATE_FORMAT.format(new Date()));
            // lastUpdate stays null when the date prefix could not be read, which also forces a
            // fetch.
            if (lastUpdate == null || today.after(lastUpdate)) {
                fetchConfig();
            }
        } catch (ParseException e) {
            ErrorLogger.log(e);
        }
    }

    public boolean isSignalAcceptable(String mac, int type, int rssi) {
        if (configUpdated.getAndSet(false)) {
            loadConfig();
        }
        // Strips colons and uppercases, so "ab:cd" becomes "ABCD", the same form fetchConfig sends
        // to the server.
        String formatMac = mac.replaceAll(":", "").toUpperCase();
        int suggest = rssiForMac(formatMac);
        // Zero means no match, so an entry whose suggested value is 0 falls through to the next
        // level.
        if (suggest == 0) {
            suggest = rssiForType(type);
        }
        if (suggest == 0) {
            suggest = defaultRssi;
        }
        // Magnitudes are compared, so sign is ignored: with suggest 120, rssi -85 gives 85 < 120
        // and is accepted, while -120 or -125 is rejected.
        boolean acceptable = Math.abs(rssi) < Math.abs(suggest);
        if (!acceptable) {
            Log.d(TAG, formatMac + " rssi: " + rssi + " suggest: " + suggest);
        }
        return acceptable;
    }

    /**
     * Leaves an existing file alone unless override is true, in which case it is replaced.
     */
    public static void copyAssetIfMissing(Context context, boolean override) {
//        把assets中的建议rssi配置复制到rootDir
        File out = new File(StoragePaths.rootDir, RSSI_FILE);
        if (!out.exists() || override) {
            InputStream is = null;
            OutputStream os = null;
            try {
                is = context.getAssets().open(SUGGEST_FILE);
                os = new FileOutputStream(out);
                // The 10-character date prefix is what parseConfig reads first; being earlier than
                // today, it makes refreshIfStale fetch.
                String lastUpdate = "1970-01-01";
                os.write(lastUpdate.getBytes());
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        ErrorLogger.log(e);
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        }
    }

    /**
     * Returns the first lock-list entry whose mac equals the normalised MAC, or 0 when there is no
     * config, no list or no match.
     */
    int rssiForMac(String mac) {
        if (config != null && config.lockList != null) {
            for (TslLockListResponse.ScanItem si : config.lockList) {
                if (mac.equals(si.mac)) {
                    return (int) si.rssi;
                }
            }
        }
        return 0;
    }

    /**
     * Same lookup by lock type, returning that type's blueAvg, or 0 when nothing matches.
     */
    int rssiForType(int type) {
        if (config != null && config.suggestions != null) {
            for (TslLockListResponse.SuggestItem si : config.suggestions) {
                if (type == si.lockType) {
                    return (int) si.blueAvg;
                }
            }
        }

        return 0;
    }


    /**
     * Prefers the file in rootDir and reads the bundled asset only when the file is missing; any
     * error is logged and, if it comes before parsing finishes, the previous config stays in use.
     */
    void loadConfig() {
        InputStreamReader reader = null;
        try {
            File configFile = new File(StoragePaths.rootDir, RSSI_FILE);
            if (!configFile.exists()) {
                InputStream is = appContext.getAssets().open(SUGGEST_FILE);
                reader = new InputStreamReader(is);
                parseConfig(reader);
            } else {
                reader = new FileReader(configFile);
                parseConfig(reader);
            }
        } catch (FileNotFoundException e) {
            ErrorLogger.log(e);
        } catch (IOException e) {
            ErrorLogger.log(e);
        } catch (ParseException e) {
            ErrorLogger.log(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }

    /**
     * Reads exactly 10 chars as the date and hands the rest of the same reader to Gson, so the
     * prefix length must match DATE_PATTERN; a short read leaves lastUpdate unchanged.
     */
    private void parseConfig(InputStreamReader reader) throws IOException, ParseException {
//        读取更新日期
        char[] lastUpdate = new char[10];
        if (reader.read(lastUpdate) == lastUpdate.length) {
            this.lastUpdate = DATE_FORMAT.parse(new String(lastUpdate));
        }
        Gson gson = new Gson();
        config = gson.fromJson(gson.newJsonReader(reader), TslLockListResponse.class);
        // Without defaultType, defaultRssi and threshold keep their earlier values.
        if (config != null && config.defaultType != null) {
            defaultRssi = (int) config.defaultType.blueAvg;
            threshold = config.defaultType.error;
        }
    }

    public static void fetchConfig() throws TerminusCheckException {
        // Only one fetch runs at a time; the flag is cleared in both the result and the error
        // callbacks, and when the SDK check below throws.
        if (fetching.getAndSet(true)) {
            return;
        }
        // Builds a comma-separated list of personal-key MACs in the same colon-free uppercase form
        // used by isSignalAcceptable.
        StringBuilder macBuilder = new StringBuilder();
        String listMacs;
        String token;
        try {
            List<KeyBean> personalKeys = TerminusSDK.getInstance(appContext).getPersonalKeys();
            if (personalKeys != null) {
                for (KeyBean key : personalKeys) {
                    macBuilder.append(key.mac.replaceAll(":", "").toUpperCase());
                    macBuilder.append(",");
                }
            }
            // Drops the trailing comma: "AB,CD," becomes "AB,CD"; with no keys the list is "".
            listMacs = macBuilder.length() > 1 ? macBuilder.toString().substring(0, macBuilder.length() - 1) : "";
            token = TerminusSDK.getInstance(appContext).getAccessToken();
        } catch (TerminusCheckException e) {
            fetching.set(false);
            throw e;
        }
        // The request runs on the compute scheduler, so the callbacks below run off the caller's
        // thread.
        ApiManager.getInstance().getLockService().getBluetooth(listMacs, "0", token).subscribeOn(Schedulers.getComputeScheduler()).subscribe(response -> {
            // Only a successful response with a non-null JSON payload replaces the file; anything
            // else leaves the old one.
            if (response.isSuccess() && !((JsonElement) response.data).isJsonNull()) {
                FileWriter writer = null;
                try {
                    File config = new File(StoragePaths.rootDir, RSSI_FILE);
                    writer = new FileWriter(config);
                    // A fresh formatter keeps this background thread off the shared DATE_FORMAT.
                    writer.write(new SimpleDateFormat(DATE_PATTERN).format(new Date()));
                    Gson gson = new Gson();
                    // Written as date plus JSON, the exact layout parseConfig expects, before
                    // configUpdated is raised.
                    gson.toJson((JsonElement) response.data, gson.newJsonWriter(writer));

                    //更新成功
                    configUpdated.set(true);
                } catch (IOException e) {
                    ErrorLogger.log(e);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            ErrorLogger.log(e);
                        }
                    }
                }
            }
            // Cleared whether or not the response was usable, so a later call can fetch again.
            fetching.set(false);
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fetching.set(false);
                ErrorLogger.log(throwable);
            }
        });
    }

    /**
     * Value from the most recently parsed defaultType.error, or 10 if none has been parsed.
     */
    public static int getThreshold() {
        return threshold;
    }
}
