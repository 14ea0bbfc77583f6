/*
 * Sends fire-and-forget HTTP POST requests. The query parameters come from a list of pairs, and
 * the optional body is a JSON string. post builds the URL and hands it to an AsyncTask that runs
 * the blocking request in the background. If the request fails, it is repeated once after ten
 * seconds. No result ever reaches the caller, so failures are visible only in the logs.
 */
package za.co.velnelin.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class HttpUtil {
    public static void post(final Context context, String baseUrl, ArrayList<Pair<String, String>> args, @Nullable final String apps) {
        String url = baseUrl + getParamString(args);
        doPost(context, url, true, apps);
    }

    /**
     * Each pair is URL-encoded and joined with "?" first and "&" after that, and pairs with a null
     * value are skipped. For example, [("a","1"), ("b",null), ("c","x y")] gives "?a=1&c=x+y". An
     * empty list gives "", which leaves the base URL unchanged.
     */
    private static String getParamString(ArrayList<Pair<String, String>> args) {
        String params = "";
        String join = "?";

        for (Pair<String, String> p : args) {
            String value;
            try {
                value = p.second;
                if (value != null) {
                    params += String.format("%s%s=%s", join, URLEncoder.encode(p.first, "utf-8"), URLEncoder.encode(value, "utf-8"));
                    join = "&";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    private static void doPost(final Context context, final String url, final boolean attemptRetry, final String apps) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return doPost(context, url, apps);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // The retry is scheduled with attemptRetry set to false, so one post makes at most
                // two attempts.
                if (success == false && attemptRetry) {

                    // Just wait 10 seconds and try again
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doPost(context, url, false, apps);
                        }
                    }, DateUtils.SECOND_IN_MILLIS * 10);
                }
            }
        }.execute();
    }

    /**
     * Returns false if opening the connection fails, if reading the status fails, or if the status
     * is anything but 200. An error while writing the body only gets logged, and the status check
     * then decides the result.
     */
    private static boolean doPost(Context context, String urlString, String apps) {
        boolean retValue = true;
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            if (apps != null) {
                // The JSON content type is set only when there is a body to send.
                urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            }
        } catch (IOException e) {
            retValue = false;
            e.printStackTrace();
        }

        if (urlConnection != null) {

            urlConnection.setDoOutput(true);
            try {
                urlConnection.setRequestMethod("POST");
                BufferedOutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
                if (apps != null) {
                    // getBytes uses the platform default charset, which is UTF-8 on Android, to
                    // match the declared charset.
                    os.write(apps.getBytes());
                }
                os.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Starts at 0, so if reading the status code fails, the check below also treats the
            // request as failed.
            int response = 0;
            try {
                response = urlConnection.getResponseCode();
            } catch (IOException e) {
                retValue = false;
                e.printStackTrace();
            } finally {
                // disconnect runs in finally, so the connection is released even when reading the
                // status throws.
                urlConnection.disconnect();
            }
            if (response != HttpURLConnection.HTTP_OK)
                retValue = false;
        }
        return retValue;
    }
}
