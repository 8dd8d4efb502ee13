// Stand-in for the Facebook SDK's exception type (Facebook login can't be reached here).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
