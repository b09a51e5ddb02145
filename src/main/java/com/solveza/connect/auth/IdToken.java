/*
 * Parses a dot-separated ID token into issuer, subject, expiration and a backend id by decoding
 * its first two sections from URL-safe Base64 (flag 8) and reading the claims as JSON. Fewer than
 * two sections raise IdTokenException, and a missing or mistyped claim raises JSONException.
 */
package com.solveza.connect.auth;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdToken {
    public final Long expiration;
    public final String issuer;
    public final String subject;
    public final int backendId;

    /**
     * The audience list is accepted but not stored.
     */
    public IdToken(String issuer, String subject, List<String> audience, Long expiration, int backendId) {
        this.issuer = issuer;
        this.subject = subject;
        this.backendId = backendId;
        this.expiration = expiration;
    }

    public static IdToken parse(String token) throws JSONException, IdTokenException {
        // A token with no dot gives one section and is rejected; any third section is not read.
        String[] sections = token.split("\\.");
        if (sections.length <= 1) {
            throw new IdTokenException("ID token must have both header and claims section");
        }
        byte[] headerBytes = Base64.decode(sections[0], 8);
        String header = new String(headerBytes);
        // The header is only checked to be valid JSON
        new JSONObject(header);
        byte[] claimsBytes = Base64.decode(sections[1], 8);
        String claims = new String(claimsBytes);
        JSONObject claimsJson = new JSONObject(claims);
        // getString and getLong throw when a claim is missing, so iss, sub, aud, exp, iat and
        // extension_idbackend are all required.
        String issuer = claimsJson.getString("iss");
        String subject = claimsJson.getString("sub");
        List<String> audience = new ArrayList<>();
        try {
            JSONArray aud = claimsJson.getJSONArray("aud");
            for (int i = 0; i < aud.length(); i++) {
                audience.add(aud.getString(i));
            }
        } catch (JSONException e) {
            // "aud" may be a single string instead of an array
            audience.add(claimsJson.getString("aud"));
        }
        Long expiration = Long.valueOf(claimsJson.getLong("exp"));
        // Required claim; its value is not kept
        claimsJson.getLong("iat");
        return new IdToken(issuer, subject, audience, expiration, claimsJson.getInt("extension_idbackend"));
    }

    /**
     * Thrown when the token lacks a claims section.
     */
    public static class IdTokenException extends Exception {
        public IdTokenException(String message) {
            super(message);
        }
    }
}
