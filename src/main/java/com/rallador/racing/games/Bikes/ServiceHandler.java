package com.rallador.racing.games.Bikes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP call used by MoreApps to fetch the app catalog.
 */
public class ServiceHandler {
    public final static int GET = 1;

    /**
     * Returns the response body of a GET on url, or null when the call fails.
     */
    public String makeServiceCall(String url, int method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any method other than GET is sent as POST.
            connection.setRequestMethod(method == GET ? "GET" : "POST");
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4 KB at a time until end of stream and decodes only the complete body, so a
            // multibyte character split across two reads stays whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
