/*
 * Picks the backend base URL at run time from a system property, falling back to the hard-coded
 * address the caller passes in.
 */
package app.network;

/**
 * The one setting for the backend's address. The system property {@value #PROPERTY} (for example
 * "http://127.0.0.1:8080"), when set, replaces the code's placeholder hosts: Retrofit's base URL
 * (NetworkModule) and the token refresh / re-login URLs (AuthInterceptor). The tests and the start
 * set it to the stand-in server on 127.0.0.1.
 */
public final class ApiHost {
    public static final String PROPERTY = "belvavik.api.url";

    private ApiHost() {
    }

    /** The configured address without a trailing slash, or the given placeholder when none is set. */
    public static String baseUrl(String placeholder) {
        String configured = System.getProperty(PROPERTY);
        // An unset property, and one holding only whitespace, both give the placeholder unchanged.
        if (configured == null || configured.trim().isEmpty())
            return placeholder;
        return configured.trim().replaceAll("/+$", "");
    }
}
