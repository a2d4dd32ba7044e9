/*
 * A saved address, one element of the lists in AddressResponse. No field of it is read, so any
 * JSON object is accepted.
 */
package com.zalsatro.provider.data.network.model;

public class Address {

}
