package com.syterix.playmama.core.bus;

/** Bus event: the internet is back, screens may reload their data. */
public class InternetAvailableReloadDataEvent {
}
