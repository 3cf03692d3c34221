package com.quamelor.eda.util;

/**
 * The chat listener the app component hands to every page presenter.
 */
public class ChatListener {
}
