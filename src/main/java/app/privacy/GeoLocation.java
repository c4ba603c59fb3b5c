/*
 * Immutable coordinate pair that PrivacySettings builds from a function result, with missing
 * values arriving as 0.0.
 */
package app.privacy;

public final class GeoLocation {
    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
