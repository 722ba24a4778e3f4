/*
 * Each request runs on a new thread against server_url plus its path, with the token from
 * UserSession as a header: post writes the subclass's non-transient fields as JSON, upload writes
 * the file at filePath as one multipart part. The reply's code and msg are read and data is parsed
 * into the type argument T; back on the main thread, code 0 calls onSuccess and anything else
 * onFailure. Registering with RequestManager first lets a cancel by tag silence the callback.
 */
package com.bus.httpclient.model;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vczaD.lsF4M.R;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.net.RequestManager;
import app.core.net.callback.RequestCallback;
import core.support.user.UserSession;
import h.b.a.d.u0;

/** A request to R.string.server_url: its fields go as JSON; "data" comes back as T on the main thread. */
public abstract class BaseReq<T> {
    private static final Gson GSON = new Gson();
    private static final String BOUNDARY = "----BaseReqBoundary";
    /**
     * Marked transient so Gson leaves path, tag and filePath out of the JSON body built from this
     * object.
     */
    private final transient String path;
    private transient Object tag;
    protected transient String filePath;

    protected BaseReq(String path) {
        this.path = path;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void post(RequestCallback<T> callback) {
        send(callback, false);
    }

    public void upload(RequestCallback<T> callback) {
        send(callback, true);
    }

    private void send(RequestCallback<T> callback, boolean multipart) {
        RequestManager.add(this);
        // URL and token are taken on the calling thread before the worker starts, so the request
        // uses the token current at send time.
        String url = u0.a().getString(R.string.server_url) + path;
        String token = UserSession.getToken();
        new Thread(() -> {
            int code;
            String msg;
            Object data = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("token", token);
                connection.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + BOUNDARY : "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    if (multipart) {
                        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                                + new File(filePath).getName() + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        out.write(Files.readAllBytes(new File(filePath).toPath()));
                        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
                    } else {
                        out.write(GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
                    }
                }
                JsonObject answer = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
                code = answer.get("code").getAsInt();
                msg = answer.get("msg").getAsString();
                // T comes from the direct superclass, so a subclass must extend BaseReq with a
                // concrete type argument; otherwise the cast to ParameterizedType fails.
                data = GSON.fromJson(answer.get("data"), ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            } catch (Exception e) {
                // Any failure, including an HTTP error status, which makes getInputStream throw,
                // or a malformed reply, becomes code -1 with the exception text as msg.
                code = -1;
                msg = String.valueOf(e);
            }
            int resultCode = code;
            String resultMsg = msg;
            T result = (T) data;
            new Handler(Looper.getMainLooper()).post(() -> {
                // finish returns false when cancel already removed the request, so a cancelled
                // request calls back neither success nor failure.
                if (!RequestManager.finish(this)) return;
                if (resultCode == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(resultCode, resultMsg);
                }
            });
        }).start();
    }
}
