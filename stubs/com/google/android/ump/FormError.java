// Stand-in for the User Messaging Platform's FormError (no consent form fails here).
package com.google.android.ump;

public class FormError {
    private FormError() {
    }
}
