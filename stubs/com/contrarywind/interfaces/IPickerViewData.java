// Stand-in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView wheel view, not served): an item that a picker shows by its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
