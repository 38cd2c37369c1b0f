// Stand-in for Android-PickerView 4.x (not served by the registry): an item that gives its own text in a picker
// wheel (other items show toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
