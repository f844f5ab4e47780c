/*
 * Declares an empty class with no fields or methods.
 */
package com.android.vending.v4.billing;

public class BasePopup {
}
