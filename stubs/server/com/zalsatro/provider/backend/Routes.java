package com.zalsatro.provider.backend;

import okhttp3.mockwebserver.MockResponse;

/**
 * The endpoints of one area. handle() answers the calls it knows and gives null for the others.
 */
public interface Routes {

    MockResponse handle(Call call) throws Exception;
}
