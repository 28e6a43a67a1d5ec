// Stands in for firebase-components (Firebase is not served here): Qualified, a type together with
// the qualifier annotation it is registered under; two are equal when both parts are.
package r5;

public final class t_2 {
    public final Class<?> qualifier;
    public final Class<?> type;

    public t_2(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof t_2)) {
            return false;
        }
        t_2 that = (t_2) other;
        return qualifier.equals(that.qualifier) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        return 31 * qualifier.hashCode() + type.hashCode();
    }

    @Override
    public String toString() {
        return "@" + qualifier.getName() + " " + type.getName();
    }
}
