/*
 * HTTP POST client on the inherited connection helpers, with an optional SSL socket factory for
 * one fixed host. The form variant sets the form content type and delegates to the string variant,
 * which opens the connection, writes the body, and returns the response text or throws.
 */
package passport.http;

import com.sohu.passport.utils.http.BaseHttpClient;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public abstract class PostHttpClient extends BaseHttpClient {
    public SSLSocketFactory sslSocketFactory;

    public PostHttpClient(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override // com.sohu.passport.utils.http.BaseHttpClient
    public String sendPostRequestSync(String urlStr, Map headers, String body) throws Exception {
        DataOutputStream dataOutputStream = null;
        try {
            HttpURLConnection urlConnection = openConnection(urlStr);
            // Only HTTPS connections whose host matches that name, ignoring case, get the custom
            // factory; a null factory or any other host keeps the connection's default.
            if ((urlConnection instanceof HttpsURLConnection) && "api.passport.sohu.com".equalsIgnoreCase(urlConnection.getURL().getHost())) {
                SSLSocketFactory factory = this.sslSocketFactory;
                if (factory != null) {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(factory);
                }
            }

            HttpURLConnection connection = preparePost(urlConnection, headers);
            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.writeBytes(body);
            dataOutputStream.flush();
            // Only status 200 counts as success; any other code, 201 included, raises an exception
            // carrying the code and response text.
            if (200 == connection.getResponseCode()) {
                return readText(connection.getInputStream());
            }
            throw new Exception("HTTP ERROR ResponseCode=" + connection.getResponseCode() + " Response=" + readText(connection.getInputStream()));
        } finally {
            closeQuietly(dataOutputStream);
        }

    }

    @Override // com.sohu.passport.utils.http.BaseHttpClient
    public String sendPostRequestSync(String str, Map headers, Map params) throws Exception {
        // This writes into the caller's headers map. The delegating call dispatches virtually, so
        // a subclass override of the string variant runs here.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return sendPostRequestSync(str, headers, formBody(params));
    }
}
