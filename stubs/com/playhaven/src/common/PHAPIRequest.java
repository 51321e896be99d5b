/*
 * Stand-in for the PlayHaven SDK's base request.
 */
package com.playhaven.src.common;

public class PHAPIRequest {
}
