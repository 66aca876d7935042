/*
 * Builds the request URL from URLLink's link, or from the eventsite.url property when it is set,
 * plus the path. It sends form-encoded parameters and reads the whole reply as UTF-8 text. The
 * work runs in a FutureTask on a new thread while the calling thread waits on get(), so the caller
 * still gets a plain synchronous result. params builds the parameter string that send expects for
 * both GET and POST.
 */
package com.example.hamza.bruhaexclusive.API;

import com.example.hamza.bruhaexclusive.Model.URLLink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * One call to the event site's server at URLLink's current link. The system property
 * "eventsite.url" points the app at another server, such as the stand-in in stubs/ on this
 * machine. The call runs on its own thread, off the main thread, and the caller waits for it.
 */
class ServerRequest {

    /**
     * Sends the form parameters (the query string of a GET, the body of a POST) and returns the
     * reply's text, a refusal's text too, or "" when the server cannot be reached.
     */
    static String send(final String method, final String path, final String params) {
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws IOException {
                URLLink urlLink = new URLLink();
                // The property is read on every call, so a test can change it between requests.
                String server = System.getProperty("eventsite.url");
                if (server != null)
                    urlLink.setCurrentLink(server);
                String url = urlLink.getCurrentLink() + path;
                if (method.equals("GET"))
                    url += "?" + params;

                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                if (method.equals("POST")) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.getOutputStream().write(params.getBytes("UTF-8"));
                }
                // Codes of 400 and above put their body on the error stream, so a refusal's text
                // still reaches the caller; getErrorStream can return null when there is no body,
                // and the loop below then reads nothing.
                InputStream in = connection.getResponseCode() < 400
                        ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; in != null && (n = in.read(buffer)) > 0; )
                    reply.write(buffer, 0, n);
                connection.disconnect();
                return reply.toString("UTF-8");
            }
        });
        new Thread(task).start();
        try {
            // An IOException thrown inside call arrives here wrapped in an ExecutionException, so
            // a network failure becomes "".
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Form-encodes name, value, name, value... into "name=value&name=value". */
    static String params(String... namesAndValues) {
        StringBuilder params = new StringBuilder();
        try {
            // Expects name, value pairs; an odd count reads past the end and throws
            // ArrayIndexOutOfBoundsException. Only values are encoded, so params("token", "a b&c")
            // gives "token=a+b%26c".
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (i > 0)
                    params.append('&');
                params.append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return params.toString();
    }
}
