// Stand-in for Drive's MetadataField (minified name): a named metadata field.
package c.b.b.b.f.b;

public class b_2<T> {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
