// Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which Maven Central doesn't serve: the answer
// to the overlay permission request.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
