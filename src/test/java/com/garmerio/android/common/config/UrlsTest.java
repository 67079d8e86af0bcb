/*
 * Checks the VIP level picture address: level 0 shows as v1, 3.7 drops to v3, and text that is not
 * a number passes through unchanged.
 */
package com.garmerio.android.common.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlsTest {

    @Test
    public void levelImagesRoundDownAndShowLevelZeroAsOne() {
        assertEquals(Urls.ImageUrl + "/v1.png", Urls.vipLevel("0"));
        assertEquals(Urls.ImageUrl + "/v3.png", Urls.vipLevel("3.7"));
        assertEquals(Urls.ImageUrl + "/vabc.png", Urls.vipLevel("abc"));
    }
}
