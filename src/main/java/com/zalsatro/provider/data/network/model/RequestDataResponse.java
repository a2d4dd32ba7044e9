/*
 * Reply to a money request. No field of it is read by the present code, so any JSON object is
 * accepted.
 */
package com.zalsatro.provider.data.network.model;

public class RequestDataResponse {

}
