package app.auth;

/**
 * Configuration information for AppAuth default initialization.
 */
public class LoginConfig extends AuthConfig {
}
