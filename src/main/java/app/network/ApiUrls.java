/*
 * Holds the portal page URLs and the API base URL as constants, each picked once at class load by
 * comparing an environment string against "dev" and then "stage". The compared string is the
 * literal "Prod", so neither check matches and every field takes its third, production value.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiUrls {

    /**
     * Intrinsics.areEqual is a null-safe equals, so each match is exact and case-sensitive. Fields
     * ending in Fr point at pages under an fr path segment, paired with their unsuffixed
     * counterparts, for example privacyUrl with privacyUrlFr.
     */
    public static final String privacyUrlFr = Intrinsics.areEqual("Prod", "dev") ? "https://dev-portal.sampleportal.example/fr/confidentialite-simple" : (Intrinsics.areEqual("Prod", "stage") ? "https://stage-portal.sampleportal.example/fr/confidentialite-simple" : "https://portal.sampleportal.example/fr/confidentialite-simple");
    public static final String termsUrlFr = Intrinsics.areEqual("Prod", "dev") ? "https://dev-portal.sampleportal.example/fr/termes-et-conditions-simple" : (Intrinsics.areEqual("Prod", "stage") ? "https://stage-portal.sampleportal.example/fr/termes-et-conditions-simple" : "https://portal.sampleportal.example/fr/termes-et-conditions-simple");
    public static final String myPageUrl = Intrinsics.areEqual("Prod", "dev") ? "https://dev-portal.sampleportal.example/my-page" : (Intrinsics.areEqual("Prod", "stage") ? "https://stage-portal.sampleportal.example/my-page" : "https://portal.sampleportal.example/my-page");
    public static final String myPageUrlFr = Intrinsics.areEqual("Prod", "dev") ? "https://dev-portal.sampleportal.example/fr/ma-page" : (Intrinsics.areEqual("Prod", "stage") ? "https://stage-portal.sampleportal.example/fr/ma-page" : "https://portal.sampleportal.example/fr/ma-page");
    public static final String privacyUrl = Intrinsics.areEqual("Prod", "dev") ? "https://dev-portal.sampleportal.example/privacy-simple" : (Intrinsics.areEqual("Prod", "stage") ? "https://stage-portal.sampleportal.example/privacy-simple" : "https://portal.sampleportal.example/privacy-simple");
    public static final String termsUrl = Intrinsics.areEqual("Prod", "dev") ? "https://dev-portal.sampleportal.example/terms-and-conditions-simple" : (Intrinsics.areEqual("Prod", "stage") ? "https://stage-portal.sampleportal.example/terms-and-conditions-simple" : "https://portal.sampleportal.example/terms-and-conditions-simple");
    public static final String confirmRegistrationUrl = Intrinsics.areEqual("Prod", "dev") ? "https://dev-portal.sampleportal.example/confirm-registration" : (Intrinsics.areEqual("Prod", "stage") ? "https://stage-portal.sampleportal.example/confirm-registration" : "https://portal.sampleportal.example/confirm-registration");
    /**
     * apiBaseUrl ends with a slash, which Retrofit requires of any URL passed as its base URL.
     */
    public static final String apiBaseUrl = Intrinsics.areEqual("Prod", "dev") ? "https://dev-api.sampleapp.example/" : (Intrinsics.areEqual("Prod", "stage") ? "https://stage-api.sampleapp.example/" : "https://api.sampleapp.example/");
}
