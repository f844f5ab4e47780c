// Stand-in for the in-app billing library's transaction details: the app reads nothing from them.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
