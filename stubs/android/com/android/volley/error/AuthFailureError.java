// Stand-in for com.android.volley.error.AuthFailureError of the Volley fork used by the app.
package com.android.volley.error;

public class AuthFailureError extends VolleyError {

    public AuthFailureError() {
    }

    public AuthFailureError(String message) {
        super(message);
    }
}
