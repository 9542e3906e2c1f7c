/*
 * Holds the request addresses for the geo server-address and IP-country lookups.
 */
package app.geo;

public class GeoUris {
    public static String getGeoServerAddrUri = "inhousegw://v3/geo/serverAddr/get";
    public static String getGeoIpCountryUri = "/service/v3/util/country/get";
}
