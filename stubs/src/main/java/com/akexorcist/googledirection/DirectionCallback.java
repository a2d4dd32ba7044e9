/*
 * Stand-in for GoogleDirectionLibrary (com.akexorcist.googledirection, not served), a client of the
 * Google Directions web service. Written for this project from its callers: the route is computed
 * here, without the network, as the straight line from the origin to the destination split in
 * steps, driven at an average city speed.
 */
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

public interface DirectionCallback {

    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
