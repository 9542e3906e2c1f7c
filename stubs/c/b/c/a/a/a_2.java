// Stand-in for Firebase's AnalyticsConnector (minified name).
package c.b.c.a.a;

public interface a_2 {
}
