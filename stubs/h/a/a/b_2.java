// Stand-in for Apache HttpCore's Header (minified name).
package h.a.a;

public interface b_2 {
}
