/*
 * Reply to a profile update. No field of it is read; callers only need the call to succeed, so any
 * JSON object is accepted.
 */
package com.zalsatro.provider.data.network.model;

public class UpdateProfileResponse {

}
