/*
 * Builds Retrofit instances for the service interfaces; nothing is cached, so each call returns a
 * new client and reads the system property again.
 */
package com.vellerex.ngpillai.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /*
     * Builds a Retrofit client on the given base URL with the Gson converter.
     * When the system property ngpillai.server (host:port) is set, the URL keeps its path
     * and takes that host and port instead.
     */
    public static Retrofit getClient(String baseUrl) {
        String server = System.getProperty("ngpillai.server");
        if (server != null && !server.isEmpty()) {
            baseUrl = baseUrl.replaceFirst("//[^/]+/", "//" + server + "/");
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
