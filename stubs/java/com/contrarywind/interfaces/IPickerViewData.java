/*
 * Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces): the library is
 * not served here; only the member this app's models implement.
 */
package com.contrarywind.interfaces;

/**
 * A picker entry that supplies its own display text.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
