// Stand-in for the Vungle ad SDK's AdConfig: play options (none are read by this stand-in).
package com.vungle.warren;

public class AdConfig {
}
