// Small replacement for library code, written from its callers (zzd).
package com.google.firebase.components;

public class MissingDependencyException extends RuntimeException {
    public MissingDependencyException(String message) {
        super(message);
    }
}
