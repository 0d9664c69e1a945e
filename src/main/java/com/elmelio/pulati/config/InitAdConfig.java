package com.elmelio.pulati.config;

/**
 * The pay switch. The ad/config service that would set it is not part of this app, so it stays on
 * and the VIP check stays in force.
 */
public class InitAdConfig {
    public static boolean isOpenPayFlag() {
        return true;
    }
}
