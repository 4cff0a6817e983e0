package com.solvarel.common.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlUtilsTest {

    @Test
    public void ensureUrlAddsHttpsOnlyWhenNoSchemeIsGiven() {
        assertEquals("https://veon.example/offer", UrlUtils.INSTANCE.ensureUrl("veon.example/offer"));
        // An existing http scheme is kept as given, not switched to https.
        assertEquals("http://veon.example", UrlUtils.INSTANCE.ensureUrl("http://veon.example"));
        assertEquals("https://veon.example", UrlUtils.INSTANCE.ensureUrl("https://veon.example"));
    }
}
