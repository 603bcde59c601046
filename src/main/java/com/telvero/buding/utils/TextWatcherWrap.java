package com.telvero.buding.utils;

import android.text.TextWatcher;

/**
 * TextWatcher with empty before/on callbacks; subclasses implement afterTextChanged only.
 */
public abstract class TextWatcherWrap implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
