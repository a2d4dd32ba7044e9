/*
 * Stand-in for Realm, whose engine is native and needs a Gradle bytecode transformer. Written for
 * this project from its callers: an in-memory store doing the queries the code calls.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Realm DEFAULT = new Realm();

    private final List<RealmModel> table = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table, clazz);
    }

    /**
     * Rows are kept by identity: storing the same object twice keeps one row.
     */
    public void insertOrUpdate(RealmModel object) {
        synchronized (table) {
            if (!table.contains(object)) table.add(object);
        }
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (table) {
            transaction.execute(this);
        }
    }

    /**
     * Runs the transaction on a background thread, as Realm does.
     */
    public void executeTransactionAsync(Transaction transaction) {
        new Thread(() -> executeTransaction(transaction)).start();
    }
}
