// Stand-in for com.android.volley.error.VolleyError of the Volley fork used by the app.
package com.android.volley.error;

public class VolleyError extends Exception {

    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
