// Stand-in for Facebook Audience Network (an ad service that can't be had here): an ad.
package com.facebook.ads;

public interface Ad {
}
