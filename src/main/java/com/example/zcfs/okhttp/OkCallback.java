package com.example.zcfs.okhttp;

/**
 * Result of an {@link OkHttp} request, delivered on the main thread. Java on purpose: Kotlin callers may
 * override with String? or String.
 */
public abstract class OkCallback {
    /** The whole body of a reply whose envelope has status 1. */
    public abstract void onResponse(String response);

    /** The envelope's message for any other status, or a short text for a network error. */
    public abstract void onFailure(String msg);
}
