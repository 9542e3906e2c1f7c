// Stand-in for Apache HttpCore's HttpResponse (minified name).
package h.a.a;

public interface k extends i_2 {
}
