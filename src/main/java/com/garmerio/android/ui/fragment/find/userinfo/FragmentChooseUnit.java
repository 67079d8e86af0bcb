/*
 * Declares an empty class with no fields or methods.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

public class FragmentChooseUnit {
}
