package net.fabricmc.api;

// Stands in for the loader API's side marker.
public @interface Environment {
    EnvType value();
}
