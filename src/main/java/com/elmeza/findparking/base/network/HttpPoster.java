/*
 * Sends URL-encoded form POSTs and returns the response body as a UTF-8 string. The constructor
 * builds one DefaultHttpClient over a thread-safe connection manager with http and https schemes
 * and fixed timeouts. post appends three device fields to the caller's list and sends it. It then
 * either returns the body of a 200 response or drains the entity and throws.
 */
package com.elmeza.findparking.base.network;

import com.elmeza.findparking.base.ui.FindParkingApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * @description HTTP POST operation.
 */
public class HttpPoster {
    /**
     * Every post call on this instance uses this client; the thread-safe connection manager lets
     * concurrent calls share its connection pool.
     */
    private DefaultHttpClient client;

    public HttpPoster() {
        HttpParams params = new BasicHttpParams();
        final int poolTimeout = 3000;// milliseconds
        final int connectionTimeout = 50000;// milliseconds
        final int socketTimeout = 120000;// milliseconds
        // The pool timeout bounds the wait for a free pooled connection, the connection timeout
        // bounds establishing a connection, and the socket timeout bounds each wait for data.
        ConnManagerParams.setTimeout(params, poolTimeout);
        HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
        HttpConnectionParams.setSoTimeout(params, socketTimeout);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));
        ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(params,
                schemeRegistry);
        client = new DefaultHttpClient(connectionManager, params);
    }

    private NameValuePair newParam(String key, String value) {
        String encodedValue;
        // A null value becomes an empty string, so a missing version name or device id still
        // yields a parameter instead of failing.
        if (value == null) {
            encodedValue = "";
        } else {
            encodedValue = URLEncoder.encode(value);
        }
        return new BasicNameValuePair(key, encodedValue);
    }

    public String post(List<NameValuePair> nameValuePairs, String url)
            throws IOException, HttpException {
        String versionName = FindParkingApplication.getVersionName();
        String deviceId = FindParkingApplication.getTelephonyDeviceId();
        // These adds change the caller's list, so posting the same list twice appends system,
        // versionId and deviceId a second time.
        nameValuePairs.add(newParam("system", "android"));
        nameValuePairs.add(newParam("versionId", versionName));
        nameValuePairs.add(newParam("deviceId", deviceId));
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                HTTP.UTF_8));
        HttpResponse response = client.execute(post);
        // Only status 200 counts as success; any other code, including other 2xx codes, ends in an
        // HttpException.
        if (response.getStatusLine().getStatusCode() == 200) {
            return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        } else {
            // Consuming the body releases the connection back to the pool before the exception is
            // thrown.
            EntityUtils.consume(response.getEntity());
            throw new HttpException("Error Response:" +
                    response.getStatusLine().toString());
        }
    }
}
