// Stand-in for Apache HttpCore's HttpMessage (minified name).
package h.a.a;

public interface i_2 {
}
