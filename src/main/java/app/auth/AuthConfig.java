package app.auth;

import android.net.Uri;

import app.util.Helpers;

abstract public class AuthConfig {

    // Auth Configuration
    public String clientId = "YOUR_CLIENT_ID";
    public String tenantName = "exampletenant";
    public String scope;

    /**
     * These defaults are placeholders and must be replaced before use.
     */
    public Uri redirectUri = Uri.parse("com.onmicrosoft.exampletenant.ad-b2c-android-native-appauth://oauth/redirect");
    public String policyName = "B2C_1_signin_ropc";  // This is a B2C specific attribute
    public String responseType = "token id_token";

    // Auth Discovery Conventions
    public Uri discoveryUri;
    public Uri authorizationUri;
    public Uri tokenEndpointUri;
    public Uri logoutUri;

    public AuthConfig(){
        super();
        // The scope is built from clientId at construction time. A clientId assigned later does
        // not change the scope.
        scope = String.format("openid %1$s offline_access", clientId);
        // Only %2$s and %3$s appear in the format string, so the configured server and policyName
        // are inserted and tenantName is ignored.
        discoveryUri = Uri.parse(
                String.format("%3$s/YOUR_TENANT_ID/v2.0/.well-known/openid-configuration?p=%2$s",tenantName,policyName,Helpers.serverBase()));
    }

}
