package com.torvatra.classy;

import net.fabricmc.loader.Knot;

import org.junit.platform.launcher.*;

// Starts the loader before JUnit loads any net.minecraft class.
public class KnotSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Knot.launch();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
