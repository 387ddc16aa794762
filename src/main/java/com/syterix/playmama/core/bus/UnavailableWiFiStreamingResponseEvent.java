package com.syterix.playmama.core.bus;

/** Bus event: a download was refused because streaming is allowed on Wi-Fi only. */
public class UnavailableWiFiStreamingResponseEvent {
}
