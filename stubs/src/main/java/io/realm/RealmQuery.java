/*
 * Stand-in for Realm, whose engine is native and needs a Gradle bytecode transformer. Written for
 * this project from its callers: an in-memory store doing the queries the code calls.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private final List<RealmModel> table;
    private final List<E> rows = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(List<RealmModel> table, Class<E> clazz) {
        this.table = table;
        synchronized (table) {
            for (RealmModel row : table)
                if (clazz.isInstance(row)) rows.add((E) row);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        rows.removeIf(row -> !Objects.equals(value(row, fieldName), value));
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> comparator = (a, b) -> compare(value(a, fieldName), value(b, fieldName));
        rows.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return this;
    }

    public Number sum(String fieldName) {
        double sum = 0;
        for (E row : rows) {
            Object value = value(row, fieldName);
            if (value instanceof Number) sum += ((Number) value).doubleValue();
        }
        // Always a Double here, whereas Realm gives a Long for integer fields.
        return sum;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        // A snapshot of the rows matched now, whereas Realm's results are live and follow later
        // writes.
        return new RealmResults<>(table, rows);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable<Object>) a).compareTo(b);
    }

    static Object value(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }
}
