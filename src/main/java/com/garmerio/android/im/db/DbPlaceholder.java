/*
 * Empty class with no fields or methods.
 */
package com.garmerio.android.im.db;

/**
 * Silences unused-code warnings for this class.
 */
@SuppressWarnings("unused")
public class DbPlaceholder {

}
