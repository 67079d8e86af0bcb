package com.melrafen.mobile;

public final class R {

    private R() {

    }
}
