// Stand-in for WheelView (com.contrarywind.interfaces.IPickerViewData), which Maven Central doesn't
// serve: an item that supplies its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
