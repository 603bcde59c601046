package com.telvero.buding.host;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** The soft keyboard's search key: screens that search on it have no search button of their own. */
public final class SearchKey {

    private SearchKey() {
    }

    /** The user presses search on the keyboard while typing in this field. */
    public static void press(Phone phone, String idName) {
        View field = phone.find(idName);
        if (!(field instanceof EditText)) {
            throw new IllegalArgumentException("no text field: " + idName);
        }
        field.requestFocus();
        ((EditText) field).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
    }
}
