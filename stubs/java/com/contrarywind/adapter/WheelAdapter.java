/* Stand-in for Android-PickerView's WheelAdapter (com.contrarywind.adapter): the library is not
   served here; only the members this app calls. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
