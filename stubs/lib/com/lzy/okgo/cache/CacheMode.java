// Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central doesn't serve: the cache modes the app uses.
package com.lzy.okgo.cache;

/**
 * NO_CACHE always goes to the network. FIRST_CACHE_THEN_REQUEST first delivers the last successful
 * converted body for the same request (URL + params) through onCacheSuccess, then requests the
 * network as usual and keeps the new body for next time.
 */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
