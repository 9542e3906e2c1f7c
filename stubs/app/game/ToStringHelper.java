// Stand-in for Play services' Objects.ToStringHelper (renamed): "Name{key=value, ...}".
package app.game;

public final class ToStringHelper {
    private final StringBuilder fields = new StringBuilder();
    private final String name;

    public ToStringHelper(Object instance) {
        this.name = instance.getClass().getSimpleName();
    }

    public ToStringHelper addField(String key, Object value) {
        if (fields.length() > 0) {
            fields.append(", ");
        }
        fields.append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return name + "{" + fields + "}";
    }
}
