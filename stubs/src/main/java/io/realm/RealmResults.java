/*
 * Stand-in for Realm, whose engine is native and needs a Gradle bytecode transformer. Written for
 * this project from its callers: an in-memory store doing the queries the code calls.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final List<RealmModel> table;

    RealmResults(List<RealmModel> table, List<E> rows) {
        super(rows);
        this.table = table;
    }

    public boolean deleteAllFromRealm() {
        synchronized (table) {
            table.removeAll(this);
        }
        clear();
        return true;
    }
}
