/*
 * Stand-in for the Google ads SDK's ad request.
 */
package com.google.ads;

public final class AdRequest {
}
