/*
 * Stand-in for the ads SDK's AdRequest: ads are a service that is not rebuilt here. It carries
 * nothing.
 */
package com.google.ads;

public class AdRequest {
}
