// Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which Maven Central doesn't serve: when a float
// shows. FOREGROUND: over whichever activity of the app is in front, hidden while the app is in
// the background.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    FOREGROUND
}
