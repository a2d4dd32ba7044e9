/*
 * One ride in an EarningsList. No field of it is read, so any JSON object is accepted.
 */
package com.zalsatro.provider.data.network.model;

public class Ride {

}
