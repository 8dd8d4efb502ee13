// Stand-in for AdColony's per-request ad options (com.adcolony.sdk.AdColonyAdOptions).
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
