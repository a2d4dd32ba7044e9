/*
 * Stand-in for Realm, whose engine is native and needs a Gradle bytecode transformer. Written for
 * this project from its callers: an in-memory store doing the queries the code calls.
 */
package io.realm;

public interface RealmModel {
}
