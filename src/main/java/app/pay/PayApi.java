/*
 * Base for payers. It builds the order JSON that identifies the device and app, and it sends
 * HttpURLConnection GET and POST requests that return status and body as an HttpResponse.
 * Successful bodies (200 or 201) are decrypted with AesUtil.decrypt, while error bodies are
 * returned raw. Neither request method throws: any exception is caught and its message becomes the
 * body, so callers must check code rather than catch exceptions.
 */
package app.pay;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayApi {

    public String buildOrderJson(Context context, String productId, String title, String remark, String totalAmount) throws JSONException {
        String uid;
        String androidId = "";
        JSONObject order = new JSONObject();
        String deviceId = "";
        // Lookup errors, such as a SecurityException without phone-state permission, are swallowed
        // and leave deviceId empty, so the Android ID branch runs; if that fails too, user_id is
        // sent empty.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (!(telephonyManager == null || telephonyManager.getDeviceId() == null)) {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
        }
        // Fall back to the Android ID when no device ID is available
        if (TextUtils.isEmpty(deviceId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }
            uid = androidId;
        } else {
            uid = deviceId;
        }
        order.put("user_id", uid);
        order.put("remark", remark);
        order.put("product_id", productId);
        order.put("title", title);
        order.put("total_amount", totalAmount);
        order.put("package_name", context.getPackageName());
        return order.toString();
    }

    public static HttpResponse httpGet(String urlStr) {
        String body;
        // -100 stays as the code when no status was read, that is, when the request failed before
        // getResponseCode returned.
        int code = -100;
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlStr).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.connect();
            code = urlConnection.getResponseCode();
            StringBuilder buffer = new StringBuilder();
            // Lines are joined without separators, so the Base64 payload reaches decrypt as one
            // string.
            if (code == 200 || code == 201) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    buffer.append(line);
                }
                // If decrypt throws, code already holds 200 or 201 while body becomes the
                // exception message, so callers parsing body see that text.
                body = AesUtil.decrypt(buffer.toString());
            } else {
                BufferedReader errorReader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                while (true) {
                    String errorLine = errorReader.readLine();
                    if (errorLine == null) {
                        break;
                    }
                    buffer.append(errorLine);
                }
                body = buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = e.getLocalizedMessage();
        }
        HttpResponse response = new HttpResponse();
        response.code = code;
        response.body = body;
        return response;
    }

    /**
     * Same flow as httpGet, but it first writes jsonBody as UTF-8; closing the writer finishes the
     * request body before getResponseCode reads the reply.
     */
    public static HttpResponse httpPost(String urlStr, String jsonBody) {
        String body;
        int code = -100;
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlStr).openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.connect();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "utf-8"));
            writer.write(jsonBody);
            writer.close();
            code = urlConnection.getResponseCode();
            StringBuilder buffer = new StringBuilder();
            if (code == 200 || code == 201) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    buffer.append(line);
                }
                body = AesUtil.decrypt(buffer.toString());
            } else {
                BufferedReader errorReader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                while (true) {
                    String errorLine = errorReader.readLine();
                    if (errorLine == null) {
                        break;
                    }
                    buffer.append(errorLine);
                }
                body = buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = e.getLocalizedMessage();
        }
        HttpResponse response = new HttpResponse();
        response.code = code;
        response.body = body;
        return response;
    }

    /**
     * Raw outcome of httpGet or httpPost: code is the HTTP status or -100, and body is the
     * decrypted reply, the error text or an exception message.
     */
    public static class HttpResponse {
        public int code;
        public String body;
    }

    /**
     * Outcome handed from a payer to OrderThread: code 0 means success, with message holding the
     * order id; -1 means failure, with message holding the error text.
     */
    public static class Result {
        public int code;
        public String message;

        public static Result of(int code, String message) {
            Result r = new Result();
            r.code = code;
            r.message = message;
            return r;
        }
    }
}
