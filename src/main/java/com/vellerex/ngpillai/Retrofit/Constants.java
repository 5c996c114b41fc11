/*
 * Base URL that every relative path in Services resolves against.
 */
package com.vellerex.ngpillai.Retrofit;

public class Constants {

    // Main Base URL
    public static final String BASE_URL="https://203.0.113.10:81/mml_express_mobile_php/index.php/";

}
